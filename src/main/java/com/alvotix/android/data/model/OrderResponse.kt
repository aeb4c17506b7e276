/*
 * Wraps a reply's success and free flags around an optional OrderInfo.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse(
    val success: Boolean = false,
    val order: OrderInfo? = null,
    val free: Boolean = false,
)
