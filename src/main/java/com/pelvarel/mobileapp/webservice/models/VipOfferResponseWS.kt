/*
 * The VIP offers returned, null when the answer carries none.
 */
package com.pelvarel.mobileapp.webservice.models

data class VipOfferResponseWS(
    var offersResponse: List<VipOfferWS>? = null
)
