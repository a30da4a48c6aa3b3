/*
 * Parcelable search hit: SKU, name, image, gross and net PriceWS, free-shipping flag and option
 * levels.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSearchWS(
    var sku: String? = null,
    var name: String? = null,
    var image: String? = null,
    var price: PriceWS? = null,
    var priceNet: PriceWS? = null,
    var freeShipping: Boolean? = null,
    /** The product's option levels (style, then size), each with the variant chosen. */
    var baseOptions: List<BaseOptionWS>? = null
) : Parcelable
