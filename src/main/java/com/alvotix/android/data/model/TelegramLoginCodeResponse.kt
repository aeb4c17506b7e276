/*
 * Serializable response holding a success flag, login code and bot username.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any field is missing.
 */
@Serializable
data class TelegramLoginCodeResponse(
    val success: Boolean = false,
    val code: String = "",
    val botUsername: String = "",
)
