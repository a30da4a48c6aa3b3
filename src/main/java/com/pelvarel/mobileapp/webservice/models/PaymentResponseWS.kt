package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PaymentResponseWS(
    @field:Json(name = "payments") var payments: List<PaymentWS>? = null
)
