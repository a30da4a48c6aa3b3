package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class WishListResponseWS(
    @field:Json(name = "wishLists") var wishLists: List<WishListItemResponseWS>? = null
)
