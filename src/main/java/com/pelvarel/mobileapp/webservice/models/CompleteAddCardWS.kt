package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CompleteAddCardWS(
    @field:Json(name = "md") var md: String? = null,
    @field:Json(name = "paRes") var paRes: String? = null
)
