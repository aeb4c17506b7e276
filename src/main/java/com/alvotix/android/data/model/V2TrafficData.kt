/*
 * Serializable traffic totals read from snake_case JSON keys, giving upload and download both as
 * bytes and as megabytes, each defaulting to zero.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class V2TrafficData(
    @SerialName("upload_bytes") val uploadBytes: Long = 0,
    @SerialName("download_bytes") val downloadBytes: Long = 0,
    @SerialName("upload_mb") val uploadMb: Double = 0.0,
    @SerialName("download_mb") val downloadMb: Double = 0.0,
)
