/*
 * Body carrying a single token to validate.
 */
package com.pelvarel.mobileapp.webservice.models

data class ValidateTokenBody(
    var token: String? = null
)
