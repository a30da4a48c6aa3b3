package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class RegisterVipWS(
    @field:Json(name = "vipNumber") var vipNumber: String? = null
)
