package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class GiftCardPaymentInfoWS(
    @field:Json(name = "svcNumber") var svcNumber: String? = null,
    @field:Json(name = "formattedDeducedAmount") var formattedDeducedAmount: String? = null
)
