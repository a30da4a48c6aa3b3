package com.pelvarel.mobileapp.webservice.models

data class HomeNavWS(
    var name: String? = null,
    var sections: List<HomeNavSectionWS>? = null,
    var search: HomeNavSearchWS? = null
)
