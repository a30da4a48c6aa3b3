/*
 * The callbacks a legacy cart row makes to its screen, each carrying the entry's number, product,
 * quantity, size and sku.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cart

import com.pelvarel.mobileapp.cart.models.Entry

/** What a cart row asks of its screen. */
interface CartItemClickListener {
    /** Pick a store to collect the entry from. */
    fun onCartStoreLocatorForBopis(cartEntryNumber: Int?, productId: String, quantity: Int, size: String, sku: String)

    fun onDelete(productName: String, entry: Entry)

    /**
     * Unlike the store locator call, editing also passes the entry's type.
     */
    fun onEdit(cartEntryNumber: Int?, productId: String, quantity: Int, size: String, sku: String, entryType: String)

    fun onProductImageClick(entry: Entry?)
}
