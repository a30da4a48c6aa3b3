package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class StatusActionWS(
    @field:Json(name = "status") var status: String? = null
)
