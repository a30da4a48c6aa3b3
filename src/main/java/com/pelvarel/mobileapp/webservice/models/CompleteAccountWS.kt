/*
 * Request body filling in a user's birthday, postal code and phone number.
 */
package com.pelvarel.mobileapp.webservice.models

data class CompleteAccountWS(
    var userId: String? = null,
    var birthday: String? = null,
    var postalCode: String? = null,
    var phoneNumber: String? = null
)
