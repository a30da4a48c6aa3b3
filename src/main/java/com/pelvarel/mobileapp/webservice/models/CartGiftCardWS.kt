/*
 * The gift card to apply, given by svcNumber and pin.
 */
package com.pelvarel.mobileapp.webservice.models

data class CartGiftCardWS(
    var svcNumber: String? = null,
    var pin: String? = null
)
