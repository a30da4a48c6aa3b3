/*
 * A product SKU, quantity and price to estimate points for.
 */
package com.pelvarel.mobileapp.webservice.models

data class PotentialLoyaltyPointsWS(
    var productSku: String? = null,
    var quantity: Int? = null,
    var price: Double? = null
)
