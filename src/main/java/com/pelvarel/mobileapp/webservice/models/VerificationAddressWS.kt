package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class VerificationAddressWS(
    @field:Json(name = "country") var country: CountryWS? = null,
    @field:Json(name = "region") var region: RegionWS? = null,
    @field:Json(name = "line1") var line1: String? = null,
    @field:Json(name = "line2") var line2: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "town") var town: String? = null
)
