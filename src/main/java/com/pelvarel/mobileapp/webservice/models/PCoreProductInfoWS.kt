package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PCoreProductInfoWS(
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "brand") var brand: String? = null,
    @field:Json(name = "price") var price: PriceWS? = null
)
