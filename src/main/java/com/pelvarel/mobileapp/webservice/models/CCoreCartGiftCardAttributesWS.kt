package com.pelvarel.mobileapp.webservice.models

data class CCoreCartGiftCardAttributesWS(
    var recipientName: String? = null,
    var email: String? = null,
    var senderName: String? = null,
    var message: String? = null
)
