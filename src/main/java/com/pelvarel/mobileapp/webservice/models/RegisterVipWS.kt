/*
 * Body carrying the VIP number to register.
 */
package com.pelvarel.mobileapp.webservice.models

data class RegisterVipWS(
    var vipNumber: String? = null
)
