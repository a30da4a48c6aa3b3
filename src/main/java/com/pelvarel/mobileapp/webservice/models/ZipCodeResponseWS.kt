package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ZipCodeResponseWS(
    @field:Json(name = "city") var city: String? = null,
    @field:Json(name = "state") var state: String? = null,
    @field:Json(name = "suggestedAddresses") var suggestedAddresses: List<AddressWS>? = null
)
