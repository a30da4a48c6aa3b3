/*
 * Request body adding a product to the cart. Unlike in CCoreCartEditItemWS, quantity travels here
 * as a String.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreCartAddWS(
    var productSku: String? = null,
    var size: String? = null,
    var systemSize: String? = null,
    var giftCardAttributes: CCoreCartGiftCardAttributesWS? = null,
    var quantity: String? = null,
    var entryType: String? = null,
    var gcMessage: String? = null,
    var fulfillmentMode: String? = null,
    var pickupStore: String? = null
)
