package com.pelvarel.mobileapp.universalapplication.storage.models.mystore

import io.realm.RealmObject

/** The store the customer chose for pick-ups. */
open class PreferredStoreDB(
    var storeId: String? = null,
    var name: String? = null
) : RealmObject()
