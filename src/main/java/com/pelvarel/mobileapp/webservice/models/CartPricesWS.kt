package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

/** What a cart fetch should check again: stock and price changes. */
data class CartPricesWS(
    @field:Json(name = "checkInventory") var checkInventory: Boolean? = null,
    @field:Json(name = "checkPriceVariation") var checkPriceVariation: Boolean? = null
)
