package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class FLXLoyaltyRewards(
    @field:Json(name = "rewards") var rewards: List<FlxCashRewardWS>? = null,
    @field:Json(name = "coupons") var coupons: List<FlxCashCouponWS>? = null
)
