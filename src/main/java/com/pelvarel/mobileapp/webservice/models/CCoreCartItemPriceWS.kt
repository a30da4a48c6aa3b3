package com.pelvarel.mobileapp.webservice.models

data class CCoreCartItemPriceWS(
    var value: Double? = null,
    var formattedValue: String? = null,
    var originalPrice: Double? = null,
    var formattedOriginalPrice: String? = null,
    var currencyIso: String? = null
)
