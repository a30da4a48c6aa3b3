package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ReasonCanceledWS(
    @field:Json(name = "removedSize") var removedSize: RemovedSizeWS? = null,
    @field:Json(name = "removedStores") var removedStores: List<StoreWS>? = null,
    @field:Json(name = "removedParticipating") var removedParticipating: List<String>? = null
)
