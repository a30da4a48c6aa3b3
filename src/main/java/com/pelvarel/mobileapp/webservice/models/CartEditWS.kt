package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CartEditWS(
    @field:Json(name = "entryNumber") var entryNumber: Int? = null,
    @field:Json(name = "productId") var productId: String? = null,
    @field:Json(name = "quantity") var quantity: Int? = null,
    @field:Json(name = "pickupStore") var pickupStore: String? = null,
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "giftCardType") var giftCardType: String? = null
)
