/*
 * One selectable variant of a cart entry's product: its identity, price and stock, and the flags
 * that limit how it can be fulfilled or discounted. sizeVariants nests further EntryOptionWS
 * values, so the options can form a tree.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Since toString returns only the size, an option with a null size prints as an empty string. Two
 * options of equal size print alike even when their sku differs.
 */
@Parcelize
data class EntryOptionWS(
    var availableForPickup: Boolean? = null,
    var code: String? = null,
    var excludedFromDiscount: Boolean? = null,
    var colorway: String? = null,
    var gender: String? = null,
    var isLaunchProduct: Boolean? = null,
    var freeShipping: Boolean? = null,
    var name: String? = null,
    var title: String? = null,
    var giftCard: Boolean? = null,
    var priceData: PriceWS? = null,
    var inStoreOnly: Boolean? = null,
    var onlineOnly: Boolean? = null,
    var shipToStoreOnly: Boolean? = null,
    var shipRestrictionDescription: String? = null,
    var shipRestrictionMessage: String? = null,
    var shippingRestrictionExists: Boolean? = null,
    var size: String? = null,
    var shippingOnly: Boolean? = null,
    var sku: String? = null,
    var stock: String? = null,
    var style: String? = null,
    var sizeVariants: List<EntryOptionWS>? = null,
    var width: String? = null
) : Parcelable {
    /** The size, as the cart's size picker labels an option. */
    override fun toString() = size.orEmpty()
}
