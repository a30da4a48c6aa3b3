package com.pelvarel.mobileapp.universalapplication.storage.models.payment_method

import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import io.realm.Realm
import io.realm.RealmList

object PaymentMethodTransactions {
    /** The stored method of [type] ("PAYPAL", "clearpay", ...), or null when the shop doesn't offer it. */
    fun getPaymentMethod(realm: Realm, type: String): PaymentMethodDB? =
        realm.where(PaymentMethodDB::class.java).findAll().firstOrNull { it.type == type }

    /** True when the shop offers [type] for an order of [price] (its limits included). */
    fun priceInPaymentMethodRange(realm: Realm, type: String, price: PriceWS): Boolean {
        val method = getPaymentMethod(realm, type) ?: return false
        val value = price.value ?: return false
        return value >= method.minAmount && value <= method.maxAmount
    }

    /** Keeps [methods] as the ways to pay the shop offers now, replacing the earlier ones. */
    fun save(realm: Realm, methods: List<PaymentMethodWS>) {
        realm.executeTransaction { r ->
            r.delete(PaymentMethodDB::class.java)
            methods.forEach { method ->
                val details = method.details.orEmpty().map { detail ->
                    PaymentMethodDetailsDB(detail.key, RealmList<PaymentMethodDetailsItemsDB>().apply {
                        addAll(detail.items.orEmpty().map { PaymentMethodDetailsItemsDB(it.id, it.name) })
                    })
                }
                r.copyToRealm(PaymentMethodDB(type = method.type, name = method.name, displayName = method.name,
                    minAmount = method.minAmount ?: 0.0, maxAmount = method.maxAmount ?: Double.MAX_VALUE,
                    gatewayMerchantId = method.gatewayMerchantId.orEmpty(),
                    brands = RealmList<String>().apply { addAll(method.brands.orEmpty()) },
                    merchantCapabilities = RealmList<String>().apply { addAll(method.merchantCapabilities.orEmpty()) },
                    details = RealmList<PaymentMethodDetailsDB>().apply { addAll(details) },
                    currency = method.currency, key = method.key))
            }
        }
    }
}
