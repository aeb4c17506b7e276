/*
 * Formats an amount with its currency sign, using the ruble sign for any code not listed.
 */
package com.alvotix.android.data.model

fun formatPrice(amount: Double, currency: String): String {
    val symbol = when (currency) {
        "USD" -> "$"
        "RUB" -> "\u20BD"
        "KZT" -> "\u20B8"
        else -> "\u20BD"
    }
    // Whole amounts drop decimals: 150.0 prints as 150, while 9.5 prints as 9.50.
    val value = if (amount % 1 == 0.0) "${amount.toLong()}" else "%.2f".format(amount)
    return if (currency == "USD") "$symbol$value" else "$value $symbol"
}
