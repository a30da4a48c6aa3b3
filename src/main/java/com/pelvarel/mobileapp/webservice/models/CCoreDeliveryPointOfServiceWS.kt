package com.pelvarel.mobileapp.webservice.models

data class CCoreDeliveryPointOfServiceWS(
    var name: String? = null,
    var displayName: String? = null,
    var address: CCoreStoreAddressWS? = null
)
