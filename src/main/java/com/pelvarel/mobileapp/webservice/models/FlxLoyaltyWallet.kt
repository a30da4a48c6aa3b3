/*
 * The member's point balance, its display value and the list of rewards.
 */
package com.pelvarel.mobileapp.webservice.models

data class FlxLoyaltyWallet(
    var points: Int? = null,
    var formattedValue: String? = null,
    var rewards: List<FlxCashRewardWS>? = null
)
