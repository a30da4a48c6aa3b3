/*
 * Request body carrying one promo code for the cart.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreCartPromoWS(
    var promoCode: String? = null
)
