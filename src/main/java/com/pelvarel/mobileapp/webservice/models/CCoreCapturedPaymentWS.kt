/*
 * How an order was paid: card type and number, the gift card payments and the amount.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCapturedPaymentWS(
    var cardType: String? = null,
    var cardNumber: String? = null,
    var gfPaymentInfo: List<CCoreGiftCardPaymentWS>? = null,
    var amount: CCoreCartMiscellaneousPriceWS? = null
) : Parcelable
