package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartItemCountWS(
    @field:Json(name = "totalItemCount") var totalItemCount: Int? = null
)
