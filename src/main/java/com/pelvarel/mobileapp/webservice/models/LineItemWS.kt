package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class LineItemWS(
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "quantity") var quantity: Int? = null,
    @field:Json(name = "itemGroupStatus") var itemGroupStatus: String? = null,
    @field:Json(name = "price") var price: String? = null
)
