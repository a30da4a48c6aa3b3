package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PriceWS(
    @field:Json(name = "value") var value: Double? = null,
    @field:Json(name = "currencyIso") var currencyIso: String? = null,
    @field:Json(name = "formattedValue") var formattedValue: String? = null
)
