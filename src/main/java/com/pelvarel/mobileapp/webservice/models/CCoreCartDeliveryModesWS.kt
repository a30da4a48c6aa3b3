package com.pelvarel.mobileapp.webservice.models

data class CCoreCartDeliveryModesWS(
    var deliveryModeCode: String? = null,
    var name: String? = null,
    var description: String? = null,
    var deliveryCost: CCoreCartMiscellaneousPriceWS? = null
)
