package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartLoyaltyInfoWS(
    @field:Json(name = "availablePoints") var availablePoints: String? = null
)
