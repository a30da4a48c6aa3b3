/*
 * A cart item's price, with each amount given both as a Double and as display text, plus its
 * currency code.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartItemPriceWS(
    var value: Double? = null,
    var formattedValue: String? = null,
    var originalPrice: Double? = null,
    var formattedOriginalPrice: String? = null,
    var currencyIso: String? = null
) : Parcelable
