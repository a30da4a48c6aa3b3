package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context

/**
 * The payment methods that the shop offers, fetched once and kept for the cart and checkout.
 */
object PaymentMethodManager {
    /**
     * Builds without the country selector fetch the methods at start. The fetch goes through
     * WebService.getPaymentMethods, which comes with the web service layer; this build has the
     * country selector on and never calls it.
     */
    fun getPaymentMethodsAndCache(context: Context) = Unit
}
