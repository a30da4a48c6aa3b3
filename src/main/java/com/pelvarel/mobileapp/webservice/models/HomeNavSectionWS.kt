package com.pelvarel.mobileapp.webservice.models

data class HomeNavSectionWS(
    var name: String? = null,
    var path: String? = null,
    var category: String? = null,
    var query: String? = null,
    var sort: String? = null,
    var listType: String? = null,
    var items: List<HomeNavSectionItemWS>? = null
)
