/*
 * A style's main and secondary colours and its structured price.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCoreStyleWS(
    var color: String? = null,
    var secondaryColors: String? = null,
    var price: PCorePriceWS? = null
)
