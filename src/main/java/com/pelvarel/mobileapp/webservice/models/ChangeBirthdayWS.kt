/*
 * Request body with the new birthday as a string.
 */
package com.pelvarel.mobileapp.webservice.models

data class ChangeBirthdayWS(
    var birthday: String? = null
)
