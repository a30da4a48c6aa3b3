/*
 * Request body choosing a delivery mode by its code.
 */
package com.pelvarel.mobileapp.webservice.models

data class DeliveryModeUpdateWS(
    var code: String? = null
)
