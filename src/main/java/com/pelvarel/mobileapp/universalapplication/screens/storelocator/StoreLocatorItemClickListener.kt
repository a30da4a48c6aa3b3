/*
 * The callbacks a store row raises: opening its details, setting it as my store, shopping its
 * inventory, changes to the reserved stores or their cap being hit, and adding or editing a cart
 * product.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import android.os.Bundle
import com.pelvarel.mobileapp.webservice.models.StoreWS

/** What the store rows (list and map) report to their screen. */
interface StoreLocatorItemClickListener {
    fun onDetailClicked(bundle: Bundle?, store: StoreWS, position: Int)
    fun setMyStoreClicked(fromPreferences: Boolean, store: StoreWS, position: Int)
    fun shopStoreInventory(storeName: String?)
    fun reservedStoreDataChanged(stores: List<StoreWS>, position: Int)
    fun reservedStoreMaxReached()
    fun addSCoreProductToCart(cartId: String?, productId: String, quantity: Int?, sku: String, size: String)
    fun editSCoreProductInCart(entryNumber: Long?, cartId: String?, productId: String?, quantity: Int?, size: String?, sku: String?)
}
