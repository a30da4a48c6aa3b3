/*
 * Reports a tapped size, with the colorways and SKU the size chooser passes along.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.listener

import com.pelvarel.mobileapp.webservice.models.PCoreColorWay
import com.pelvarel.mobileapp.webservice.models.PCorePDPSizeWS

interface SizeSelectionListener {
    /** [size] is null when the tapped size can't be chosen. */
    fun onSizeSelected(size: PCorePDPSizeWS?, variants: Array<PCoreColorWay>?, sku: String?)
}
