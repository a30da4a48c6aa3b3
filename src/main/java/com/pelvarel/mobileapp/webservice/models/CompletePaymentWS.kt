package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CompletePaymentWS(
    @field:Json(name = "cartId") var cartId: String? = null,
    @field:Json(name = "md") var md: String? = null,
    @field:Json(name = "paRes") var paRes: String? = null
)
