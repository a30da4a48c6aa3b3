package com.pelvarel.mobileapp.webservice.models

data class CCoreAppliedPromotionWS(
    var code: String? = null,
    var description: String? = null,
    var isMember: Boolean? = null
)
