package com.pelvarel.mobileapp.universalapplication.storage.models.mystore

import io.realm.Realm

object PreferredStoreTransactions {
    fun getPreferredStoreDB(realm: Realm): PreferredStoreDB? = realm.where(PreferredStoreDB::class.java).findFirst()
}
