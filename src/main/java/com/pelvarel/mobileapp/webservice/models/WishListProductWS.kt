package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class WishListProductWS(
    @field:Json(name = "wishListId") var wishListId: String? = null,
    @field:Json(name = "sku") var sku: String? = null,
    @field:Json(name = "size") var size: String? = null
)
