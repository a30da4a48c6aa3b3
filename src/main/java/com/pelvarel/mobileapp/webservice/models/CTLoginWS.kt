/*
 * Response holding a single url, which is null when none is sent.
 */
package com.pelvarel.mobileapp.webservice.models

data class CTLoginWS(
    var url: String? = null
)
