/*
 * The order-level discount and the total with tax, each a CCoreCartMiscellaneousPriceWS, for an
 * order summary.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartOrderPricingWS(
    var totalDiscounts: CCoreCartMiscellaneousPriceWS? = null,
    var totalPriceWithTax: CCoreCartMiscellaneousPriceWS? = null
) : Parcelable
