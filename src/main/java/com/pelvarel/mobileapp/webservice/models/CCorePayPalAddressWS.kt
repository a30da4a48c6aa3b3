package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCorePayPalAddressWS(
    @field:Json(name = "recipientName") var recipientName: String? = null,
    @field:Json(name = "locality") var locality: String? = null,
    @field:Json(name = "line1") var line1: String? = null,
    @field:Json(name = "line2") var line2: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "region") var region: String? = null,
    @field:Json(name = "countryCode") var countryCode: String? = null
)
