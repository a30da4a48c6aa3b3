package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class WishListItemResponseWS(
    @field:Json(name = "wishListId") var wishListId: String? = null,
    @field:Json(name = "name") var name: String? = null
)
