/*
 * A list of promo strings, null when the answer has none.
 */
package com.pelvarel.mobileapp.webservice.models

data class PromoWS(
    var promos: List<String>? = null
)
