package com.pelvarel.mobileapp.webservice.models

data class RemovedSizeWS(
    var size: String? = null,
    var removedParticipating: List<String>? = null
)
