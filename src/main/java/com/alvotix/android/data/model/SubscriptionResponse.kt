package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

// ── Subscription ──
@Serializable
data class SubscriptionResponse(
    val success: Boolean = false,
    val subscription: SubscriptionData? = null
)
