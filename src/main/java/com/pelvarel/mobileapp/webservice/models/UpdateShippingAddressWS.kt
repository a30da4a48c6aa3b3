package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class UpdateShippingAddressWS(
    @field:Json(name = "addressId") var addressId: String? = null
)
