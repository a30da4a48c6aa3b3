/*
 * Finds a card's brand from the leading digits of its number, and hands icons and spoken names to
 * PaymentType by code. The two paths are separate: an unknown code gets the generic card's icon
 * and name, while an unknown number gets null.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import android.graphics.drawable.Drawable

/** Card types: their icons and spoken names by code, and the type a card number belongs to. */
object CreditCardTypeUtil {
    fun getCardDrawable(context: Context?, cardCode: String?): Drawable? = PaymentType.of(cardCode).drawable(context)

    fun getCardContentDescription(context: Context?, cardCode: String?): String? =
        PaymentType.of(cardCode).description(context)

    /** The card type code ("visa", "master", ...) of [cardNumber], or null when it isn't known. */
    fun getCreditCardTypeCode(cardNumber: String?): String? = detect(cardNumber)?.code

    /** The card type name ("Visa", "Mastercard", ...) of [cardNumber], or null when it isn't known. */
    fun getCreditCardTypeName(cardNumber: String?): String? = detect(cardNumber)?.cardName

    // Issuer number ranges; the first match wins, so the narrower ranges come first.
    private enum class Brand(val code: String, val cardName: String, val prefix: Regex) {
        /**
         * AMEX (34, 37) and DINERS (300–305, 36, 38, 39) come before JCB (3528–3589). A number
         * starting 35 fits neither of them, so it reaches JCB.
         */
        AMEX("amex", "American Express", Regex("^3[47]")),
        DINERS("diners", "Diners Club", Regex("^3(0[0-5]|[689])")),
        JCB("jcb", "JCB", Regex("^35(2[89]|[3-8])")),
        VISA("visa", "Visa", Regex("^4")),
        MAESTRO("maestro", "Maestro", Regex("^(5018|5020|5038|5893|6304|6759|676[1-3])")),
        /**
         * The 2-series covers 2221 to 2720: "2720..." gives master, while "2721..." matches none
         * of the alternatives and has no type.
         */
        MASTERCARD("master", "Mastercard", Regex("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)")),
        DISCOVER("discover", "Discover", Regex("^6(011|5|4[4-9])"))
    }

    /** Spaces and dashes are ignored; a masked number ("****1111") has no type. */
    private fun detect(cardNumber: String?): Brand? {
        val digits = cardNumber?.filterNot { it == ' ' || it == '-' } ?: return null
        if (digits.isEmpty() || !digits.all { it.isDigit() }) return null
        // The ^ anchor makes containsMatchIn test only the start: "4111 1111 1111 1111" becomes
        // "4111111111111111" and matches VISA.
        return Brand.entries.firstOrNull { it.prefix.containsMatchIn(digits) }
    }
}
