// Stand-in for Braintree's Android SDK 4 (PayPal through the Braintree client). The served SDK 4
// can't sit beside the SDK 3 the legacy cart names, so this keeps the calls the checkout makes:
// PayPal sign-in is a payment service this build can't reach, so no browser switch ever returns
// and no nonce is ever handed out.
package com.braintreepayments.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BraintreeClient(val context: Context, val authorization: String?, val returnUrlScheme: String)

/** The outcome of a PayPal browser switch; none ever comes back here. */
class BrowserSwitchResult

/** A tokenized PayPal account. */
class PayPalAccountNonce(val string: String)

interface PayPalListener {
    fun onPayPalSuccess(nonce: PayPalAccountNonce)
    fun onPayPalFailure(error: Exception)
}

class PayPalClient(val fragment: Fragment, val braintreeClient: BraintreeClient) {
    var listener: PayPalListener? = null

    /** No browser switch is ever started, so none is pending. */
    val pendingBrowserSwitchResult: BrowserSwitchResult? = null

    /** PayPal sign-in runs on PayPal's page, which this build can't open: the listener hears that at once. */
    fun tokenizePayPalAccount(activity: FragmentActivity, request: PayPalRequest) {
        listener?.onPayPalFailure(BrowserSwitchException("The PayPal page can't be opened"))
    }

    fun deliverBrowserSwitchResultToListener(result: BrowserSwitchResult) {
        // Every result is reported as a cancellation here; the Braintree SDK reads the result and,
        // on success, hands the listener a PayPalAccountNonce.
        listener?.onPayPalFailure(UserCanceledException("PayPal is not available"))
    }
}

/** The buyer left the PayPal flow. */
class UserCanceledException(message: String) : Exception(message)

/** A field error of a failed request, with the errors of its nested fields. */
class BraintreeError(val field: String?, override val message: String?, private val fieldErrors: List<BraintreeError> = emptyList()) : Exception(message) {
    fun errorFor(field: String): BraintreeError? = fieldErrors.firstOrNull { it.field == field }
}

/** A request the gateway refused (HTTP 422), with its field errors. */
class ErrorWithResponse(message: String?, private val error: BraintreeError? = null) : Exception(message) {
    fun errorFor(): BraintreeError? = error
}

/** A PayPal payment request: the amount and currency of a one-time checkout. */
open class PayPalRequest

class PayPalCheckoutRequest(val amount: String) : PayPalRequest() {
    var currencyCode: String? = null
}

/** The PayPal page could not be opened in a browser. */
class BrowserSwitchException(message: String) : Exception(message)
