package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartItemsWS(
    @field:Json(name = "cartItemId") var cartItemId: String? = null,
    @field:Json(name = "productSku") var productSku: String? = null,
    @field:Json(name = "productName") var productName: String? = null,
    @field:Json(name = "size") var size: String? = null,
    @field:Json(name = "quantity") var quantity: Int? = null,
    @field:Json(name = "fulfillmentType") var fulfillmentType: String? = null,
    @field:Json(name = "image") var image: String? = null,
    @field:Json(name = "price") var price: CCoreCartMiscellaneousPriceWS? = null,
    @field:Json(name = "totalPrice") var totalPrice: CCoreCartMiscellaneousPriceWS? = null
)
