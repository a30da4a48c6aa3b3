/*
 * Lets the product page header report which where-to-buy store the user picked; the store may be
 * null.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners

import com.pelvarel.mobileapp.webservice.models.StoreWS

interface OnHeaderActionListener {
    /** [storeNumber] is the store's 1-based place in the list, as the row shows it. */
    fun onWhereToBuyStoreSelected(store: StoreWS?, storeNumber: Int)
}
