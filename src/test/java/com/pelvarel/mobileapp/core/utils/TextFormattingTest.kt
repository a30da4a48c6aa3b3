/*
 * Checks the display helpers: filling a template, currency and points formats that follow the
 * country, trimming prices, and normalising names, addresses and card fields. The formats read the
 * SELECTED_COUNTRY preference at call time, so each block sets it before formatting.
 */
package com.pelvarel.mobileapp.core.utils

import com.pelvarel.mobileapp.core.extensions.toMinus
import com.pelvarel.mobileapp.core.extensions.unEscapeString
import com.pelvarel.mobileapp.core.storage.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextFormattingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun formatWithMapFillsNamedTokensOnly() {
        val template = "Hi {first_name} {last_name}, {items} items in {unknown}"

        val text = template.formatWithMap(mapOf("first_name" to "Ann", "last_name" to null, "items" to "3"))

        // A null value becomes empty text, which leaves the space before it, and an unmapped token
        // such as {unknown} stays in place.
        assertEquals("Hi Ann , 3 items in {unknown}", text)
    }

    @Test
    fun pricesFollowTheStoredCountry() {
        PrefManager.setStringPreference(app, PrefManager.SELECTED_COUNTRY, "GB")
        assertEquals("£1,234.50", 1234.5.currentCurrencyFormat(app))
        assertEquals("-£25.00", currentCurrencyFormat(-25.0, app))
        // Points drop the fraction instead of rounding, so 1250.9 gives 1,250, and null gives 0.
        assertEquals("1,250", 1250.9.currentXPointsFormat(app))
        assertEquals("0", currentXPointsFormat(null, app))

        PrefManager.setStringPreference(app, PrefManager.SELECTED_COUNTRY, "DE")
        // The German format uses a dot for thousands, a comma for decimals and a no-break space
        // before the euro sign.
        assertEquals("1.234,50\u00a0€", 1234.5.currentCurrencyFormat(app))
        assertEquals("12.500", 12500.currentXPointsFormat(app))
    }

    @Test
    fun formattedPricesDropOnlyEmptyCents() {
        assertEquals("£120", "£120.00".priceRemoveTrailingZeros())
        assertEquals("1.000 €", "1.000,00 €".priceRemoveTrailingZeros())
        assertEquals("£120.50", "£120.50".priceRemoveTrailingZeros())
        // Only an all-zero cents part is removed; the comma in 1,005 is a thousands mark and
        // stays.
        assertEquals("£1,005", "£1,005.00".priceRemoveTrailingZeros())
        assertEquals("-£5.00", "£5.00".toMinus())
        assertEquals("-£5.00", "-£5.00".toMinus())
    }

    @Test
    fun namesAddressesAndCardFieldsAreNormalised() {
        assertEquals("New York", "NEW YORK".toTitleCase())
        assertNull(toTitleCase(null))
        // The split happens at the last " - ", so a dash inside the name stays with the name.
        assertEquals(Pair("Air Max 90 - Retro", "Men's"), "Air Max 90 - Retro - Men's".separateNameAndCategory())
        assertEquals(Pair("Air Max 90", null), separateNameAndCategory("Air Max 90"))
        // Every character is spaced out singly, and the space already in the text is not doubled.
        assertEquals("S W 1 A 1 A A", "SW1A 1AA".formatSpacingNumbers())
        assertEquals("2027", "27".formatCreditCardExpiryYear())
        assertEquals("2027", formatCreditCardExpiryYear("2027"))
        assertEquals("A1=\"b\"\u00e9", "A1\\u003d\\\"b\\\"\\u00e9".unEscapeString())
    }
}
