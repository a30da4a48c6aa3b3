/*
 * Wish-list id, SKU and size of a product to add.
 */
package com.pelvarel.mobileapp.webservice.models

data class WishListProductWS(
    var wishListId: String? = null,
    var sku: String? = null,
    var size: String? = null
)
