package com.pelvarel.mobileapp.webservice.models

data class RegisterWS(
    var uid: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthday: String? = null,
    var postalCode: String? = null,
    var phoneNumber: String? = null
)
