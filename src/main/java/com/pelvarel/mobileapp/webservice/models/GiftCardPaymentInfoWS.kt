/*
 * A gift card, given by svcNumber, with the amount taken from it as display text.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardPaymentInfoWS(
    var svcNumber: String? = null,
    var formattedDeducedAmount: String? = null
) : Parcelable
