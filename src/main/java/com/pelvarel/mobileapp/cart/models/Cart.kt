/*
 * Wraps CartWS so checkout code reads its fields through one type. Each property re-reads the
 * wrapped object on access, except entries, which are converted once when the Cart is built.
 * Equality, hashing and copy go by cartWS alone.
 */
package com.pelvarel.mobileapp.cart.models

import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CartWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupsWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.GiftCardPaymentInfoWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.PromoCodeWS
import com.pelvarel.mobileapp.webservice.models.UserWS

/** The legacy checkout's cart, read from the cart answer it wraps. */
data class Cart(val cartWS: CartWS) {
    val guid: String? get() = cartWS.guid
    val code: String? get() = cartWS.code
    val totalUnitCount: Long? get() = cartWS.totalUnitCount
    val totalPriceWithTax: PriceWS? get() = cartWS.totalPriceWithTax
    val subTotal: PriceWS? get() = cartWS.subTotal
    val totalTax: PriceWS? get() = cartWS.totalTax
    val totalDiscounts: PriceWS? get() = cartWS.totalDiscounts
    val deliveryMode: DeliveryModeWS? get() = cartWS.deliveryMode
    val deliveryAddress: AddressWS? get() = cartWS.deliveryAddress
    val paymentAddress: AddressWS? get() = cartWS.paymentAddress
    /**
     * Gift cards and applied vouchers appear here under names other than the CartWS fields.
     */
    val giftCardPaymentInfo: List<GiftCardPaymentInfoWS>? get() = cartWS.giftCards
    val appliedCoupons: List<PromoCodeWS>? get() = cartWS.appliedVouchers
    val deliveryModeGroups: DeliveryModeGroupsWS? get() = cartWS.deliveryModeGroups
    val user: UserWS? get() = cartWS.user
    /**
     * Null entries become an empty list; later changes to cartWS.entries are not reflected here,
     * while copy builds the list again.
     */
    val entries: List<Entry> = cartWS.entries.orEmpty().map { Entry(it) }
}
