package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CTLoginWS(
    @field:Json(name = "url") var url: String? = null
)
