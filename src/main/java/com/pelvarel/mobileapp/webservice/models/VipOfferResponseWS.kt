package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class VipOfferResponseWS(
    @field:Json(name = "offersResponse") var offersResponse: List<VipOfferWS>? = null
)
