/*
 * Decoded device-check result; missing keys fall back to defaults, and token to null.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCheckResponse(
    val success: Boolean = false,
    val status: String = "",
    val token: String? = null,
)
