/*
 * Request body with the amount, currency and locale for the learn-more content.
 */
package com.pelvarel.mobileapp.webservice.models

data class KlarnaLearnMoreRequestWS(
    var amount: Double? = null,
    var currency: String? = null,
    var locale: String? = null
)
