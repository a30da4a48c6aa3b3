package com.pelvarel.mobileapp.universalapplication.storage.models.payment_method

import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import io.realm.Realm

object PaymentMethodTransactions {
    /** The stored method of [type] ("PAYPAL", "clearpay", ...), or null when the shop doesn't offer it. */
    fun getPaymentMethod(realm: Realm, type: String): PaymentMethodDB? =
        realm.where(PaymentMethodDB::class.java).findAll().firstOrNull { it.type == type }

    /** Keeps [methods] as the ways to pay the shop offers now, replacing the earlier ones. */
    fun save(realm: Realm, methods: List<PaymentMethodWS>) {
        realm.executeTransaction { r ->
            r.delete(PaymentMethodDB::class.java)
            methods.forEach { r.copyToRealm(PaymentMethodDB(type = it.type, name = it.name, displayName = it.name)) }
        }
    }
}
