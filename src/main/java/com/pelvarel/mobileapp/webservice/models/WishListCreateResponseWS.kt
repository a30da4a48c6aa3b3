/*
 * Id of the wish list the server just created.
 */
package com.pelvarel.mobileapp.webservice.models

data class WishListCreateResponseWS(
    var wishListId: String? = null
)
