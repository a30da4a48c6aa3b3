/*
 * Wraps one EntryWS as a parcelable cart line: Parcelize writes only entryWS, and every other
 * property is read through it on access. Per-variant details come from the options list through
 * option. A few properties fall back to product or base-price fields when no option carries a
 * value.
 */
package com.pelvarel.mobileapp.cart.models

import android.os.Parcelable
import com.pelvarel.mobileapp.webservice.models.AdditionalAttributesWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeWS
import com.pelvarel.mobileapp.webservice.models.EntryOptionWS
import com.pelvarel.mobileapp.webservice.models.EntryWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import kotlinx.parcelize.Parcelize

/** One line of the cart: a product in a size, its quantity and how it reaches the customer. */
@Parcelize
data class Entry(val entryWS: EntryWS) : Parcelable {
    val entryNumber: Int? get() = entryWS.entryNumber
    /**
     * A null quantity reads as 0.
     */
    val quantity: Int get() = entryWS.quantity ?: 0
    val product: ProductSearchWS? get() = entryWS.product
    val title: String? get() = entryWS.product?.name
    val size: String? get() = entryWS.options?.firstNotNullOfOrNull { it.size }
    /**
     * The entry's own SKU wins over the product's, whereas code reads only the product's SKU, so
     * the two can differ.
     */
    val sku: String? get() = entryWS.sku ?: entryWS.product?.sku
    val totalPrice: PriceWS? get() = entryWS.totalPrice
    val deliveryMode: DeliveryModeWS? get() = entryWS.deliveryMode
    val fullfilmentLocation: String? get() = entryWS.fullfilmentLocation
    val deliveryPointOfService: StoreWS? get() = entryWS.deliveryPointOfService
    val additionalAttributes: AdditionalAttributesWS? get() = entryWS.additionalAttributes

    // What the entry's chosen variant says about it (its first option that tells).
    private fun <T> option(pick: (EntryOptionWS) -> T?): T? = entryWS.options?.firstNotNullOfOrNull(pick)

    /** The product the entry is of, as edits and store look-ups name it. */
    val code: String? get() = product?.sku
    /**
     * Each property searches the options on its own, so width and style may come from different
     * options; priceData falls back to basePrice only when no option has one.
     */
    val priceData: PriceWS? get() = option { it.priceData } ?: entryWS.basePrice
    val width: String? get() = option { it.width }
    val style: String? get() = option { it.style }
    val stock: String? get() = option { it.stock }
    val freeShipping: Boolean? get() = option { it.freeShipping } ?: product?.freeShipping
    val isLaunchProduct: Boolean get() = option { it.isLaunchProduct } ?: false
    val sizeVariants: List<EntryOptionWS>? get() = option { it.sizeVariants }
    val shipRestrictionDescription: String? get() = option { it.shipRestrictionDescription }
    val shipRestrictionMessage: String? get() = option { it.shipRestrictionMessage }
    val shippingRestrictionExists: Boolean? get() = option { it.shippingRestrictionExists }

    companion object {
        /**
         * Null gives an empty list; each EntryWS is wrapped as it is, not copied.
         */
        fun parseList(entries: List<EntryWS>?): List<Entry> = entries.orEmpty().map { Entry(it) }
    }
}
