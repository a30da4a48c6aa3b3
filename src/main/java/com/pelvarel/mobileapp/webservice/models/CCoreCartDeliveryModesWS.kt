package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartDeliveryModesWS(
    @field:Json(name = "deliveryModeCode") var deliveryModeCode: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "description") var description: String? = null,
    @field:Json(name = "price") var price: CCoreCartMiscellaneousPriceWS? = null
)
