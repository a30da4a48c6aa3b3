/*
 * Response with the cart's total item count, which is null when it is not sent.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreCartItemCountWS(
    var totalItemCount: Int? = null
)
