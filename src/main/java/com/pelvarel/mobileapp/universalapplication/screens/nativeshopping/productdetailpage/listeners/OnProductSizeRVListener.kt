/*
 * Reports a tapped product size, with its SKU and both price numbers, to whoever listens to the
 * size list.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners

import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductSize

interface OnProductSizeRVListener {
    fun onProductSizeBucketClick(productSize: ProductSize, sku: String, price: Double, priceValue: Double)
}
