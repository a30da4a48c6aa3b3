package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ChangePostalCodeWS(
    @field:Json(name = "postalCode") var postalCode: String? = null
)
