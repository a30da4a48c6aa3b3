package com.pelvarel.mobileapp.webservice.models

data class RegisterLoyaltyWS(
    var phoneNumber: String? = null,
    var postalCode: String? = null,
    var version: String? = null,
    var termsAccepted: Boolean? = null,
    var emailOptIn: Boolean? = null
)
