package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CartWS(
    @field:Json(name = "guid") var guid: String? = null,
    @field:Json(name = "code") var code: String? = null,
    @field:Json(name = "entries") var entries: List<EntryWS>? = null,
    @field:Json(name = "totalUnitCount") var totalUnitCount: Long? = null,
    @field:Json(name = "totalPriceWithTax") var totalPriceWithTax: PriceWS? = null,
    @field:Json(name = "subTotal") var subTotal: PriceWS? = null,
    @field:Json(name = "totalTax") var totalTax: PriceWS? = null,
    @field:Json(name = "deliveryAddress") var deliveryAddress: AddressWS? = null,
    @field:Json(name = "paymentAddress") var paymentAddress: AddressWS? = null,
    @field:Json(name = "deliveryMode") var deliveryMode: DeliveryModeWS? = null,
    @field:Json(name = "appliedVouchers") var appliedVouchers: List<PromoCodeWS>? = null,
    @field:Json(name = "giftCards") var giftCards: List<GiftCardPaymentInfoWS>? = null,
    @field:Json(name = "deliveryModeGroups") var deliveryModeGroups: DeliveryModeGroupsWS? = null
)
