/*
 * The full cart the service returns: its owner, items, addresses, pick-up person, delivery
 * options, payments, loyalty details and totals. It is Parcelable, so screens can pass a whole
 * cart in a Bundle.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each total comes as a separate CCoreCartMiscellaneousPriceWS: subtotal, delivery, tax,
 * discounts, loyalty discounts, and the total and balance, with and without tax. This class
 * computes none of them; each is read as sent. Gift cards appear both in gfPaymentInfo and under
 * cartPayments.
 */
@Parcelize
data class CCoreCartWS(
    var cartId: String? = null,
    var user: CCoreCartUserWS? = null,
    var cartItems: List<CCoreCartItemsWS>? = null,
    var shippingAddress: CCoreCartAddressWS? = null,
    var billingAddress: CCoreCartAddressWS? = null,
    var pickUpPersonInfo: CCoreCartUserWS? = null,
    var deliveryModeOptions: List<CCoreCartDeliveryModesWS>? = null,
    var cartPayments: CCoreCartPaymentsWS? = null,
    var loyaltyInfo: CCoreCartLoyaltyInfoWS? = null,
    var appliedCoupons: List<FlxCashCouponWS>? = null,
    var eligiblePaymentTypesForCart: List<String>? = null,
    var gfPaymentInfo: List<GiftCardPaymentInfoWS>? = null,
    var orderSummaryOptins: CCoreOrderSummaryOptinsWS? = null,
    var orderTotals: CCoreOrderTotalsWS? = null,
    var totalUnitCount: Int? = null,
    var subTotal: CCoreCartMiscellaneousPriceWS? = null,
    var subTotalWithTax: CCoreCartMiscellaneousPriceWS? = null,
    var deliveryCost: CCoreCartMiscellaneousPriceWS? = null,
    var totalTax: CCoreCartMiscellaneousPriceWS? = null,
    var totalDiscounts: CCoreCartMiscellaneousPriceWS? = null,
    var totalLoyaltyDiscounts: CCoreCartMiscellaneousPriceWS? = null,
    var totalPrice: CCoreCartMiscellaneousPriceWS? = null,
    var totalPriceWithTax: CCoreCartMiscellaneousPriceWS? = null,
    var totalBalanceWithTax: CCoreCartMiscellaneousPriceWS? = null
) : Parcelable
