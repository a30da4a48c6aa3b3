/*
 * A payment method on offer, with its type and name and any details the shopper must choose.
 */
package com.pelvarel.mobileapp.webservice.models

data class PaymentMethodWS(
    var type: String? = null,
    var name: String? = null,
    /** What the shopper picks for the method, e.g. key "issuer" with the iDEAL banks as items. */
    var details: List<PaymentMethodDetailsWS>? = null
)

/**
 * One detail key and its choosable items, each with an id and a name.
 */
data class PaymentMethodDetailsWS(
    var key: String? = null,
    var items: List<PaymentMethodDetailsItemWS>? = null
)

data class PaymentMethodDetailsItemWS(
    var id: String? = null,
    var name: String? = null
)
