/*
 * Whether stock is available, and the quantity on hand.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCoreInventoryWS(
    var inventoryAvailable: Boolean? = null,
    var quantity: Int? = null
)
