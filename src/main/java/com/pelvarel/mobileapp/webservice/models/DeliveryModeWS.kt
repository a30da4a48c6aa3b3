package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class DeliveryModeWS(
    @field:Json(name = "code") var code: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "description") var description: String? = null,
    @field:Json(name = "deliveryCost") var deliveryCost: PriceWS? = null
)
