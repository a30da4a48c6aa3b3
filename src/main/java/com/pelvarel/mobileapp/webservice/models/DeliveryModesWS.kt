package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class DeliveryModesWS(
    @field:Json(name = "deliveryModes") var deliveryModes: List<DeliveryModeGroupWS>? = null,
    @field:Json(name = "order") var order: CartWS? = null
)
