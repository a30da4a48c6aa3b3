/*
 * Learn-more response: a url to open and content to show.
 */
package com.pelvarel.mobileapp.webservice.models

data class KlarnaLearnMoreResponseWS(
    var url: String? = null,
    var content: String? = null
)
