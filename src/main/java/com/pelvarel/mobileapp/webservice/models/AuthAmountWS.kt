package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class AuthAmountWS(
    @field:Json(name = "amount") var amount: String? = null,
    @field:Json(name = "type") var type: String? = null,
    @field:Json(name = "status") var status: String? = null
)
