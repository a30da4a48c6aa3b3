package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class HomeNavSectionWS(
    @field:Json(name = "name") var name: String? = null,
    @field:Json(name = "path") var path: String? = null,
    @field:Json(name = "category") var category: String? = null,
    @field:Json(name = "query") var query: String? = null,
    @field:Json(name = "sort") var sort: String? = null,
    @field:Json(name = "listType") var listType: String? = null,
    @field:Json(name = "items") var items: List<HomeNavSectionItemWS>? = null
)
