package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class WishListCreateWS(
    @field:Json(name = "name") var name: String? = null
)
