/*
 * Looks up the stores in a product launch, either by an address or by coordinates. Both overloads
 * wrap the caller's callback in limit, which trims the store list on success and passes failures
 * on unchanged.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** The stores taking part in a product's launch; maxStores (if given) keeps the nearest ones. */
object LaunchStoreWebService {
    /**
     * The address form; procedure is passed through as given, null included.
     */
    fun getLaunchLocator(
        context: Context, sku: String, address: String, procedure: Int?, maxStores: Int?,
        callback: CallFinishedCallback<StoreFinderSearchPageWS>
    ) = WebService.request(context).getProductLaunchLocator(sku, address, procedure).enqueue(limit(maxStores, callback))

    fun getLaunchLocator(
        context: Context, sku: String, latitude: Double?, longitude: Double?, procedure: Int?, maxStores: Int?,
        callback: CallFinishedCallback<StoreFinderSearchPageWS>
    ) = WebService.request(context).getProductLaunchLocator(sku, latitude, longitude, procedure).enqueue(limit(maxStores, callback))

    /**
     * Example: with maxStores 3 and five stores, the first three are kept in the server's order. A
     * null maxStores passes the page on untouched, and a null store list stays null. maxStores
     * must not be negative, because take throws on a negative count.
     */
    private fun limit(maxStores: Int?, callback: CallFinishedCallback<StoreFinderSearchPageWS>) =
        object : CallFinishedCallback<StoreFinderSearchPageWS> {
            override fun onSuccess(result: StoreFinderSearchPageWS) =
                callback.onSuccess(if (maxStores == null) result else result.copy(stores = result.stores?.take(maxStores)))

            override fun onFailure(error: WebServiceError) = callback.onFailure(error)
        }
}
