package com.pelvarel.mobileapp.webservice.models

data class AddressListWS(
    var additionalAddress: List<AddressWS>? = null,
    var defaultBillingAddress: AddressWS? = null,
    var defaultShippingAddress: AddressWS? = null
)
