/*
 * Loyalty sign-up body. The five properties declared in the class body sit outside the
 * constructor, so equals, copy and toString ignore them, and they must be set after construction.
 */
package com.pelvarel.mobileapp.webservice.models

data class RegisterLoyaltyWS(
    var phoneNumber: String? = null,
    var postalCode: String? = null,
    var version: String? = null,
    var termsAccepted: Boolean? = null,
    var emailOptIn: Boolean? = null
) {
    var flxTcVersion: String? = null
    var country: CountryWS? = null
    var loyaltyFlxEmailOptIn: Boolean? = null
    var bannerEmailOptIn: Boolean? = null
    var gender: String? = null
}
