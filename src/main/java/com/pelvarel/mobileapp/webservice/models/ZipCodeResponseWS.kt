/*
 * City, state and suggested addresses found for a postcode.
 */
package com.pelvarel.mobileapp.webservice.models

data class ZipCodeResponseWS(
    var city: String? = null,
    var state: String? = null,
    var suggestedAddresses: List<AddressWS>? = null
)
