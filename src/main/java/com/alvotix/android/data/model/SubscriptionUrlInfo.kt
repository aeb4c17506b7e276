/*
 * Carries the subscription link from JSON key subscription_url, null if absent.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionUrlInfo(
    @SerialName("subscription_url") val subscriptionUrl: String? = null
)
