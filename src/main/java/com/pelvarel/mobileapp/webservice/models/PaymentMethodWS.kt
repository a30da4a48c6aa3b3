package com.pelvarel.mobileapp.webservice.models

data class PaymentMethodWS(
    var type: String? = null,
    var name: String? = null,
    /** What the shopper picks for the method, e.g. key "issuer" with the iDEAL banks as items. */
    var details: List<PaymentMethodDetailsWS>? = null,
    /** The order amounts the method takes, where it has limits. */
    var minAmount: Double? = null,
    var maxAmount: Double? = null,
    /** For Google Pay: the gateway account, card networks and auth methods. */
    var gatewayMerchantId: String? = null,
    var brands: List<String>? = null,
    var merchantCapabilities: List<String>? = null,
    var currency: String? = null,
    var key: String? = null
)

data class PaymentMethodDetailsWS(
    var key: String? = null,
    var items: List<PaymentMethodDetailsItemWS>? = null
)

data class PaymentMethodDetailsItemWS(
    var id: String? = null,
    var name: String? = null
)
