/*
 * Parcelable price: numeric value and currency, display text, a price type and the struck-through
 * original price.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceWS(
    var value: Double? = null,
    var currencyIso: String? = null,
    var formattedValue: String? = null,
    var priceType: String? = null,
    /** The price before a markdown, as shown struck through. */
    var formattedOriginalPrice: String? = null
) : Parcelable
