package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PaymentAuthorizationWS(
    @field:Json(name = "authAmounts") var authAmounts: List<AuthAmountWS>? = null
)
