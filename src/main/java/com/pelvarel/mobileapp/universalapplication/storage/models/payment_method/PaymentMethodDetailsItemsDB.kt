package com.pelvarel.mobileapp.universalapplication.storage.models.payment_method

import io.realm.RealmObject

/** One choice of a payment method detail, e.g. one iDEAL bank. */
open class PaymentMethodDetailsItemsDB(
    var id: String? = null,
    var name: String? = null
) : RealmObject()
