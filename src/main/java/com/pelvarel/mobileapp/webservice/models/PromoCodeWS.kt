package com.pelvarel.mobileapp.webservice.models

data class PromoCodeWS(
    var voucherId: String? = null
)
