package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartWS(
    @field:Json(name = "cartId") var cartId: String? = null,
    @field:Json(name = "user") var user: CCoreCartUserWS? = null,
    @field:Json(name = "cartItems") var cartItems: List<CCoreCartItemsWS>? = null,
    @field:Json(name = "shippingAddress") var shippingAddress: CCoreCartAddressWS? = null,
    @field:Json(name = "billingAddress") var billingAddress: CCoreCartAddressWS? = null,
    @field:Json(name = "deliveryModes") var deliveryModes: List<CCoreCartDeliveryModesWS>? = null,
    @field:Json(name = "cartPayments") var cartPayments: CCoreCartPaymentsWS? = null,
    @field:Json(name = "loyaltyInfo") var loyaltyInfo: CCoreCartLoyaltyInfoWS? = null,
    @field:Json(name = "totalLoyaltyDiscounts") var totalLoyaltyDiscounts: CCoreCartMiscellaneousPriceWS? = null,
    @field:Json(name = "appliedCoupons") var appliedCoupons: List<FlxCashCouponWS>? = null,
    @field:Json(name = "promoCodes") var promoCodes: List<String>? = null,
    @field:Json(name = "subTotal") var subTotal: CCoreCartMiscellaneousPriceWS? = null,
    @field:Json(name = "totalPrice") var totalPrice: CCoreCartMiscellaneousPriceWS? = null,
    @field:Json(name = "totalTax") var totalTax: CCoreCartMiscellaneousPriceWS? = null
)
