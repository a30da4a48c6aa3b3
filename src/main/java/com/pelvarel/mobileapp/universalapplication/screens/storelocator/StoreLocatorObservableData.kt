/*
 * Carries one search's results as StoreLocatorActions posts them. StoreSearchResults is a plain
 * class holding an array, so two values are equal only when they share one results object.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.StoreWS

/** The last store search: the term searched and the stores found. */
data class StoreLocatorObservableData(
    val searchTerm: String? = null,
    val storeSearchResults: StoreSearchResults? = null
) {
    class StoreSearchResults(val stores: List<StoreWS>? = null, val sCoreStores: Array<SCoreStoreWS>? = null)
}
