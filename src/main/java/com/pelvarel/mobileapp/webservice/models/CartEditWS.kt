/*
 * Request body editing the cart entry at entryNumber: its quantity, size, sku, store or gift card
 * type.
 */
package com.pelvarel.mobileapp.webservice.models

data class CartEditWS(
    var entryNumber: Int? = null,
    var productId: String? = null,
    var quantity: Int? = null,
    var pickupStore: String? = null,
    var size: String? = null,
    var sku: String? = null,
    var giftCardType: String? = null
)
