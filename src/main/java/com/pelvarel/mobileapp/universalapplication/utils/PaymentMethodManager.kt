/*
 * Keeps the shop's payment methods in memory and in Realm, and answers which pay-with options the
 * cart can show. getPaymentMethodsAndCache fills both stores after a successful fetch. The gift
 * card check reads the in-memory list; every other check queries Realm by type prefix. "Available"
 * means a matching method is stored. "Eligible" also needs the order total within that method's
 * minAmount..maxAmount, and CartManager's SKU or fulfilment rules to allow it.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDB
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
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
        /**
         * Only the success callback writes this, so a failed fetch leaves the previous list in
         * place.
         */
        private set

    fun getPaymentMethodsAndCache(context: Context) {
        WebService.getPaymentMethods(context, object : CallFinishedCallback<List<PaymentMethodWS>> {
            override fun onSuccess(result: List<PaymentMethodWS>) {
                paymentMethods = result
                // The availability checks read this Realm copy, not the in-memory list, so they
                // also see what earlier fetches stored.
                PaymentMethodTransactions.save(Realm.getDefaultInstance(), result)
            }

            override fun onFailure(error: WebServiceError) {
                // A failure is only logged; both stores keep what they already held.
                Timber.w("Payment methods not fetched: %s", error.displayMessage())
            }
        })
    }

    // The stored method whose type starts with [type], in any case ("klarna" finds "klarna_account")
    private fun stored(type: String): PaymentMethodDB? = Realm.getDefaultInstance().where(PaymentMethodDB::class.java).findAll()
        .firstOrNull { it.type?.startsWith(type, ignoreCase = true) == true }

    // Whether the method takes an order of this total (within its limits)
    private fun PaymentMethodDB?.takes(total: PriceWS?) = this != null && total?.value?.let { it in minAmount..maxAmount } == true

    /**
     * The prefix match ignores case, so "PAYPAL" also finds a stored type of "paypal".
     */
    fun isPayPalAvailable() = stored("PAYPAL") != null

    /**
     * Decided by CartManager's fulfilment rules alone; neither a stored method nor the total is
     * checked.
     */
    fun isPayPalEligible() = CartManager.getInstance().isPayPalEligibleBasedOnFulfillment()

    @Suppress("UNUSED_PARAMETER")
    fun isKlarnaAvailable(context: Context) = stored("klarna") != null

    /**
     * Both parts must hold, and a null total or a total with no value is never eligible. With
     * minAmount 35 and maxAmount 1000, a total of 20 fails, while 35 and 1000 both pass because
     * the range is inclusive.
     */
    fun isKlarnaEligible(total: PriceWS?) = stored("klarna").takes(total) && CartManager.getInstance().isKlarnaEligibleBasedOnSkuOrFulfillment()

    fun isClearPayAvailable() = stored("clearpay") != null

    /**
     * Same rule as Klarna, applied to the stored method whose type starts with "clearpay".
     */
    fun isClearPayEligible(total: PriceWS?) = stored("clearpay").takes(total) && CartManager.getInstance().isClearPayEligibleBasedOnSkuOrFulfillment()

    /** Sofort, which Adyen names "directEbanking". */
    fun isSofortAvailable() = stored("directEbanking") != null

    fun isiDealPayAvailable() = stored("ideal") != null

    /** Whether the shop takes gift cards as payment. */
    fun isGiftCardAvailable(): Boolean = paymentMethods.any { it.type.equals("GIFTCARD", true) }
}
