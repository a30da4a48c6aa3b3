package com.pelvarel.mobileapp.webservice.models

data class HomeNavSearchWS(
    var query: String? = null,
    var sort: String? = null
)
