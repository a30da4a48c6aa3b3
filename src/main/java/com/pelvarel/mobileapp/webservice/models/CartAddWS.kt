/*
 * Add-to-cart model: product, quantity, size and fulfilment choice, plus totalUnitCount and
 * totalPriceWithTax for the cart.
 */
package com.pelvarel.mobileapp.webservice.models

data class CartAddWS(
    var productId: String? = null,
    var productQuantity: Int? = null,
    var size: String? = null,
    var sku: String? = null,
    var entryType: String? = null,
    var fulfillmentMode: String? = null,
    var pickupStore: String? = null,
    var totalUnitCount: Int? = null,
    var totalPriceWithTax: PriceWS? = null
)
