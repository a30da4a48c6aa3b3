/*
 * Carries a single status string, null when absent.
 */
package com.pelvarel.mobileapp.webservice.models

data class StatusActionWS(
    var status: String? = null
)
