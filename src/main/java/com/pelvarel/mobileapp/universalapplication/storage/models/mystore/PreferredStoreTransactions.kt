/*
 * Keeps exactly one preferred-store record in Realm and reads it back.
 */
package com.pelvarel.mobileapp.universalapplication.storage.models.mystore

import io.realm.Realm

object PreferredStoreTransactions {
    /**
     * Null when no preferred store has been saved.
     */
    fun getPreferredStoreDB(realm: Realm): PreferredStoreDB? = realm.where(PreferredStoreDB::class.java).findFirst()

    /** Keeps [preferredStoreDB] as the one preferred store, replacing any earlier one. */
    fun save(realm: Realm, preferredStoreDB: PreferredStoreDB) {
        realm.executeTransaction {
            it.delete(PreferredStoreDB::class.java)
            it.copyToRealm(preferredStoreDB)
        }
    }
}
