/*
 * One cart line: product, size, quantity, price, delivery options and store, with gift card and
 * promotion details. It is Parcelable, so it can be passed between screens.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * deliveryModes and launchProduct are non-null with defaults (an empty list and false), so an
 * absent key gives those values, not null. Every other field is nullable.
 */
@Parcelize
data class CCoreCartItemsWS(
    var cartItemId: String? = null,
    var sku: String? = null,
    var name: String? = null,
    var size: String? = null,
    var quantity: Int? = null,
    var fulfillmentType: String? = null,
    var colorway: String? = null,
    var gender: String? = null,
    var image: String? = null,
    var freeShipping: Boolean? = null,
    var excludedFromDiscount: Boolean? = null,
    var priceData: CCoreCartItemPriceWS? = null,
    var deliveryModes: List<CCoreCartDeliveryModesWS> = emptyList(),
    var deliveryPointOfService: CCoreDeliveryPointOfServiceWS? = null,
    var giftCardAttributes: CCoreCartGiftCardAttributesWS? = null,
    var appliedPromotions: List<CCoreAppliedPromotionWS>? = null,
    var priceNet: PriceWS? = null,
    var storeId: String? = null,
    var itemType: String? = null,
    var width: String? = null,
    var launchProduct: Boolean = false
) : Parcelable
