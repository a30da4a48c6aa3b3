/*
 * Cart payments by kind: gift cards, loyalty points and PayPal, each in its own field.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartPaymentsWS(
    var gfPaymentInfo: CCoreGiftCardPaymentInfoWS? = null,
    var loyaltyPointsPayment: CCoreCartMiscellaneousPriceWS? = null,
    var paypalPayment: CCorePaypalPaymentWS? = null
) : Parcelable
