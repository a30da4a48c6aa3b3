package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PaymentClientKeyWS(
    @field:Json(name = "clientKey") var clientKey: String? = null
)
