package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ShippingAddressWS(
    @field:Json(name = "address") var address: AddressWS? = null
)
