/*
 * One page of product search results, with page and result counts.
 */
package com.pelvarel.mobileapp.webservice.models

data class ProductSearchPaginatedResponseWS(
    var products: List<ProductSearchWS>? = null,
    var currentPage: Int? = null,
    var totalPages: Int? = null,
    var totalResults: Int? = null
)
