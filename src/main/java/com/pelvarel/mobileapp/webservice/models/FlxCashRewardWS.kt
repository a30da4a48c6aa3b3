package com.pelvarel.mobileapp.webservice.models

data class FlxCashRewardWS(
    var id: String? = null,
    var value: Double? = null,
    var formattedValue: String? = null,
    var points: Int? = null
)
