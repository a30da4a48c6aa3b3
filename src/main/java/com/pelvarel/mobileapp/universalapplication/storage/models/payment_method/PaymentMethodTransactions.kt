package com.pelvarel.mobileapp.universalapplication.storage.models.payment_method

import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import io.realm.Realm
import io.realm.RealmList

object PaymentMethodTransactions {
    /** The stored method of [type] ("PAYPAL", "clearpay", ...), or null when the shop doesn't offer it. */
    fun getPaymentMethod(realm: Realm, type: String): PaymentMethodDB? =
        realm.where(PaymentMethodDB::class.java).findAll().firstOrNull { it.type == type }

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
                    details = RealmList<PaymentMethodDetailsDB>().apply { addAll(details) }))
            }
        }
    }
}
