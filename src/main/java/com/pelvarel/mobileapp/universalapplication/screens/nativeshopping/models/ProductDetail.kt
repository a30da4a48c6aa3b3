package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models

import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.ProductSizeChartGridMapWS

/**
 * A product on the legacy product page: its name and brand, and its variants (colourways), one of
 * them shown. Sizes and pictures belong to the variant; the size chart, to the product.
 */
class ProductDetail(
    var name: String? = null,
    var brand: String? = null,
    var variants: List<Variant> = emptyList(),
    var currentVariant: Variant? = null,
    var sizeChart: List<ProductSizeChartGridMapWS>? = null
) {
    /** One colourway: its SKU, colour, price, sizes and the pictures of the carousel. */
    class Variant(
        var sku: String? = null,
        var color: String? = null,
        var price: PriceWS? = null,
        var sizes: List<ProductSize> = emptyList(),
        var carouselImages: List<String>? = null
    )
}
