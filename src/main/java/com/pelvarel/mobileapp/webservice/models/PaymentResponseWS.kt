/*
 * The payments in a payment answer, possibly null.
 */
package com.pelvarel.mobileapp.webservice.models

data class PaymentResponseWS(
    var payments: List<PaymentWS>? = null
)
