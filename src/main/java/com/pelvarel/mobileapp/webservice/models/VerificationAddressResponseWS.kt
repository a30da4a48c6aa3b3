package com.pelvarel.mobileapp.webservice.models

data class VerificationAddressResponseWS(
    var suggestedAddresses: List<AddressWS>? = null,
    var deliveryAddress: AddressWS? = null,
    var paymentAddress: AddressWS? = null,
    var recordType: String? = null
)
