package app.api2

import kotlinx.serialization.json.Json

object JsonConfig {
    /** Lenient decoding of API answers: unknown keys skipped, invalid values read as defaults, absent ones as null. */
    val default = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
        explicitNulls = false
    }
}
