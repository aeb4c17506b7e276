package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The code that a TV shows for signing in on another device. */
@Serializable
data class DeviceCodeResponse(
    val success: Boolean = false,
    val code: String = "",
    @SerialName("verification_url") val verificationUrl: String = "",
)
