package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class VipOfferWS(
    @field:Json(name = "sourceCodeName") var sourceCodeName: String? = null,
    @field:Json(name = "cpc") var cpc: String? = null,
    @field:Json(name = "description") var description: String? = null
)
