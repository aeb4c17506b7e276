/*
 * Null-tolerant kotlinx-serialization accessors for reading JSON trees without casts that throw.
 */
package app.serverlist

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Shared kotlinx-serialization element accessors.
 */

fun JsonElement?.asObj(): JsonObject? = this as? JsonObject

/**
 * Null for absent keys, non-primitives and JSON null.
 */
fun JsonObject.str(key: String): String? =
    (this[key] as? JsonPrimitive)?.contentOrNull
