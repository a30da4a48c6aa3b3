/*
 * A store with its number, names and address, distance as a number, and stock availability.
 */
package com.pelvarel.mobileapp.webservice.models

data class SCoreStoreWS(
    var id: String? = null,
    var storeNumber: String? = null,
    var name: String? = null,
    var displayName: String? = null,
    var address: StoreAddressWS? = null,
    var distance: Double? = null,
    var inventoryAvailable: Boolean? = null
)
