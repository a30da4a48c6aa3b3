package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class EntryOptionWS(
    @field:Json(name = "code") var code: String? = null,
    @field:Json(name = "value") var value: String? = null
)
