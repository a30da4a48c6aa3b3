package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ChangeNameWS(
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null
)
