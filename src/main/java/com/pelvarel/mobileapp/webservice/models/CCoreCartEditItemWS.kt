/*
 * Request body changing an existing cart item, found by cartItemId.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreCartEditItemWS(
    var cartItemId: String? = null,
    var productSku: String? = null,
    var size: String? = null,
    var quantity: Int? = null
)
