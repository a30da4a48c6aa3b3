package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class RegionWS(
    @field:Json(name = "countryIsocode") var countryIsocode: String? = null,
    @field:Json(name = "isocode") var isocode: String? = null,
    @field:Json(name = "isocodeShort") var isocodeShort: String? = null,
    @field:Json(name = "name") var name: String? = null
)
