/*
 * A coupon with its id and code, and its value both as a Double and as display text.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlxCashCouponWS(
    var couponId: String? = null,
    var code: String? = null,
    var formattedValue: String? = null,
    var value: Double? = null,
    /** Whether the cart already uses it. */
    var selected: Boolean? = null
) : Parcelable
