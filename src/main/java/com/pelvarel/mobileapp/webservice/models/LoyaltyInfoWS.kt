package com.pelvarel.mobileapp.webservice.models

data class LoyaltyInfoWS(
    var loyaltyId: String? = null,
    var tier: String? = null,
    var points: Int? = null,
    var memberSince: String? = null
)
