// Part of the backend stand-in (see BackendServer.kt): the home and shop navigation and the
// product search, computed from catalog.json ("homeNav", "shopNav", "products", "stores").
package com.pelvarel.backend

import com.pelvarel.backend.BackendServer.Answer
import com.pelvarel.backend.BackendServer.Call

internal class CatalogueRoutes(private val backend: BackendServer) {
    fun answer(call: Call): Answer? = with(call) {
        when {
            route == "content/home-nav" || route.matches(Regex("mcms/[^/]+/home\\.mobile\\.json")) -> backend.ok(backend.list("homeNav"))
            route.matches(Regex("mcms/[^/]+/shop\\.mobile\\.json")) -> backend.ok(backend.list("shopNav"))
            route == "products/search" -> backend.ok(search(this))
            else -> null
        }
    }

    /**
     * Products whose name, brand or colour hold every word of the query, narrowed to a category
     * path (whole segments of the product's category: "men/shoes", "/shoes") and to a store's
     * stock when asked, sorted and cut to the page asked for.
     */
    @Suppress("UNCHECKED_CAST")
    private fun search(call: Call): Json {
        val words = call.query["query"].orEmpty().substringBefore(':').lowercase().split(' ').filter { it.isNotBlank() }
        val category = call.query["category"]?.trim('/')
        val stock = call.query["storeId"]?.let { id ->
            (backend.shop.store(id)["stock"] as Map<String, Any?>).keys
        }
        val found = backend.list("products").filter { product ->
            val text = listOf(product["name"], product["brand"], product["color"]).joinToString(" ").lowercase()
            words.all { text.contains(it) } &&
                (category == null || "/${product["category"]}/".contains("/$category/")) &&
                (stock == null || product["sku"] in stock)
        }.let { products ->
            when (call.query["sort"]) {
                "price-asc" -> products.sortedBy { it["price"] as Double }
                "price-desc" -> products.sortedByDescending { it["price"] as Double }
                "name-asc" -> products.sortedBy { it["name"] as String }
                else -> products
            }
        }
        val pageSize = call.query["pageSize"]?.toIntOrNull()?.coerceAtLeast(1) ?: DEFAULT_PAGE_SIZE
        val page = call.query["currentPage"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        return mapOf(
            "products" to found.drop(page * pageSize).take(pageSize).map {
                mapOf("sku" to it["sku"], "name" to it["name"], "image" to it["image"], "price" to backend.shop.money(it["price"] as Double))
            },
            "currentPage" to page,
            "totalPages" to (found.size + pageSize - 1) / pageSize,
            "totalResults" to found.size
        )
    }

    private companion object {
        const val DEFAULT_PAGE_SIZE = 24
    }
}
