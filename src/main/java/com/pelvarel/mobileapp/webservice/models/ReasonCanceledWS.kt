package com.pelvarel.mobileapp.webservice.models

data class ReasonCanceledWS(
    var removedSize: RemovedSizeWS? = null,
    var removedStores: List<StoreWS>? = null,
    var removedParticipating: List<String>? = null
)
