/*
 * One gift card by number: its balance and the amount taken from it, both as
 * CCoreCartMiscellaneousPriceWS.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreGiftCardPaymentWS(
    var number: String? = null,
    var balanceAmount: CCoreCartMiscellaneousPriceWS? = null,
    var amountToBeDeducted: CCoreCartMiscellaneousPriceWS? = null
) : Parcelable
