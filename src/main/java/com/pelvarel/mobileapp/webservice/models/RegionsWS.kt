package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class RegionsWS(
    @field:Json(name = "regions") var regions: List<RegionWS>? = null
)
