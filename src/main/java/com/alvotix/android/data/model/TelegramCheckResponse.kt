/*
 * Holds a Telegram check reply; missing JSON keys fall back to the defaults shown.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TelegramCheckResponse(
    val success: Boolean = false,
    val status: String = "",
    val token: String? = null
)
