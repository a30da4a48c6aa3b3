package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartEditItemWS(
    @field:Json(name = "cartItemId") var cartItemId: String? = null,
    @field:Json(name = "productSku") var productSku: String? = null,
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "quantity") var quantity: Int? = null
)
