package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class DeliveryModeGroupWS(
    @field:Json(name = "code") var code: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "formattedValue") var formattedValue: String? = null,
    @field:Json(name = "deliveryModes") var deliveryModes: List<DeliveryModeWS>? = null
)
