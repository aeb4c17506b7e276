/*
 * Holds one key record decoded from JSON, with SerialName mapping snake_case keys onto the Kotlin
 * properties.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent fields decode instead of failing, and missing connection
 * strings stay null.
 */
@Serializable
data class KeyInfo(
    val id: Int = 0,
    @SerialName("device_id") val deviceId: String = "",
    val uuid: String = "",
    @SerialName("server_name") val serverName: String = "",
    @SerialName("connection_string") val connectionString: String? = null,
    @SerialName("connection_string_grpc") val connectionStringGrpc: String? = null,
    @SerialName("subscription_url") val subscriptionUrl: String? = null,
    val active: Boolean = true,
    @SerialName("created_at") val createdAt: String? = null,
)
