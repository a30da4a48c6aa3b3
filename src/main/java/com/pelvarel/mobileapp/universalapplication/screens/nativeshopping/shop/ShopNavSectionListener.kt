/*
 * Callback a screen implements to receive a tap on a whole shop navigation section.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS

interface ShopNavSectionListener {
    fun onNavSectionClick(sectionWS: HomeNavSectionWS)
}
