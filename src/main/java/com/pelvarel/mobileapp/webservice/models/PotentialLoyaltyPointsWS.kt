package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PotentialLoyaltyPointsWS(
    @field:Json(name = "productSku") var productSku: String? = null,
    @field:Json(name = "quantity") var quantity: Int? = null,
    @field:Json(name = "price") var price: Double? = null
)
