/*
 * Callbacks a cart-core row makes, each handing back the row's item.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS

/** What a cart row hands back to the cart screen. */
interface CCoreCartItemClickListener {
    fun onDelete(name: String, productCode: String, item: CCoreCartItemsWS)
    fun onProductImageClick(item: CCoreCartItemsWS)
}
