package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreEditDeliveryModeWS(
    @field:Json(name = "deliveryModeCode") var deliveryModeCode: String? = null,
    @field:Json(name = "cartItemIds") var cartItemIds: List<String>? = null
)
