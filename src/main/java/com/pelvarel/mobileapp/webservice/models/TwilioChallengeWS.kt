package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class TwilioChallengeWS(
    @field:Json(name = "customerId") var customerId: String? = null,
    @field:Json(name = "channel") var channel: String? = null
)
