package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreAddPayPalWS(
    @field:Json(name = "nonce") var nonce: String? = null,
    @field:Json(name = "checkoutType") var checkoutType: String? = null,
    @field:Json(name = "type") var type: String? = null,
    @field:Json(name = "details") var details: CCorePayPalDetailsWS? = null
)
