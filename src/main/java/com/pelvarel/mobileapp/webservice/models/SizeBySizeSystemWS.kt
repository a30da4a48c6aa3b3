package com.pelvarel.mobileapp.webservice.models

data class SizeBySizeSystemWS(
    var sizeSystem: String? = null,
    var sizes: List<String>? = null
)
