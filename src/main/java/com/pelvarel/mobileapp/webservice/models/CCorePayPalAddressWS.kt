/*
 * An address in PayPal's fields, with a two-letter country code, used for shipping and billing in
 * CCorePayPalDetailsWS.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCorePayPalAddressWS(
    var recipientName: String? = null,
    var locality: String? = null,
    var line1: String? = null,
    var postalCode: String? = null,
    var countryCodeAlpha2: String? = null,
    var region: String? = null,
    var addressType: String? = null
)
