package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PaymentKeyWS(
    @field:Json(name = "key") var key: String? = null
)
