/*
 * The member's loyalty standing within a cart: points, tier, a validity flag with its messages,
 * and the rewards and coupons the cart offers or uses.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartLoyaltyInfoWS(
    var availablePoints: Int? = null,
    var points: String? = null,
    var tier: String? = null,
    var loyaltyLifetime: String? = null,
    var isValid: Boolean? = null,
    var message: String? = null,
    var errorMessage: String? = null,
    var rewards: List<FlxCashRewardWS>? = null,
    var coupons: List<FlxCashCouponWS>? = null
) : Parcelable
