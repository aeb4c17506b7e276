/*
 * Serializable device-list reply; absent fields default to false, an empty list and zero.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DevicesResponse(
    val success: Boolean = false,
    val devices: List<DeviceInfo> = emptyList(),
    val limit: Int = 0
)
