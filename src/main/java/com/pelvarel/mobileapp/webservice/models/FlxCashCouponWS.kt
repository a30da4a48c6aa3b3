package com.pelvarel.mobileapp.webservice.models

data class FlxCashCouponWS(
    var couponId: String? = null,
    var code: String? = null,
    var formattedValue: String? = null,
    var value: Double? = null
)
