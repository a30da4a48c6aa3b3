/*
 * Request body holding an account's email, password, profile details and loyalty choices; every
 * field is nullable and starts as null.
 */
package com.pelvarel.mobileapp.webservice.models

data class MergeAccountWS(
    var email: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthday: String? = null,
    var phoneNumber: String? = null,
    var postalCode: String? = null,
    var version: String? = null,
    var loyaltyStatus: Boolean? = null,
    var loyaltyFlxEmailOptIn: Boolean? = null
)
