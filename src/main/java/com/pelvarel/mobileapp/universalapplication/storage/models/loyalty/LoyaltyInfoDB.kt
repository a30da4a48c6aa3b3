package com.pelvarel.mobileapp.universalapplication.storage.models.loyalty

import io.realm.RealmObject

/** The customer's loyalty membership as last fetched. */
open class LoyaltyInfoDB(
    var loyaltyId: String? = null,
    var tier: String? = null,
    var points: Int? = null,
    var memberSince: String? = null
) : RealmObject()
