package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ActivationWS(
    @field:Json(name = "userId") var userId: String? = null,
    @field:Json(name = "activationCode") var activationCode: String? = null
)
