/*
 * Request flags asking for inventory and price-variation checks on the cart.
 */
package com.pelvarel.mobileapp.webservice.models

data class CartPricesWS(
    var checkInventory: Boolean? = null,
    var checkPriceVariation: Boolean? = null
)
