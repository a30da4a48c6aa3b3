/*
 * The preferred store's id together with its store details.
 */
package com.pelvarel.mobileapp.webservice.models

data class PreferredStoreWS(
    var storeId: String? = null,
    var store: SCoreStoreWS? = null
)
