package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CategoryQueryResponse(
    @field:Json(name = "query") var query: String? = null,
    @field:Json(name = "totalResults") var totalResults: Int? = null,
    @field:Json(name = "products") var products: List<ProductSearchWS>? = null,
    @field:Json(name = "nextPageUrl") var nextPageUrl: String? = null
)
