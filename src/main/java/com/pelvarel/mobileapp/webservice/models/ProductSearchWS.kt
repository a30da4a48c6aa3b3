package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ProductSearchWS(
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "image") var image: String? = null,
    @field:Json(name = "price") var price: PriceWS? = null,
    @field:Json(name = "priceNet") var priceNet: PriceWS? = null,
    @field:Json(name = "freeShipping") var freeShipping: Boolean? = null
)
