/*
 * The user's wish lists, each with an id and a name.
 */
package com.pelvarel.mobileapp.webservice.models

data class WishListResponseWS(
    var wishLists: List<WishListItemResponseWS>? = null
)
