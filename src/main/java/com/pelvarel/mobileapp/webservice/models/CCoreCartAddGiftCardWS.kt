package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartAddGiftCardWS(
    @field:Json(name = "number") var number: String? = null,
    @field:Json(name = "pin") var pin: String? = null
)
