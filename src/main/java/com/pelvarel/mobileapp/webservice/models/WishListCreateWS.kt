/*
 * Body naming a wish list to create.
 */
package com.pelvarel.mobileapp.webservice.models

data class WishListCreateWS(
    var name: String? = null
)
