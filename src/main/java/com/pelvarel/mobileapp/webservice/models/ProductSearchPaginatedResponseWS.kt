package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ProductSearchPaginatedResponseWS(
    @field:Json(name = "products") var products: List<ProductSearchWS>? = null,
    @field:Json(name = "currentPage") var currentPage: Int? = null,
    @field:Json(name = "totalPages") var totalPages: Int? = null,
    @field:Json(name = "totalResults") var totalResults: Int? = null
)
