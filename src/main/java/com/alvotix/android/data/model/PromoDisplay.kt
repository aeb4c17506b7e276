package com.alvotix.android.data.model

/**
 * Result of applying a promo.
 *
 * [promoBetter] = true → the promo price is lower than the displayed
 * price and was applied to [price].
 */
data class PromoDisplay(
    val price: DisplayPrice,
    val promoBetter: Boolean,
)
