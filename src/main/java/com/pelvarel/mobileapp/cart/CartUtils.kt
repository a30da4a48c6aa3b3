/*
 * Stateless cart helpers: a PO box test on an address line, a gift card total parsed from display
 * strings, and clearing the stored launch product SKU.
 */
package com.pelvarel.mobileapp.cart

import android.content.Context
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.webservice.models.GiftCardPaymentInfoWS
import java.util.regex.Pattern

object CartUtils {
    /** True when [line1] holds the PO box pattern (the localised checkout_po_box_regex), any case. */
    fun checkForPOBoxAddress(line1: String?, patternString: String): Boolean =
        !line1.isNullOrBlank() && Pattern.compile(patternString, Pattern.CASE_INSENSITIVE).matcher(line1).find()

    /** The amount the applied gift cards take off the order, from their formatted deductions. */
    fun getGiftCardPaymentInfoTotal(giftCards: List<GiftCardPaymentInfoWS>?): Double =
        giftCards.orEmpty().sumOf { amountOf(it.formattedDeducedAmount) }

    /** Forgets the launch product whose reservation the cart was counting down. */
    fun clearTTLSKU(context: Context) {
        PrefManager.setStringPreference(context, PrefManager.TTL_PRODUCT_SKU, null)
    }

    /** "£1,234.50", "-12,50 €" -> 1234.5, 12.5: the last '.' or ',' followed by 1-2 digits is the decimal mark. */
    private fun amountOf(formatted: String?): Double {
        val digits = formatted.orEmpty().filter { it.isDigit() || it == '.' || it == ',' }
        if (digits.isEmpty()) return 0.0
        val mark = digits.lastIndexOfAny(charArrayOf('.', ','))
        // Only 1-2 digits after the last mark count as decimals, so "1.234" reads as 1234.0 and
        // "12." as 12.0; the sign is filtered out, so a negative amount adds as positive.
        val decimals = if (mark >= 0 && digits.length - mark - 1 in 1..2) digits.substring(mark + 1) else ""
        val whole = (if (decimals.isEmpty()) digits else digits.substring(0, mark)).filter { it.isDigit() }
        return "${whole.ifEmpty { "0" }}.${decimals.ifEmpty { "0" }}".toDouble()
    }
}
