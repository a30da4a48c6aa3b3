/*
 * One page of product search results, with the URL of the next page.
 */
package com.pelvarel.mobileapp.webservice.models

data class CategoryQueryResponse(
    var query: String? = null,
    var totalResults: Int? = null,
    var products: List<ProductSearchWS>? = null,
    var nextPageUrl: String? = null
)
