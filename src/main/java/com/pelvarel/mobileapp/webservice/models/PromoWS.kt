package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PromoWS(
    @field:Json(name = "promos") var promos: List<String>? = null
)
