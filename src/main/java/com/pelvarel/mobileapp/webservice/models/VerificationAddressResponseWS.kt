/*
 * Parcelable verification answer: suggested addresses, delivery and payment addresses, and a
 * record type.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerificationAddressResponseWS(
    var suggestedAddresses: List<AddressWS>? = null,
    var deliveryAddress: AddressWS? = null,
    var paymentAddress: AddressWS? = null,
    var recordType: String? = null
) : Parcelable
