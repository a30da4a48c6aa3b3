package com.pelvarel.mobileapp.universalapplication.storage.models.loyalty

import com.pelvarel.mobileapp.webservice.models.CTLevelWS
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import io.realm.Realm

object LoyaltyInfoTransactions {
    fun getLoyaltyDB(realm: Realm): LoyaltyInfoDB? = realm.where(LoyaltyInfoDB::class.java).findFirst()

    /** Keeps [loyaltyInfoDB] as the one loyalty record, replacing any earlier one. */
    fun save(realm: Realm, loyaltyInfoDB: LoyaltyInfoDB) {
        realm.executeTransaction {
            it.delete(LoyaltyInfoDB::class.java)
            it.copyToRealm(loyaltyInfoDB)
        }
    }

    fun convertFromWS(loyaltyInfoWS: LoyaltyInfoWS): LoyaltyInfoDB = with(loyaltyInfoWS) {
        LoyaltyInfoDB(loyaltyId, tier, points, memberSince, loyaltyLifetime, cTUserProfileTier?.let {
            CTUserProfileTierDB(it.current_level?.toDB(), it.next_level?.toDB(), it.score_needed_to_reach)
        })
    }

    private fun CTLevelWS.toDB() = CTLevelDB(title, min_value)
}
