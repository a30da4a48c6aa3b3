/*
 * One product-page size with its UK/US variants, stock and active flag. currentSelectedSize is
 * declared outside the constructor, so equals, copy and toString ignore it.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCorePDPSizeWS(
    var size: String? = null,
    var sizeVariants: PCorePDPSizeVariantsWS? = null,
    var inventory: PCoreInventoryWS? = null,
    var active: Boolean? = null
) {
    /** The size as the page shows it in the chosen size system; not part of the answer. */
    @Transient
    var currentSelectedSize: String? = null
}
