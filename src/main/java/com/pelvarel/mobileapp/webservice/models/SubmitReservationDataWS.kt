package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class SubmitReservationDataWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "attributes") var attributes: SubmitReservationAttributesWS? = null
)
