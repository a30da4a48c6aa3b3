package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PromoCodeWS(
    @field:Json(name = "voucherId") var voucherId: String? = null
)
