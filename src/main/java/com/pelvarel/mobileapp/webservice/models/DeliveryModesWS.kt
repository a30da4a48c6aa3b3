package com.pelvarel.mobileapp.webservice.models

data class DeliveryModesWS(
    var deliveryModes: List<DeliveryModeGroupWS>? = null,
    var order: CartWS? = null
)
