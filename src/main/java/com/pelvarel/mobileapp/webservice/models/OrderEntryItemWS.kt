package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class OrderEntryItemWS(
    @field:Json(name = "entryNumber") var entryNumber: Int? = null,
    @field:Json(name = "quantity") var quantity: Int? = null,
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "name") var name: String? = null
)
