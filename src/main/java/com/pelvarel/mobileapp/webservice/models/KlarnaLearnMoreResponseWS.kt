package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class KlarnaLearnMoreResponseWS(
    @field:Json(name = "url") var url: String? = null,
    @field:Json(name = "content") var content: String? = null
)
