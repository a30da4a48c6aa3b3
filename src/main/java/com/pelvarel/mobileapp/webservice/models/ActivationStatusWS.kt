package com.pelvarel.mobileapp.webservice.models

data class ActivationStatusWS(
    var ssoComplete: Boolean? = null,
    var userId: String? = null
)
