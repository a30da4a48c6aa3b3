/*
 * Starts PayPal one-time checkouts through two Braintree generations, and turns the resulting
 * nonce into the PaypalResponseWS that the cart sends on. The Braintree 4 path takes a
 * PayPalClient, whose listener receives the result. The Braintree 3 path builds a
 * BraintreeFragment on the activity from a client token, so results come back through listeners on
 * that activity. Both handleNonce overloads produce the same checkout type and nonce type; they
 * differ only in which nonce class they read.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS

/**
 * PayPal through Braintree: a one-time checkout for the cart's amount, and its nonce for the cart.
 * The cart-core checkout uses Braintree 4's client, the legacy cart Braintree 3's fragment.
 */
object PayPalManager {
    /**
     * Sent as the checkout type with every nonce, from either Braintree path.
     */
    private const val CHECKOUT_TYPE = "checkout"
    private const val NONCE_TYPE = "PayPalAccount"

    /** Starts PayPal's checkout; the client's listener hears the nonce or the failure. */
    fun tokenizePayPalAccount(payPalClient: PayPalClient?, activity: FragmentActivity, amount: String, currencyCode: String) {
        // A PayPalCheckoutRequest makes this a one-time payment for the given amount, not a
        // vaulted billing agreement.
        val request = PayPalCheckoutRequest(amount).apply { this.currencyCode = currencyCode }
        // With a null client, nothing starts and no listener is ever called.
        payPalClient?.tokenizePayPalAccount(activity, request)
    }

    /** The nonce as the cart takes it. */
    @Suppress("UNUSED_PARAMETER")
    fun handleNonce(context: Context, nonce: PayPalAccountNonce) =
        PaypalResponseWS(nonce = nonce.string, checkoutType = CHECKOUT_TYPE, type = NONCE_TYPE)

    /**
     * Braintree 3: starts PayPal's one-time checkout on a Braintree fragment added to [activity],
     * which hears the nonce (PaymentMethodNonceCreatedListener) or the error (BraintreeErrorListener).
     */
    fun requestOneTimePayment(activity: AppCompatActivity, amount: String, currencyCode: String?, clientToken: String) {
        try {
            // BraintreeFragment.newInstance throws InvalidArgumentException for a client token it
            // cannot use. The catch passes that to the activity when the activity is a
            // BraintreeErrorListener; otherwise the error goes nowhere.
            PayPal.requestOneTimePayment(BraintreeFragment.newInstance(activity, clientToken), PayPalRequest(amount).currencyCode(currencyCode))
        } catch (e: InvalidArgumentException) {
            (activity as? BraintreeErrorListener)?.onError(e)
        }
    }

    /**
     * Braintree 3's PaymentMethodNonce exposes the value as nonce, where Braintree 4's
     * PayPalAccountNonce uses string; the response is otherwise identical.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleNonce(context: Context, nonce: PaymentMethodNonce) =
        PaypalResponseWS(nonce = nonce.nonce, checkoutType = CHECKOUT_TYPE, type = NONCE_TYPE)
}
