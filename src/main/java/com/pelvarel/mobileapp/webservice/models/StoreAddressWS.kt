package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class StoreAddressWS(
    @field:Json(name = "line1") var line1: String? = null,
    @field:Json(name = "town") var town: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "region") var region: String? = null,
    @field:Json(name = "country") var country: String? = null
)
