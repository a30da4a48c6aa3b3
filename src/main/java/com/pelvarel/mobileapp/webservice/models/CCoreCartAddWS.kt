package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartAddWS(
    @field:Json(name = "productSku") var productSku: String? = null,
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "systemSize") var systemSize: String? = null,
    @field:Json(name = "giftCardAttributes") var giftCardAttributes: CCoreCartGiftCardAttributesWS? = null,
    @field:Json(name = "quantity") var quantity: String? = null,
    @field:Json(name = "entryType") var entryType: String? = null,
    @field:Json(name = "gcMessage") var gcMessage: String? = null,
    @field:Json(name = "fulfillmentMode") var fulfillmentMode: String? = null,
    @field:Json(name = "pickupStore") var pickupStore: String? = null
)
