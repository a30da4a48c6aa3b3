/*
 * Request body with the new postal code as a string.
 */
package com.pelvarel.mobileapp.webservice.models

data class ChangePostalCodeWS(
    var postalCode: String? = null
)
