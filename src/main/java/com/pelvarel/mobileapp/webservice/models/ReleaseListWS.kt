package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ReleaseListWS(
    @field:Json(name = "releaseCalendarProducts") var releaseCalendarProducts: List<ReleaseCalendarProductWS>? = null
)
