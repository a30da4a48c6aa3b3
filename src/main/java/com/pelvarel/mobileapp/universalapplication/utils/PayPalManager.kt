package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS

/** PayPal through Braintree: a one-time checkout for the cart's amount, and its nonce for the cart. */
object PayPalManager {
    private const val CHECKOUT_TYPE = "checkout"
    private const val NONCE_TYPE = "PayPalAccount"

    /** Starts PayPal's checkout; the client's listener hears the nonce or the failure. */
    fun tokenizePayPalAccount(payPalClient: PayPalClient?, activity: FragmentActivity, amount: String, currencyCode: String) {
        val request = PayPalCheckoutRequest(amount).apply { this.currencyCode = currencyCode }
        payPalClient?.tokenizePayPalAccount(activity, request)
    }

    /** The nonce as the cart takes it. */
    @Suppress("UNUSED_PARAMETER")
    fun handleNonce(context: Context, nonce: PayPalAccountNonce) =
        PaypalResponseWS(nonce = nonce.string, checkoutType = CHECKOUT_TYPE, type = NONCE_TYPE)
}
