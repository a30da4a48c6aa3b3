package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class StoreProceduresWS(
    @field:Json(name = "fcfs") var fcfs: Boolean? = null,
    @field:Json(name = "reservations") var reservations: Boolean? = null
)
