package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ReleaseCalendarProductWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "image") var image: String? = null,
    @field:Json(name = "brandImage") var brandImage: String? = null,
    @field:Json(name = "skuLaunchDate") var skuLaunchDate: String? = null,
    @field:Json(name = "style") var style: String? = null,
    @field:Json(name = "gender") var gender: String? = null,
    @field:Json(name = "pdpLink") var pdpLink: String? = null,
    @field:Json(name = "reservation") var reservation: EventReservationInfoWS? = null
)
