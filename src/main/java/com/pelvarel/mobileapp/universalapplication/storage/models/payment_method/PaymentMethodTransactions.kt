package com.pelvarel.mobileapp.universalapplication.storage.models.payment_method

import io.realm.Realm

object PaymentMethodTransactions {
    /** The stored method of [type] ("PAYPAL", "clearpay", ...), or null when the shop doesn't offer it. */
    fun getPaymentMethod(realm: Realm, type: String): PaymentMethodDB? =
        realm.where(PaymentMethodDB::class.java).findAll().firstOrNull { it.type == type }
}
