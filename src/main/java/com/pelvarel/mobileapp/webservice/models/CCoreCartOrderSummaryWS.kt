/*
 * An order's summary: number, buyer, payment, items, totals and shipping address. The items come
 * as a flat list of CCoreCartItemsWS.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCoreCartOrderSummaryWS(
    var orderNumber: String? = null,
    var user: CCoreCartUserWS? = null,
    var payment: CCoreCartPaymentWS? = null,
    var fulfillmentGroupings: List<CCoreCartItemsWS>? = null,
    var orderPricing: CCoreCartOrderPricingWS? = null,
    var shippingAddress: CCoreCartAddressWS? = null
) : Parcelable
