package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class VerificationAddressResponseWS(
    @field:Json(name = "suggestedAddresses") var suggestedAddresses: List<AddressWS>? = null,
    @field:Json(name = "deliveryAddress") var deliveryAddress: AddressWS? = null,
    @field:Json(name = "paymentAddress") var paymentAddress: AddressWS? = null,
    @field:Json(name = "recordType") var recordType: String? = null
)
