package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class OrderHistoryWS(
    @field:Json(name = "activities") var activities: List<OrderActivityItemWS>? = null,
    @field:Json(name = "customerInfo") var customerInfo: CCoreCartUserWS? = null
)
