/*
 * Parcelable payment authorizations of an order. Card details sit in a separate
 * PaymentAttributesWS that holds only the card type and last four digits, both nullable.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One way the order was paid ("CREDITCARD", "PAYPAL", "GIFTCARD", ...); cards tell type and last digits. */
@Parcelize
data class PaymentAuthorizationWS(
    var paymentType: String? = null,
    var attributes: PaymentAttributesWS? = null
) : Parcelable

@Parcelize
data class PaymentAttributesWS(
    var cardType: String? = null,
    var cardLast4: String? = null
) : Parcelable
