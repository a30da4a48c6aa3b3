/*
 * A user's addresses: the extra ones as a non-null list, plus optional default billing and
 * shipping addresses.
 */
package com.pelvarel.mobileapp.webservice.models

data class AddressListWS(
    var additionalAddress: List<AddressWS> = emptyList(),
    var defaultBillingAddress: AddressWS? = null,
    var defaultShippingAddress: AddressWS? = null
)
