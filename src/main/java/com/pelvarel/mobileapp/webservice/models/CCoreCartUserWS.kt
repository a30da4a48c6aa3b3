package com.pelvarel.mobileapp.webservice.models

data class CCoreCartUserWS(
    var id: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var phoneCountry: String? = null
)
