package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class QueueIt(
    @field:Json(name = "target") var target: String? = null,
    @field:Json(name = "token") var token: String? = null,
    @field:Json(name = "event") var event: String? = null
)
