package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CCorePayPalDetailsWS(
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "payerId") var payerId: String? = null,
    @field:Json(name = "shippingAddress") var shippingAddress: CCorePayPalAddressWS? = null,
    @field:Json(name = "billingAddress") var billingAddress: CCorePayPalAddressWS? = null
)
