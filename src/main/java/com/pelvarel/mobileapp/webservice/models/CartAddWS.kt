package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CartAddWS(
    @field:Json(name = "productId") var productId: String? = null,
    @field:Json(name = "productQuantity") var productQuantity: Int? = null,
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "entryType") var entryType: String? = null,
    @field:Json(name = "fulfillmentMode") var fulfillmentMode: String? = null,
    @field:Json(name = "pickupStore") var pickupStore: String? = null,
    @field:Json(name = "totalUnitCount") var totalUnitCount: Int? = null,
    @field:Json(name = "totalPriceWithTax") var totalPriceWithTax: PriceWS? = null
)
