/*
 * Turns the Bazaarvoice client's blocking loadSync call into a suspend function by running it on
 * the IO dispatcher.
 */
package com.pelvarel.mobileapp.universalapplication.data.sources

import android.app.Application
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Bazaarvoice's conversations API: a product's review statistics, loaded off the main thread. */
class BVConversationsDataSource(application: Application) {
    /**
     * A single client per data source instance serves every request.
     */
    private val client = BVConversationsClient()

    /**
     * Declares ConversationsException for Java callers; from Kotlin it simply propagates out of
     * the suspend call.
     */
    @Throws(ConversationsException::class)
    suspend fun fetchProductDisplayPage(productId: String): ProductDisplayPageResponse = withContext(Dispatchers.IO) {
        // The request carries only the product id; loadSync blocks its thread, which is why it
        // runs inside withContext.
        client.prepareCall(ProductDisplayPageRequest.Builder(productId).build()).loadSync()
    }
}
