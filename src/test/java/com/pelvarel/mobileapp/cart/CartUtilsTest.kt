/*
 * Checks CartUtils' PO box detection against a pattern the caller supplies, and its sum of gift
 * card deductions written in different locale formats.
 */
package com.pelvarel.mobileapp.cart

import com.pelvarel.mobileapp.webservice.models.GiftCardPaymentInfoWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CartUtilsTest {
    /**
     * The pattern is lowercase, so the match on PO Box shows that the check ignores case.
     */
    private val poBox = "\\bp\\.?\\s*o\\.?\\s*box\\b"

    @Test
    fun poBoxesAreFoundInAnyCaseAndOnlyAsWords() {
        assertTrue(CartUtils.checkForPOBoxAddress("PO Box 12", poBox))
        assertTrue(CartUtils.checkForPOBoxAddress("Unit 4, p.o. box 7", poBox))
        assertFalse(CartUtils.checkForPOBoxAddress("12 Oboxley Road", poBox))
        assertFalse(CartUtils.checkForPOBoxAddress(null, poBox))
    }

    @Test
    fun giftCardDeductionsAddUpWhateverTheirLocaleFormat() {
        val cards = listOf(GiftCardPaymentInfoWS("1", "£25.00"), GiftCardPaymentInfoWS("2", "£1,234.50"), GiftCardPaymentInfoWS("3", "12,50 €"))

        // 25.00 + 1234.50 + 12.50 = 1272.00. The comma is read as a thousands mark in the pound
        // amount and as the decimal mark in the euro amount, and a null list gives 0.
        assertEquals(1272.0, CartUtils.getGiftCardPaymentInfoTotal(cards), 0.001)
        assertEquals(0.0, CartUtils.getGiftCardPaymentInfoTotal(null), 0.0)
    }
}
