package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetailsWS(
    var orderNumber: String? = null,
    var orderDate: String? = null,
    var status: String? = null,
    var customerInfo: CCoreCartUserWS? = null,
    var activities: List<OrderActivityItemWS>? = null,
    var lineItems: List<LineItemWS>? = null,
    var shipments: List<String>? = null,
    var shipAddresses: List<MyOrderDetailsAddress>? = null,
    var paymentAuth: PaymentAuthorizationWS? = null,
    var loyaltyCashAmount: String? = null,
    var giftCardAmount: String? = null,
    var total: String? = null
) : Parcelable
