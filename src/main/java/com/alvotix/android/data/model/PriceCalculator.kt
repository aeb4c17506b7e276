package com.alvotix.android.data.model

import java.util.Locale
import java.util.concurrent.CancellationException

object PriceCalculator {

    /** Preferred currency if the plan has a price in it, otherwise RUB. */
    fun currencyFor(plan: Plan, preferred: String?): String =
        if (preferred != null && plan.prices.containsKey(preferred)) preferred else "RUB"

    /** True when the order's total or currency differs from the shown price. */
    fun differs(shown: DisplayPrice, order: OrderInfo): Boolean {
        // An order with no amount for its currency never counts as differing.
        val total = orderTotal(order) ?: return false
        // A missing order currency compares as the shown one.
        val currency = order.currency?.uppercase(Locale.ROOT) ?: shown.currency
        // Totals within half a cent count as equal, e.g. 199.00 and 199.004.
        return currency != shown.currency || kotlin.math.abs(total - shown.price) > 0.005
    }

    fun display(plan: Plan, currency: String): DisplayPrice? {
        val price = plan.prices[currency] ?: return null
        // A personal price of zero or less is ignored.
        val personal = plan.personal[currency]?.takeIf { it.price > 0 }
        return if (personal != null) {
            DisplayPrice(currency, personal.price,
                strike = if (price.price > personal.price) price.price else null,
                regular = price.price, personal = true)
        } else {
            DisplayPrice(currency, price.price, strike = null, regular = price.price, personal = false)
        }
    }

    /**
     * Fetches with `true` when allowed; on failure, or when not allowed,
     * fetches with `false` and clears the personal discount in the result.
     */
    suspend fun loadWithFallback(
        canRequestThirdCurrency: Boolean,
        fetch: suspend (canApplyDiscount: Boolean) -> PlansResponse,
    ): PlansResponse =
        if (canRequestThirdCurrency) {
            // Cancellation is rethrown so a cancelled coroutine does not start the fallback fetch.
            try { fetch(true) } catch (e: CancellationException) { throw e } catch (e: Exception) {
                fetch(false).copy(personalDiscount = null)
            }
        } else {
            fetch(false).copy(personalDiscount = null)
        }

    /** Order amount in the order's currency, RUB by default. */
    fun orderTotal(order: OrderInfo): Double? = when (order.currency?.uppercase(Locale.ROOT)) {
        "USD" -> order.amountUsd
        "KZT" -> order.amountKzt
        else -> order.amountRub
    }

    /** Applies the promo price if it is lower than the displayed one. */
    fun withPromo(display: DisplayPrice, v: Double?): PromoDisplay {
        // A promo equal to the current price is not applied.
        if (v == null || v >= display.price) return PromoDisplay(display, false)
        return PromoDisplay(
            display.copy(price = v, strike = display.regular.takeIf { it > v }),
            promoBetter = true,
        )
    }
}
