package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class SubmitReservationAttributesWS(
    @field:Json(name = "launchEventId") var launchEventId: String? = null,
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "storeIds") var storeIds: List<String>? = null,
    @field:Json(name = "onlineParticipating") var onlineParticipating: Boolean? = null,
    @field:Json(name = "storeParticipating") var storeParticipating: Boolean? = null
)
