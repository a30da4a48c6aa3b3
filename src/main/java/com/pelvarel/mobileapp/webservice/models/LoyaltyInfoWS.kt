/*
 * The member's loyalty profile and tier progress. CTUserProfileTierWS and CTLevelWS keep the
 * platform's snake_case names as their Kotlin property names, so Moshi matches those JSON keys
 * without any @Json annotation.
 */
package com.pelvarel.mobileapp.webservice.models

data class LoyaltyInfoWS(
    var loyaltyId: String? = null,
    var tier: String? = null,
    var points: Int? = null,
    var memberSince: String? = null,
    /** Points earned over the membership, spent ones included; they decide the tier. */
    var loyaltyLifetime: String? = null,
    var cTUserProfileTier: CTUserProfileTierWS? = null,
    /** The best FLX Cash reward the member can spend now, e.g. "10"; "0" or none when there is none. */
    var topAvailableReward: String? = null
)

/** The member's tier and the next one, as the loyalty platform reports them. */
data class CTUserProfileTierWS(
    var current_level: CTLevelWS? = null,
    var next_level: CTLevelWS? = null,
    var score_needed_to_reach: Int? = null
)

/**
 * A tier's title and its threshold, with the threshold kept as a string, as sent.
 */
data class CTLevelWS(
    var title: String? = null,
    var min_value: String? = null
)
