package com.pelvarel.mobileapp.webservice.models

data class CountryWS(
    var isocode: String? = null,
    var name: String? = null
)
