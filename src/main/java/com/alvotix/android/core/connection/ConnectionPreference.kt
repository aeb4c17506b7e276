package com.alvotix.android.core.connection

/**
 * User's transport preference.
 */
enum class ConnectionPreference {
    Auto,
    Hysteria2,
    Grpc,
    ;

    /**
     * Matching is case-sensitive: "grpc" or null falls back to Auto.
     */
    companion object {
        /** Unknown or missing stored values map to [Auto]. */
        fun fromStored(value: String?): ConnectionPreference =
            entries.firstOrNull { it.name == value } ?: Auto
    }
}
