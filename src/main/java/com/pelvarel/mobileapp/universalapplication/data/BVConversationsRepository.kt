/*
 * Forwards review-statistics requests by product id to the Bazaarvoice data source, with no
 * caching or mapping.
 */
package com.pelvarel.mobileapp.universalapplication.data

import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import com.pelvarel.mobileapp.universalapplication.data.sources.BVConversationsDataSource

class BVConversationsRepository(private val dataSource: BVConversationsDataSource) {
    /**
     * Suspends until the source's IO-thread load returns; the source's exceptions reach the caller
     * unchanged.
     */
    suspend fun fetchReviewStatisticsByProductId(productId: String): ProductDisplayPageResponse =
        dataSource.fetchProductDisplayPage(productId)
}
