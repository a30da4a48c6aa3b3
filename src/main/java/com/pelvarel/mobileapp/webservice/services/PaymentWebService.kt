/*
 * Wraps the saved-payment calls. The list and add calls choose between the Zuul payment endpoints
 * and the older ones by the isZuulPayment preference, read at call time. Deleting a payment and
 * setting the default always use the Zuul endpoints. getPaymentKey supplies the key that a card's
 * details in the PaymentWS body are encrypted with, so it comes before addAUserPayment.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.CompleteAddCardWS
import com.pelvarel.mobileapp.webservice.models.PaymentKeyWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.StatusActionWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

object PaymentWebService {
    /** The user's saved payments; with Zuul payments from the payments service, by customer id. */
    fun getUserPaymentList(context: Context, callback: CallFinishedCallback<PaymentResponseWS>) {
        val prefs = WebService.prefs(context)
        val request = WebService.request(context)
        // Zuul is used only when the flag is on and a cart-core customer id is stored. With the
        // flag on but no id stored, the older list endpoint is asked instead.
        val customerId = prefs.cCoreCustomerID
        (if (prefs.isZuulPayment() && customerId != null) request.getZuulUserPaymentList(customerId)
        else request.getUserPaymentList()).enqueue(callback)
    }

    /** The public key that card details are encrypted with before they leave the device. */
    fun getPaymentKey(context: Context, callback: CallFinishedCallback<PaymentKeyWS>) =
        WebService.request(context).fetchPaymentKey().enqueue(callback)

    /**
     * Always the Zuul route with no flag check, unlike the list and add calls; success carries no
     * data.
     */
    fun deletePayment(context: Context, paymentId: String, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).deleteZuulPayment(paymentId).enqueue(callback, Unit)

    /**
     * The fixed true marks the payment as the default; nothing here unsets it.
     */
    fun setDefaultPayment(context: Context, paymentId: String, callback: CallFinishedCallback<StatusActionWS>) =
        WebService.request(context).updateZuulDefaultPayment(paymentId, true).enqueue(callback)

    /** Saves a card (its details encrypted) to the user's payments; with Zuul payments, to the payments service. */
    fun addAUserPayment(context: Context, body: PaymentWS, callback: CallFinishedCallback<PaymentWS>) {
        // The same body goes to either endpoint; only the route depends on the flag.
        val request = WebService.request(context)
        (if (WebService.prefs(context).isZuulPayment()) request.addZuulPayment(body) else request.addAUserPayment(body)).enqueue(callback)
    }

    /** Finishes saving a card once the issuer's page has confirmed it. */
    fun completeAddCard(context: Context, body: CompleteAddCardWS, callback: CallFinishedCallback<PaymentWS>) =
        WebService.request(context).completeAddCard(body).enqueue(callback)
}
