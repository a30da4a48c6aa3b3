// Stand-in for the Bazaarvoice conversations client, which no registry here serves. No Bazaarvoice
// server is reached: a product display request is answered from reviews.json beside it, which
// holds each reviewed product's review count and average rating; other products have no reviews.
package com.bazaarvoice.bvandroidsdk

import org.json.JSONObject

class BVConversationsClient {
    fun prepareCall(request: ProductDisplayPageRequest): LoadCallDisplay<ProductDisplayPageResponse> = LoadCallDisplay {
        val reviews = JSONObject(javaClass.getResourceAsStream("reviews.json")!!.bufferedReader().use { it.readText() })
        ProductDisplayPageResponse(listOfNotNull(reviews.optJSONObject(request.productId)?.let {
            Product(request.productId, ReviewStatistics(it.getInt("totalReviewCount"), it.getDouble("averageOverallRating").toFloat()))
        }))
    }
}

class ConversationsException(message: String) : Exception(message)

class LoadCallDisplay<T>(private val load: () -> T) {
    @Throws(ConversationsException::class)
    fun loadSync(): T = load()
}

/** Asks for one product's page data, its review statistics included. */
class ProductDisplayPageRequest private constructor(val productId: String) {
    class Builder(private val productId: String) {
        fun build() = ProductDisplayPageRequest(productId)
    }
}

class ProductDisplayPageResponse(val results: List<Product>)

class Product(val id: String?, val reviewStatistics: ReviewStatistics?)

class ReviewStatistics(val totalReviewCount: Int?, val averageOverallRating: Float?)
