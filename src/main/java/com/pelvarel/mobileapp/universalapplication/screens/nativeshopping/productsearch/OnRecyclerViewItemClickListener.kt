/*
 * ProductSearchAdapter calls this with the product bound to the row and that row's position at
 * bind time.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch

import com.pelvarel.mobileapp.webservice.models.ProductSearchWS

/** Told which product of a list was tapped, and its place in the list (from 0). */
interface OnRecyclerViewItemClickListener {
    fun onProductItemClick(productSearchWS: ProductSearchWS, index: Int)
}
