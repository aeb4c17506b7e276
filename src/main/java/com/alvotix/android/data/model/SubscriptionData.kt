/*
 * Serializable subscription payload whose SerialName annotations map snake_case keys to
 * properties; every field has a default, so absent keys decode to zero, empty strings or empty
 * lists.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionData(
    @SerialName("key_id") val keyId: Int = 0,
    val uuid: String = "",
    @SerialName("subscription_url") val subscriptionUrl: String = "",
    val links: List<String> = emptyList(),
    val servers: List<VlessServerInfo> = emptyList(),
    @SerialName("servers_count") val serversCount: Int = 0,
    @SerialName("protocols_count") val protocolsCount: Int = 0
)
