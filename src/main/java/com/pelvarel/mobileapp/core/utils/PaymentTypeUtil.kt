/*
 * Looks up a payment type code's icon and spoken name through PaymentType.of. A null context gives
 * null for both, and an unknown code gets the generic card's.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import android.graphics.drawable.Drawable

/** Icon and spoken name of a payment type code from the core checkout and the orders. */
object PaymentTypeUtil {
    fun getCardDrawable(context: Context?, paymentType: String?): Drawable? = PaymentType.of(paymentType).drawable(context)

    fun getPaymentTypeDescription(context: Context?, paymentType: String?): String? =
        PaymentType.of(paymentType).description(context)
}
