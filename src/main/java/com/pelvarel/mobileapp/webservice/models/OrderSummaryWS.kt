/*
 * Parcelable summary of a placed order: its entries, delivery and payment addresses, delivery
 * mode, card and gift-card payment info, and price totals as PriceWS values.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * guestCustomer is nullable, so a missing flag reads as null rather than false; points is text,
 * not a number.
 */
@Parcelize
data class OrderSummaryWS(
    var code: String? = null,
    var entries: List<EntryWS>? = null,
    var deliveryAddress: AddressWS? = null,
    var paymentInfo: PaymentInfoWS? = null,
    var totalPriceWithTax: PriceWS? = null,
    var totalUnitCount: Int? = null,
    var points: String? = null,
    var user: UserWS? = null,
    var guestCustomer: Boolean? = null,
    var orderCreationDate: String? = null,
    var paymentAddress: AddressWS? = null,
    var deliveryMode: DeliveryModeWS? = null,
    var subTotal: PriceWS? = null,
    var totalDiscounts: PriceWS? = null,
    var deliveryCost: PriceWS? = null,
    var totalTax: PriceWS? = null,
    var gfPaymentInfo: List<GiftCardPaymentInfoWS>? = null
) : Parcelable
