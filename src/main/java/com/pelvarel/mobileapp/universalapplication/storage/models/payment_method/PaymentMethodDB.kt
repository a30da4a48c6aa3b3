package com.pelvarel.mobileapp.universalapplication.storage.models.payment_method

import io.realm.RealmList
import io.realm.RealmObject

/**
 * A way to pay that the shop offers (its type, e.g. "PAYPAL", "klarna_account", "paywithgoogle"),
 * with the order amounts it takes and, for Google Pay, the card networks and gateway it uses.
 */
open class PaymentMethodDB(
    var type: String? = null,
    var name: String? = null,
    var displayName: String? = null,
    var minAmount: Double = 0.0,
    var maxAmount: Double = Double.MAX_VALUE,
    var gatewayMerchantId: String = "",
    var brands: RealmList<String> = RealmList(),
    var merchantCapabilities: RealmList<String> = RealmList(),
    var details: RealmList<PaymentMethodDetailsDB> = RealmList(),
    /** The currency the method charges in, where the shop names one. */
    var currency: String? = null,
    /** The key the method's client SDK is set up with (e.g. PayPal's Braintree authorization). */
    var key: String? = null
) : RealmObject()

/** A detail the shopper picks for the method, e.g. key "issuer" with the iDEAL banks as items. */
open class PaymentMethodDetailsDB(
    var key: String? = null,
    var items: RealmList<PaymentMethodDetailsItemsDB> = RealmList()
) : RealmObject()
