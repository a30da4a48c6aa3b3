/*
 * Sends wish list calls through WebService's shared client and hands their results to the given
 * callback on the main thread.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.WishListProductWS
import com.pelvarel.mobileapp.webservice.models.WishListResponseWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

object WishListWebService {
    fun getWishList(context: Context, siteId: String, callback: CallFinishedCallback<WishListResponseWS>) =
        WebService.request(context).getWishList(siteId).enqueue(callback)

    /**
     * Passing Unit as emptyResult lets an answer with no body count as success.
     */
    fun addProductToWishList(context: Context, siteId: String, product: WishListProductWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).updateProductToWishList(siteId, product).enqueue(callback, Unit)
}
