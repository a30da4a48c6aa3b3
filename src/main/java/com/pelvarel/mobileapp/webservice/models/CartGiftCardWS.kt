package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CartGiftCardWS(
    @field:Json(name = "svcNumber") var svcNumber: String? = null,
    @field:Json(name = "pin") var pin: String? = null
)
