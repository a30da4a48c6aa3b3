/*
 * Gift cards on a cart, with each card's deduction and the total deducted.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreGiftCardPaymentInfoWS(
    var giftCardPayment: List<CCoreGiftCardPaymentWS>? = null,
    var totalAmountToBeDeducted: CCoreCartMiscellaneousPriceWS? = null
) : Parcelable
