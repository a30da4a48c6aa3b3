package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ZipCodeWS(
    @field:Json(name = "postalCode") var postalCode: String? = null
)
