package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PotentialLoyaltyPointsResponseWS(
    @field:Json(name = "points") var points: String? = null
)
