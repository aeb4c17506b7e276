/*
 * Holds a serializable support reply; message stays untyped JSON of any shape.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SupportSendResponse(
    val success: Boolean = false,
    val message: JsonElement? = null
)
