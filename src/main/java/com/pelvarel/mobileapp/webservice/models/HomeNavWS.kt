package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class HomeNavWS(
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "sections") var sections: List<HomeNavSectionWS>? = null,
    @field:Json(name = "search") var search: HomeNavSearchWS? = null
)
