package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class FlxLoyaltyWallet(
    @field:Json(name = "points") var points: Int? = null,
    @field:Json(name = "formattedValue") var formattedValue: String? = null,
    @field:Json(name = "rewards") var rewards: List<FlxCashRewardWS>? = null
)
