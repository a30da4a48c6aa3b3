package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class FlxCashRewardWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "value") var value: Double? = null,
    @field:Json(name = "formattedValue") var formattedValue: String? = null,
    @field:Json(name = "points") var points: Int? = null
)
