package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class AddressListWS(
    @field:Json(name = "additionalAddress") var additionalAddress: List<AddressWS>? = null,
    @field:Json(name = "defaultBillingAddress") var defaultBillingAddress: AddressWS? = null,
    @field:Json(name = "defaultShippingAddress") var defaultShippingAddress: AddressWS? = null
)
