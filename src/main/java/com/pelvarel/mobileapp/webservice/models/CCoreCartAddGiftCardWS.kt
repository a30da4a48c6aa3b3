/*
 * Request body applying a gift card by its number and pin.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreCartAddGiftCardWS(
    var number: String? = null,
    var pin: String? = null
)
