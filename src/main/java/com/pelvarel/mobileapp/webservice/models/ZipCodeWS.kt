/*
 * Postal code and country sent for a location look-up.
 */
package com.pelvarel.mobileapp.webservice.models

data class ZipCodeWS(
    var postalCode: String? = null,
    var country: CountryWS? = null
)
