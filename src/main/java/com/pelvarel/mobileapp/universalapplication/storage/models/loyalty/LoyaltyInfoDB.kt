/*
 * Realm records of the loyalty membership, nested as membership, then tier, then current and next
 * level; LoyaltyInfoTransactions keeps only one membership record.
 */
package com.pelvarel.mobileapp.universalapplication.storage.models.loyalty

import io.realm.RealmObject

/** The customer's loyalty membership as last fetched. */
open class LoyaltyInfoDB(
    var loyaltyId: String? = null,
    var tier: String? = null,
    var points: Int? = null,
    var memberSince: String? = null,
    var loyaltyLifetime: String? = null,
    var cTUserProfileTier: CTUserProfileTierDB? = null,
    /** The best FLX cash reward the member can take now, as the service formats it. */
    var topAvailableReward: String? = null
) : RealmObject()

/**
 * The member's tier progress: the current level, the next level and the score needed to reach it.
 */
open class CTUserProfileTierDB(
    var current_level: CTLevelDB? = null,
    var next_level: CTLevelDB? = null,
    var score_needed_to_reach: Int? = null
) : RealmObject()

/**
 * One tier level; min_value is kept as the string it arrived as.
 */
open class CTLevelDB(
    var title: String? = null,
    var min_value: String? = null
) : RealmObject()
