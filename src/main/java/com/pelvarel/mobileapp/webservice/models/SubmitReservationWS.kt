package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class SubmitReservationWS(
    @field:Json(name = "data") var data: SubmitReservationDataWS? = null
)
