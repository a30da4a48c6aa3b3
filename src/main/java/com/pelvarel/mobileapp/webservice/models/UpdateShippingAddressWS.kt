/*
 * Body naming the address id to use for shipping.
 */
package com.pelvarel.mobileapp.webservice.models

data class UpdateShippingAddressWS(
    var addressId: String? = null
)
