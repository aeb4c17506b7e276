/*
 * Tests PriceCalculator and formatPrice: choosing the currency to show, combining regular and
 * personal prices, comparing an order's amount against the shown price, applying promo prices, and
 * retrying a plans load without the discount. The shared plan has RUB and USD prices, a personal
 * RUB price of 149 and a personal USD price of 0.
 */
package com.alvotix.android.data.model

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PriceTest {
    private val plan = Plan(
        id = "month",
        prices = mapOf("RUB" to PersonalPrice(199.0), "USD" to PersonalPrice(4.5)),
        personal = mapOf("RUB" to PersonalPrice(149.0), "USD" to PersonalPrice(0.0)),
    )

    @Test
    fun priceShownAndOrderChecked() {
        // The plan has no KZT price, so currencyFor must fall back to RUB; display called for KZT
        // directly gives null.
        val rub = PriceCalculator.display(plan, PriceCalculator.currencyFor(plan, "KZT"))!!
        // The personal price of 149 is below the regular 199, so 149 is shown with 199 struck
        // through and personal set to true.
        assertEquals(DisplayPrice("RUB", 149.0, strike = 199.0, regular = 199.0, personal = true), rub)
        assertEquals("149 ₽", formatPrice(rub.price, rub.currency))
        // A personal price of zero is ignored.
        val usd = PriceCalculator.display(plan, "USD")!!
        assertEquals(DisplayPrice("USD", 4.5, null, 4.5, false), usd)
        // USD is formatted with the symbol first and two decimals, while RUB and KZT show a whole
        // number followed by the symbol.
        assertEquals("$4.50", formatPrice(usd.price, "USD"))
        assertEquals("1000 ₸", formatPrice(1000.0, "KZT"))
        assertNull(PriceCalculator.display(plan, "KZT"))

        // A RUB amount of 149.004 counts as equal to 149. An order in another currency counts as
        // different, while a KZT order with no amounts does not.
        assertFalse(PriceCalculator.differs(rub, OrderInfo(amountRub = 149.004)))
        assertTrue(PriceCalculator.differs(rub, OrderInfo(currency = "usd", amountUsd = 149.0)))
        assertFalse(PriceCalculator.differs(rub, OrderInfo(currency = "KZT")))
        // A promo below the price replaces it and is flagged true; a promo equal to the price
        // leaves the display unchanged and flagged false.
        assertEquals(PromoDisplay(rub.copy(price = 99.0), true), PriceCalculator.withPromo(rub, 99.0))
        assertEquals(PromoDisplay(rub, false), PriceCalculator.withPromo(rub, 149.0))
    }

    @Test
    fun fallbackDropsTheDiscount() = runBlocking {
        val discount = PersonalDiscount("percent", 10.0)
        val asked = mutableListOf<Boolean>()
        // The first call, with the discount allowed, throws; the retry with false succeeds, and
        // its returned discount is expected to be cleared to null.
        val loaded = PriceCalculator.loadWithFallback(true) { allowed ->
            asked += allowed
            if (allowed) error("offline") else PlansResponse(true, listOf(plan), discount)
        }
        assertEquals(listOf(true, false), asked)
        assertEquals(PlansResponse(true, listOf(plan), null), loaded)
        // When the first call succeeds, the discount is kept.
        assertEquals(discount, PriceCalculator.loadWithFallback(true) { PlansResponse(true, emptyList(), discount) }.personalDiscount)
    }
}
