/*
 * One wish list's id and name, as listed.
 */
package com.pelvarel.mobileapp.webservice.models

data class WishListItemResponseWS(
    var wishListId: String? = null,
    var name: String? = null
)
