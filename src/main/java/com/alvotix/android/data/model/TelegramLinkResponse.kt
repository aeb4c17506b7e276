/*
 * Holds a serializable Telegram link reply; JSON keys bot_username and expires_in map onto
 * camelCase properties, defaulting when absent.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelegramLinkResponse(
    val success: Boolean = false,
    val code: String = "",
    @SerialName("bot_username") val botUsername: String = "",
    @SerialName("expires_in") val expiresIn: Int = 0
)
