package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CreditCardTokenWS(
    @field:Json(name = "token") var token: String? = null
)
