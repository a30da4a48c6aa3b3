/*
 * Body naming the store id to make the preferred store.
 */
package com.pelvarel.mobileapp.webservice.models

data class SetPreferredStoreWS(
    var storeId: String? = null
)
