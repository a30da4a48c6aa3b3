/*
 * Wraps one AddressWS as a shipping-address body.
 */
package com.pelvarel.mobileapp.webservice.models

data class ShippingAddressWS(
    var address: AddressWS? = null
)
