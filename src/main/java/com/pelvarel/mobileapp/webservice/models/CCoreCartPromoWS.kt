package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartPromoWS(
    @field:Json(name = "promoCode") var promoCode: String? = null
)
