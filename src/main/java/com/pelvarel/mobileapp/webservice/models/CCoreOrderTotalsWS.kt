/*
 * Order totals; only the gift card total, as display text.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreOrderTotalsWS(
    var giftCardTotal: String? = null
) : Parcelable
