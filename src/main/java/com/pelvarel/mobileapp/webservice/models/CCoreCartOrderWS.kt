package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartOrderWS(
    @field:Json(name = "cartId") var cartId: String? = null,
    @field:Json(name = "securityCode") var securityCode: String? = null,
    @field:Json(name = "paymentMethod") var paymentMethod: String? = null,
    @field:Json(name = "paymentPayLoad") var paymentPayLoad: String? = null,
    @field:Json(name = "returnUrl") var returnUrl: String? = null,
    @field:Json(name = "browserInfo") var browserInfo: BrowserInfoWS? = null
)
