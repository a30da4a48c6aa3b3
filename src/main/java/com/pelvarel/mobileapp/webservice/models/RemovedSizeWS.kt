package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class RemovedSizeWS(
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "removedParticipating") var removedParticipating: List<String>? = null
)
