package com.pelvarel.mobileapp.webservice.models

data class DeliveryModeWS(
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var deliveryCost: PriceWS? = null
)
