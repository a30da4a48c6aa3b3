/*
 * Address that verifyAddress sends: country, region, street lines, postal code and town.
 */
package com.pelvarel.mobileapp.webservice.models

data class VerificationAddressWS(
    var country: CountryWS? = null,
    var region: RegionWS? = null,
    var line1: String? = null,
    var line2: String? = null,
    var postalCode: String? = null,
    var town: String? = null
)
