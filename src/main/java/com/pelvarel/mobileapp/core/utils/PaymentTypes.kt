/*
 * Maps every code a service may send for a payment method to one entry holding its icon and
 * accessibility string. of() trims the code and puts it in lower case, then scans the entries in
 * declaration order for the first one that lists it. The listed codes are all lower case, so a
 * code added with capitals would never match. Anything unmatched, including null or blank, lands
 * on CARD.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pelvarel.mobileapp.core.R

/**
 * The payment types the app shows an icon for, each under the codes the services send for it
 * (compared without case): the cart's card type codes ("visa", "master"), the core checkout's
 * ("VISA", "MASTERCARD") and the payment method names ("paypal", "paywithgoogle", ...).
 */
internal enum class PaymentType(
    @DrawableRes val icon: Int,
    @StringRes val description: Int,
    vararg codes: String
) {
    VISA(R.drawable.ic_visa_24dp, R.string.cart_visa_icon_a11y, "visa"),
    MASTERCARD(R.drawable.ic_mastercard_24_dp, R.string.cart_mastercard_icon_a11y, "master", "mastercard", "mc"),
    AMEX(R.drawable.ic_amex_24dp, R.string.cart_amex_icon_a11y, "amex", "americanexpress"),
    DINERS(R.drawable.ic_diners_club_24dp, R.string.cart_diners_icon_a11y, "diners", "dinersclub"),
    DISCOVER(R.drawable.ic_discover_24dp, R.string.cart_discover_icon_a11y, "discover"),
    JCB(R.drawable.ic_jcb_24dp, R.string.cart_jcb_icon_a11y, "jcb"),
    MAESTRO(R.drawable.ic_maestro_24, R.string.cart_maestro_icon_a11y, "maestro"),
    PAYPAL(R.drawable.ic_paypal, R.string.cart_paypal_icon_a11y, "paypal"),
    GOOGLE_PAY(R.drawable.ic_gpay_mark, R.string.cart_gpay_icon_a11y, "paywithgoogle", "googlepay", "gpay"),
    APPLE_PAY(R.drawable.ic_apple_pay, R.string.cart_apple_pay_icon_a11y, "applepay"),
    CLEARPAY(R.drawable.ic_clearpay, R.string.cart_clearpay_icon_a11y, "clearpay", "afterpay"),
    KLARNA(R.drawable.ic_klarna, R.string.cart_klarna_icon_a11y, "klarna", "klarna_account"),
    /**
     * SOFORT has no icon of its own and shares the generic card's drawable.
     */
    SOFORT(R.drawable.ic_credit_card_payment, R.string.cart_sofort_icon_a11y, "directebanking", "sofort"),
    IDEAL(R.drawable.ic_ideal, R.string.cart_idealpay_icon_a11y, "ideal"),
    /**
     * GIFT_CARD's description comes from another module's R class, unlike the other entries.
     */
    GIFT_CARD(R.drawable.ic_gift_card_grey_24dp, com.pelvarel.europe.uk.R.string.cart_gift_card_icon_a11y, "giftcard"),
    CARD(R.drawable.ic_credit_card_payment, R.string.cart_generic_cc_icon_a11y, "creditcard");

    /**
     * Private, so only of() matches against them.
     */
    private val codes = codes.toList()

    /**
     * A null context gives null without any lookup; ContextCompat resolves the drawable against
     * the context's theme.
     */
    fun drawable(context: Context?): Drawable? = context?.let { ContextCompat.getDrawable(it, icon) }

    fun description(context: Context?): String? = context?.getString(description)

    companion object {
        /** The type of [code]; any other card falls back to the generic card. */
        fun of(code: String?): PaymentType {
            // " MASTERCARD " becomes "mastercard" and gives MASTERCARD. Null becomes "", which no
            // entry lists, so it gives CARD.
            val key = code?.trim()?.lowercase().orEmpty()
            return entries.firstOrNull { key in it.codes } ?: CARD
        }
    }
}
