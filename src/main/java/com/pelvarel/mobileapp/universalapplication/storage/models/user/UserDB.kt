/*
 * Models the signed-in customer's profile as a Realm object, with money amounts held in nested
 * PriceDB rows. UserTransactions fills it from the web model and keeps at most one stored copy,
 * which getDefaultInstance reads back. Every field is nullable with a null default, which also
 * gives Realm the no-argument constructor it needs.
 */
package com.pelvarel.mobileapp.universalapplication.storage.models.user

import com.pelvarel.mobileapp.webservice.models.CountryWS
import io.realm.RealmObject

/** The signed-in customer's profile as stored on the device. */
open class UserDB(
    var uid: String? = null,
    var customerID: String? = null,
    var cCoreCustomerId: String? = null,
    var crowdTwistId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var emailAddress: String? = null,
    var birthday: String? = null,
    var phoneNumber: String? = null,
    var postalCode: String? = null,
    var flxNumber: String? = null,
    var loyaltyStatus: Boolean? = null,
    var vipNumber: String? = null,
    var loyaltyLevel: String? = null,
    var gender: String? = null,
    var points: Int? = null,
    var tier: String? = null,
    /** The country of the customer's phone and postal code, when the account names one. */
    var country: CountryWS? = null,
    var isVipUser: Boolean? = null,
    var dollarsSpent: PriceDB? = null,
    var loyaltyTargetThreshold: PriceDB? = null,
    var dollarsNeedToSpend: PriceDB? = null
) : RealmObject() {
    /**
     * getDefaultInstance goes through UserTransactions.getUserDB with its default Realm, so it
     * returns whatever save last stored.
     */
    companion object {
        /** The signed-in customer, or null when nobody is signed in. */
        fun getDefaultInstance(): UserDB? = UserTransactions.getUserDB()
    }
}

/**
 * A money amount as the server sends it: the number, and the text already formatted for display.
 */
open class PriceDB(
    var value: Double? = null,
    var formattedValue: String? = null
) : RealmObject()
