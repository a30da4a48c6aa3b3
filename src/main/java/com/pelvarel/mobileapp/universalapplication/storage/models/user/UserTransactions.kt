/*
 * Reads and writes the one stored customer in Realm, and converts the web service's UserWS into
 * the stored UserDB. save is the only writer here. It deletes every UserDB before copying the new
 * one in, so getUserDB, which takes the first row, sees only that customer. Prices are copied into
 * new PriceDB objects.
 */
package com.pelvarel.mobileapp.universalapplication.storage.models.user

import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import io.realm.Realm

object UserTransactions {
    /** The stored customer, or null when nobody is signed in. */
    fun getUserDB(realm: Realm = Realm.getDefaultInstance()): UserDB? = realm.where(UserDB::class.java).findFirst()

    /** Stores [userDB] as the one signed-in customer, replacing any earlier one. */
    fun save(realm: Realm, userDB: UserDB) {
        // executeTransaction cancels the whole transaction when its block throws, so a failing
        // copyToRealm also undoes the delete.
        realm.executeTransaction {
            // Clears every stored customer first, which keeps the single-row rule that getUserDB
            // depends on.
            it.delete(UserDB::class.java)
            // copyToRealm stores a managed copy; the userDB passed in stays an unmanaged object.
            it.copyToRealm(userDB)
        }
    }

    /** The account's login (its uid) is the customer's e-mail address. */
    fun convertFromWS(userWS: UserWS): UserDB = UserDB(
        uid = userWS.uid,
        customerID = userWS.customerID,
        cCoreCustomerId = userWS.cCoreCustomerId,
        crowdTwistId = userWS.crowdTwistId,
        firstName = userWS.firstName,
        lastName = userWS.lastName,
        emailAddress = userWS.uid,
        birthday = userWS.birthday,
        phoneNumber = userWS.phoneNumber,
        postalCode = userWS.postalCode,
        flxNumber = userWS.vipNumber,
        loyaltyStatus = userWS.loyaltyStatus,
        vipNumber = userWS.vipNumber,
        loyaltyLevel = userWS.loyaltyLevel,
        gender = userWS.gender,
        points = userWS.points,
        tier = userWS.tier,
        isVipUser = userWS.isVipUser,
        dollarsSpent = userWS.dollarsSpent?.toDB(),
        loyaltyTargetThreshold = userWS.loyaltyTargetThreshold?.toDB(),
        dollarsNeedToSpend = userWS.dollarsNeedToSpend?.toDB()
    )

    /**
     * Builds a new PriceDB with the same value and formatted text; nulls pass through as nulls.
     */
    private fun PriceWS.toDB() = PriceDB(value, formattedValue)
}
