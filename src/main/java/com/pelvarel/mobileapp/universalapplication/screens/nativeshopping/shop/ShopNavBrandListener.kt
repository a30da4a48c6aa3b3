/*
 * Receives the navigation item of a tapped brand row.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS

interface ShopNavBrandListener {
    fun onNavSectionItemClick(item: HomeNavSectionItemWS)
}
