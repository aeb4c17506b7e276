/*
 * Pairs a success flag with optional link info; absent keys decode as false and null.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionUrlResponse(
    val success: Boolean = false,
    val subscription: SubscriptionUrlInfo? = null
)
