/*
 * Wish-list id and SKU identifying a product to remove.
 */
package com.pelvarel.mobileapp.webservice.models

data class WishListProductDeleteWS(
    var wishListId: String? = null,
    var sku: String? = null
)
