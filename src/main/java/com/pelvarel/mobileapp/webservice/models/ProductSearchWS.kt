package com.pelvarel.mobileapp.webservice.models

data class ProductSearchWS(
    var sku: String? = null,
    var name: String? = null,
    var image: String? = null,
    var price: PriceWS? = null,
    var priceNet: PriceWS? = null
)
