package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class WishListProductDeleteWS(
    @field:Json(name = "wishListId") var wishListId: String? = null,
    @field:Json(name = "sku") var sku: String? = null
)
