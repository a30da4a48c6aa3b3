package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CountryWS(
    @field:Json(name = "isocode") var isocode: String? = null,
    @field:Json(name = "name") var name: String? = null
)
