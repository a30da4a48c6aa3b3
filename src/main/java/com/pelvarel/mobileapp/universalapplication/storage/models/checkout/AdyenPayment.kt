package com.pelvarel.mobileapp.universalapplication.storage.models.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An Adyen step of a cart-core payment: [detail] is what the shopper gave (the iDEAL bank, or the
 * redirectResult of a return from the bank), [workflow], [action] and [adyenPaymentCode] say
 * whether the payment starts or completes, and [pspReference]/[paymentData] name the payment
 * being completed.
 */
@Parcelize
data class AdyenPayment(
    var detail: String? = null,
    var workflow: String? = null,
    var action: String? = null,
    var pspReference: String? = null,
    var paymentData: String? = null,
    var adyenPaymentCode: String? = null
) : Parcelable
