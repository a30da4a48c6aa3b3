/*
 * Response listing FlxCashRewardWS rewards and FlxCashCouponWS coupons.
 */
package com.pelvarel.mobileapp.webservice.models

data class FLXLoyaltyRewards(
    var rewards: List<FlxCashRewardWS>? = null,
    var coupons: List<FlxCashCouponWS>? = null
)
