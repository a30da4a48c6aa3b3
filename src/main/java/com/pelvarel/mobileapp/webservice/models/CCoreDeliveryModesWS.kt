package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreDeliveryModesWS(
    @field:Json(name = "deliveryModes") var deliveryModes: List<CCoreCartDeliveryModesWS>? = null
)
