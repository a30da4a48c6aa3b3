package com.pelvarel.mobileapp.webservice.models

data class OrderEntryItemWS(
    var entryNumber: Int? = null,
    var quantity: Int? = null,
    var sku: String? = null,
    var name: String? = null
)
