/*
 * A cart in the entries-based model: items as EntryWS, prices as PriceWS, delivery and payment
 * addresses, vouchers, gift cards and delivery-mode groups.
 */
package com.pelvarel.mobileapp.webservice.models

/**
 * totalUnitCount is a Long here, while CCoreCartWS uses an Int. Entries are listed in entries and
 * again inside deliveryModeGroups.
 */
data class CartWS(
    var guid: String? = null,
    var code: String? = null,
    var entries: List<EntryWS>? = null,
    var totalUnitCount: Long? = null,
    var totalPriceWithTax: PriceWS? = null,
    var subTotal: PriceWS? = null,
    var totalTax: PriceWS? = null,
    var totalDiscounts: PriceWS? = null,
    var deliveryAddress: AddressWS? = null,
    var paymentAddress: AddressWS? = null,
    var deliveryMode: DeliveryModeWS? = null,
    var appliedVouchers: List<PromoCodeWS>? = null,
    var giftCards: List<GiftCardPaymentInfoWS>? = null,
    var deliveryModeGroups: DeliveryModeGroupsWS? = null,
    /** Who the cart belongs to; for a PayPal checkout, uid is the PayPal account's e-mail. */
    var user: UserWS? = null
)
