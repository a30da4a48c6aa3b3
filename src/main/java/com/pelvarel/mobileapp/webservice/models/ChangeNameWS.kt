/*
 * Request body with the new first and last name.
 */
package com.pelvarel.mobileapp.webservice.models

data class ChangeNameWS(
    var firstName: String? = null,
    var lastName: String? = null
)
