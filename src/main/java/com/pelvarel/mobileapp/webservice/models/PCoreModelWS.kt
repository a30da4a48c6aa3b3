/*
 * The product model's sports, null when the answer lacks them.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCoreModelWS(
    var sports: List<String>? = null
)
