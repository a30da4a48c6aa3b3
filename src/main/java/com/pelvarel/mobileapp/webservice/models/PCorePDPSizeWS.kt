package com.pelvarel.mobileapp.webservice.models

data class PCorePDPSizeWS(
    var size: String? = null,
    var sizeVariants: PCorePDPSizeVariantsWS? = null,
    var inventory: PCoreInventoryWS? = null,
    var active: Boolean? = null
)
