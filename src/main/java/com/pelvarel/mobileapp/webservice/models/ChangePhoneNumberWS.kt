/*
 * Request body with the new phone number as a string.
 */
package com.pelvarel.mobileapp.webservice.models

data class ChangePhoneNumberWS(
    var phoneNumber: String? = null
)
