package com.pelvarel.mobileapp.webservice.models

data class RegionWS(
    var countryIsocode: String? = null,
    var isocode: String? = null,
    var isocodeShort: String? = null,
    var name: String? = null
)
