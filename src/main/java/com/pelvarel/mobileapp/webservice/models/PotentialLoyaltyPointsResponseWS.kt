/*
 * The loyalty points an estimate returned, carried as text.
 */
package com.pelvarel.mobileapp.webservice.models

data class PotentialLoyaltyPointsResponseWS(
    var points: String? = null
)
