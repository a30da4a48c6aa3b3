package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CartPricesWS(
    @field:Json(name = "totalPriceWithTax") var totalPriceWithTax: PriceWS? = null,
    @field:Json(name = "subTotal") var subTotal: PriceWS? = null,
    @field:Json(name = "totalTax") var totalTax: PriceWS? = null,
    @field:Json(name = "deliveryCost") var deliveryCost: PriceWS? = null
)
