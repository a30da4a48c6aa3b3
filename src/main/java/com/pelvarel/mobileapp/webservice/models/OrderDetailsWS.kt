/*
 * Parcelable model of one order from the orders service, so it can be handed between screens.
 * OrderDetailsWS is the root. Its shipments point back into lineItems through lineItemIndex, and
 * its shipAddresses and billContact share the OrderContactWS shape. The order's payment is split
 * in two: payment lists how it was paid, and paymentAuth holds the amounts authorized. Amounts
 * come as strings, both raw and already formatted for display.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One order as the orders service tells it: its items, where they go, how it was paid, its sums. */
@Parcelize
data class OrderDetailsWS(
    var orderNumber: String? = null,
    var orderDate: String? = null,
    var status: String? = null,
    var customerInfo: CCoreCartUserWS? = null,
    var lineItems: List<LineItemWS>? = null,
    var shipments: List<OrderShipmentWS>? = null,
    var shipAddresses: List<OrderContactWS>? = null,
    var billContact: OrderContactWS? = null,
    var payment: OrderPaymentWS = OrderPaymentWS(),
    var paymentAuth: OrderPaymentAuthWS? = null,
    var netAmountFormatted: String? = null,
    var discountAmount: String? = null,
    var discountAmountFormatted: String? = null,
    var loyaltyCashAmount: String? = null,
    var loyaltyCashAmountFormatted: String? = null,
    var giftCardAmount: String? = null,
    var giftCardAmountFormatted: String? = null,
    var shipAmountFormatted: String? = null,
    var taxAmountFormatted: String? = null,
    var orderTotalFormatted: String? = null
) : Parcelable

/** A parcel sent for the line item of the same index, and where to follow it. */
@Parcelize
data class OrderShipmentWS(
    var lineItemIndex: Int? = null,
    var trackingLink: String? = null
) : Parcelable

/** An address of the order: a ship-to address (by index) or the billing contact. */
@Parcelize
data class OrderContactWS(
    var index: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var street1: String? = null,
    var street2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var countryName: String? = null,
    var countryCode: String? = null,
    var phone: String? = null
) : Parcelable

/**
 * OrderDetailsWS.payment is non-null and defaults to an empty instance of this class, so code
 * reaches payment.authorizations without first checking payment; the authorizations list itself
 * may still be null.
 */
@Parcelize
data class OrderPaymentWS(
    var authorizations: List<PaymentAuthorizationWS>? = null
) : Parcelable

/** The amounts authorized, by way of paying. */
@Parcelize
data class OrderPaymentAuthWS(
    var authAmounts: List<AuthAmountWS>? = null
) : Parcelable
