package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class HomeNavSearchWS(
    @field:Json(name = "query") var query: String? = null,
    @field:Json(name = "sort") var sort: String? = null
)
