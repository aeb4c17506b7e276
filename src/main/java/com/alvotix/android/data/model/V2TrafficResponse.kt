/*
 * Serializable reply with a success flag and optional V2TrafficData, defaulting to false and null.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class V2TrafficResponse(
    val success: Boolean = false,
    val traffic: V2TrafficData? = null,
)
