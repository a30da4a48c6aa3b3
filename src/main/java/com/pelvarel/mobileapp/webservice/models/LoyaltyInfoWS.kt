package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class LoyaltyInfoWS(
    @field:Json(name = "loyaltyId") var loyaltyId: String? = null,
    @field:Json(name = "tier") var tier: String? = null,
    @field:Json(name = "points") var points: Int? = null,
    @field:Json(name = "memberSince") var memberSince: String? = null
)
