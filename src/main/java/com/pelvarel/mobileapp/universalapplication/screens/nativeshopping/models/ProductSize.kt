package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models

import com.pelvarel.mobileapp.universalapplication.utils.ProductSizeSystem
import com.pelvarel.mobileapp.webservice.models.PriceWS

/** One size of a product's variant on the legacy product page, with its SKU and prices. */
data class ProductSize(
    var size: String? = null,
    var code: String? = null,
    var price: PriceWS? = null,
    var priceNet: PriceWS? = null,
    var isProductSizeEnabled: Boolean = false,
    var isProductSizeSelected: Boolean = false,
    var sizeSystem: ProductSizeSystem? = null,
    var sizeUS: String? = null,
    var sizeUK: String? = null
)
