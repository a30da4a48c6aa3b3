/*
 * Checks how a card number maps to a brand code and name, how payment codes get their labels and
 * icons, and how user ids are hashed to MD5 hex.
 */
package com.pelvarel.mobileapp.core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentCardsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cardTypeComesFromTheNumber() {
        val cases = mapOf(
            "4111 1111 1111 1111" to "visa",
            "5555-5555-5555-4444" to "master",
            "2221000000000009" to "master",
            "378282246310005" to "amex",
            "30569309025904" to "diners",
            "3530111333300000" to "jcb",
            "6759649826438453" to "maestro",
            "6011111111111117" to "discover"
        )
        // Spaces and dashes in the number are ignored, and a number starting 2221 is expected to
        // map to master just as a 5555 one does.
        cases.forEach { (number, code) -> assertEquals(number, code, CreditCardTypeUtil.getCreditCardTypeCode(number)) }
        assertEquals("American Express", CreditCardTypeUtil.getCreditCardTypeName("378282246310005"))
        // A masked number, or a prefix that no brand claims, gives null rather than a guess.
        assertNull(CreditCardTypeUtil.getCreditCardTypeCode("************1111"))
        assertNull(CreditCardTypeUtil.getCreditCardTypeCode("9999"))
    }

    @Test
    fun paymentCodesOfEitherServiceGetTheirIconAndName() {
        // Upper-case codes go through PaymentTypeUtil and lower-case ones through
        // CreditCardTypeUtil, and both reach the same Mastercard label.
        assertEquals("Mastercard", PaymentTypeUtil.getPaymentTypeDescription(app, "MASTERCARD"))
        assertEquals("Mastercard", CreditCardTypeUtil.getCardContentDescription(app, "master"))
        assertEquals("Google Pay", CreditCardTypeUtil.getCardContentDescription(app, "paywithgoogle"))
        assertEquals("Sofort", CreditCardTypeUtil.getCardContentDescription(app, "directEbanking"))
        // An unknown code falls back to the generic Credit card label, and a null context gives no
        // drawable.
        assertEquals("Credit card", PaymentTypeUtil.getPaymentTypeDescription(app, "UNKNOWN"))
        assertNotNull(PaymentTypeUtil.getCardDrawable(app, "VISA"))
        assertNull(PaymentTypeUtil.getCardDrawable(null, "VISA"))
    }

    @Test
    fun userIdsAreHashedAsMd5Hex() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", HashingUtils.getMD5HashFromString("hello"))
    }
}
