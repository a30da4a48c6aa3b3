/*
 * The stores found by a store-finder search, possibly null.
 */
package com.pelvarel.mobileapp.webservice.models

data class StoreFinderSearchPageWS(
    var stores: List<StoreWS>? = null
)
