/*
 * Takes the tapped item itself rather than its position, so the receiver needs no access to the
 * list.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch

import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS

/** Told which tile of a navigation grid was tapped. */
interface OnRecyclerViewGridItemClickListener {
    fun onItemClick(item: HomeNavSectionItemWS)
}
