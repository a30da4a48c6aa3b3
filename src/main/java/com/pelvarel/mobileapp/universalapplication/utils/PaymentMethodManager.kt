package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm
import timber.log.Timber

/**
 * The payment methods that the shop offers, fetched once and kept (in memory and in Realm) for the
 * cart and checkout.
 */
object PaymentMethodManager {
    /** The methods of the last good fetch. */
    var paymentMethods: List<PaymentMethodWS> = emptyList()
        private set

    fun getPaymentMethodsAndCache(context: Context) {
        WebService.getPaymentMethods(context, object : CallFinishedCallback<List<PaymentMethodWS>> {
            override fun onSuccess(result: List<PaymentMethodWS>) {
                paymentMethods = result
                PaymentMethodTransactions.save(Realm.getDefaultInstance(), result)
            }

            override fun onFailure(error: WebServiceError) {
                Timber.w("Payment methods not fetched: %s", error.displayMessage())
            }
        })
    }

    /** Whether the shop takes gift cards as payment. */
    fun isGiftCardAvailable(): Boolean = paymentMethods.any { it.type.equals("GIFTCARD", true) }
}
