package com.pelvarel.mobileapp.webservice.models

data class VipOfferWS(
    var sourceCodeName: String? = null,
    var cpc: String? = null,
    var description: String? = null
)
