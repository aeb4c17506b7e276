package com.alvotix.android.data.model

/**
 * Active price for the selected plan+currency, with the personal
 * price applied if present.
 */
data class DisplayPrice(
    val currency: String,
    val price: Double,
    /** Struck-through price, or null when there is none. */
    val strike: Double?,
    /** Regular price for this currency. */
    val regular: Double,
    /** This price is the personal price. */
    val personal: Boolean,
)
