package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.PaymentKeyWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.StatusActionWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

object PaymentWebService {
    /** The user's saved payments; with Zuul payments from the payments service, by customer id. */
    fun getUserPaymentList(context: Context, callback: CallFinishedCallback<PaymentResponseWS>) {
        val prefs = WebService.prefs(context)
        val request = WebService.request(context)
        val customerId = prefs.cCoreCustomerID
        (if (prefs.isZuulPayment() && customerId != null) request.getZuulUserPaymentList(customerId)
        else request.getUserPaymentList()).enqueue(callback)
    }

    /** The public key that card details are encrypted with before they leave the device. */
    fun getPaymentKey(context: Context, callback: CallFinishedCallback<PaymentKeyWS>) =
        WebService.request(context).fetchPaymentKey().enqueue(callback)

    fun deletePayment(context: Context, paymentId: String, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).deleteZuulPayment(paymentId).enqueue(callback, Unit)

    fun setDefaultPayment(context: Context, paymentId: String, callback: CallFinishedCallback<StatusActionWS>) =
        WebService.request(context).updateZuulDefaultPayment(paymentId, true).enqueue(callback)
}
