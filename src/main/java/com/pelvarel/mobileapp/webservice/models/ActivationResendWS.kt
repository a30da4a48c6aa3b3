/*
 * A model with a single optional email, null unless set.
 */
package com.pelvarel.mobileapp.webservice.models

data class ActivationResendWS(
    var email: String? = null
)
