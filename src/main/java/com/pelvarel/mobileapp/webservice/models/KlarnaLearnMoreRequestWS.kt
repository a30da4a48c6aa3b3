package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class KlarnaLearnMoreRequestWS(
    @field:Json(name = "amount") var amount: Double? = null,
    @field:Json(name = "currency") var currency: String? = null,
    @field:Json(name = "locale") var locale: String? = null
)
