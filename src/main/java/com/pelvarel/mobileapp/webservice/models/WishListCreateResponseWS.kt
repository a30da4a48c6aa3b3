package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class WishListCreateResponseWS(
    @field:Json(name = "wishListId") var wishListId: String? = null
)
