package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PaymentMethodWS(
    @field:Json(name = "type") var type: String? = null,
    @field:Json(name = "name") var name: String? = null
)
