package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ValidateEuropeAddressWS(
    @field:Json(name = "street") var street: String? = null,
    @field:Json(name = "line1") var line1: String? = null,
    @field:Json(name = "country") var country: String? = null,
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "town") var town: String? = null
)
