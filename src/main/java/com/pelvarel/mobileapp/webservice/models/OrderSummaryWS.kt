package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderSummaryWS(
    var code: String? = null,
    var entries: List<EntryWS>? = null,
    var deliveryAddress: AddressWS? = null,
    var paymentInfo: PaymentInfoWS? = null,
    var totalPriceWithTax: PriceWS? = null,
    var totalUnitCount: Int? = null,
    var points: String? = null,
    var user: CCoreCartUserWS? = null
) : Parcelable
