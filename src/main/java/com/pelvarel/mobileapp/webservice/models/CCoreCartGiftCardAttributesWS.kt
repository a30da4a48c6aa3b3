package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCoreCartGiftCardAttributesWS(
    @field:Json(name = "recipientName") var recipientName: String? = null,
    @field:Json(name = "recipientEmail") var recipientEmail: String? = null,
    @field:Json(name = "senderName") var senderName: String? = null,
    @field:Json(name = "message") var message: String? = null
)
