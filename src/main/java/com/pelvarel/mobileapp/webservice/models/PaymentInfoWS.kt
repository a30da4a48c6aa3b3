/*
 * Parcelable payment info of an order: card number, card type and billing address.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentInfoWS(
    var cardNumber: String? = null,
    var cardType: CardTypeWS? = null,
    var billingAddress: AddressWS? = null
) : Parcelable
