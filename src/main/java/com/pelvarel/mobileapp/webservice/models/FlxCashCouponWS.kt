package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class FlxCashCouponWS(
    @field:Json(name = "couponId") var couponId: String? = null,
    @field:Json(name = "formattedValue") var formattedValue: String? = null,
    @field:Json(name = "value") var value: Double? = null
)
