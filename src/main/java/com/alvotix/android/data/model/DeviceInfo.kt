package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A row of the account's device list. */
@Serializable
data class DeviceInfo(
    val hwid: String,
    @SerialName("device_model") val deviceModel: String? = null,
    val platform: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
)
