/*
 * A size's UK and US equivalents, each as optional text.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCorePDPSizeVariantsWS(
    var uk: String? = null,
    var us: String? = null
)
