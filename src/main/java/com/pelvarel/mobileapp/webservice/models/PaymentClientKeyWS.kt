/*
 * Holds one client key string, null when absent.
 */
package com.pelvarel.mobileapp.webservice.models

data class PaymentClientKeyWS(
    var clientKey: String? = null
)
