/*
 * Request body giving how many head starts to redeem.
 */
package com.pelvarel.mobileapp.webservice.models

data class HeadStartRedeemBodyWS(
    var headStarts: Int? = null
)
