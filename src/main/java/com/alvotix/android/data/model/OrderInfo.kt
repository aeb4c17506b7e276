/*
 * Carries an order's token, currency and per-currency amounts, mapping snake_case JSON keys
 * through SerialName.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to null, or to false for promoApplied.
 */
@Serializable
data class OrderInfo(
    val token: String? = null,
    val currency: String? = null,
    @SerialName("original_price") val originalPrice: Double? = null,
    val discount: Double? = null,
    @SerialName("amount_rub") val amountRub: Double? = null,
    @SerialName("amount_usd") val amountUsd: Double? = null,
    @SerialName("amount_kzt") val amountKzt: Double? = null,
    @SerialName("promo_applied") val promoApplied: Boolean = false,
)
