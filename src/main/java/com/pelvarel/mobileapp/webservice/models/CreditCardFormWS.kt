package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CreditCardFormWS(
    @field:Json(name = "cardNumber") var cardNumber: String? = null,
    @field:Json(name = "expiryMonth") var expiryMonth: String? = null,
    @field:Json(name = "expiryYear") var expiryYear: String? = null,
    @field:Json(name = "securityCode") var securityCode: String? = null
)
