package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class DeliveryModeUpdateWS(
    @field:Json(name = "code") var code: String? = null
)
