package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CardTypeWS(
    @field:Json(name = "code") var code: String? = null,
    @field:Json(name = "name") var name: String? = null
)
