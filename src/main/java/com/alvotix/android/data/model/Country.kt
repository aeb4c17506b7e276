/*
 * Holds one country decoded with kotlinx.serialization; snake_case keys map to the annotated
 * properties, and defaults let absent keys still decode.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val name: String = "",
    val code: String = "",
    @SerialName("servers_count") val serversCount: String = "0",
    @SerialName("translated_name") val translatedName: String? = null,
    @SerialName("flag_emoji") val flagEmoji: String? = null,
)
