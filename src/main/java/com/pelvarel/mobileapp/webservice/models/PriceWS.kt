package com.pelvarel.mobileapp.webservice.models

data class PriceWS(
    var value: Double? = null,
    var currencyIso: String? = null,
    var formattedValue: String? = null
)
