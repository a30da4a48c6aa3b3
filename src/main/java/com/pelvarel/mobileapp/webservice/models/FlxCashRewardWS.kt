/*
 * A reward with its value as a Double and as display text, and its points count.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlxCashRewardWS(
    var id: String? = null,
    var value: Double? = null,
    var formattedValue: String? = null,
    var points: Int? = null,
    /** Whether the cart already uses it. */
    var selected: Boolean? = null
) : Parcelable
