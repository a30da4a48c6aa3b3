/*
 * Finds stores that have a product's size, or stores by location alone. Each search is anchored on
 * coordinates or an address, or on a preferred store id. Every method chooses between an
 * experience endpoint and the older one by the caller's isDOM, sends the same arguments either
 * way, and passes the store array straight to the callback.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** The stores near a place, or near the preferred store; isDOM asks the experience services. */
object StoreWebService {
    /** The stores that have the product's size, nearest first. */
    fun getStoresAvailability(
        context: Context, siteId: String, productWebKey: String, sku: String, size: String, isDOM: Boolean,
        latitude: Double?, longitude: Double?, address: String?, radius: Int?, pageSize: Int?,
        callback: CallFinishedCallback<Array<SCoreStoreWS>>
    ) {
        // A null address goes out as an empty string on both branches; null coordinates, radius
        // and pageSize are passed through as null.
        val request = WebService.request(context)
        (if (isDOM) request.getStoresAvailabilityPFulfillment(siteId, productWebKey, sku, size, latitude, longitude, address.orEmpty(), radius, pageSize)
        else request.getStoresAvailability(siteId, productWebKey, sku, size, latitude, longitude, address.orEmpty(), radius, pageSize))
            .enqueue(callback)
    }

    fun getStoresAvailabilityPreferredStore(
        context: Context, storeId: String, siteId: String, productWebKey: String, sku: String, isDOM: Boolean,
        size: String, radius: Int?, pageSize: Int?, callback: CallFinishedCallback<Array<SCoreStoreWS>>
    ) {
        // Needs no coordinates, since storeId anchors the search. Here size comes after isDOM in
        // the parameter list, not in the order getStoresAvailability uses, so positional callers
        // must follow this order.
        val request = WebService.request(context)
        (if (isDOM) request.getStoresAvailabilityPreferredStorePFulfillment(storeId, siteId, productWebKey, sku, size, radius, pageSize)
        else request.getStoresAvailabilityPreferredStore(storeId, siteId, productWebKey, sku, size, radius, pageSize))
            .enqueue(callback)
    }

    fun getStoresLocation(
        context: Context, siteId: String, isDOM: Boolean, latitude: Double?, longitude: Double?, address: String?,
        radius: Int?, pageSize: Int?, callback: CallFinishedCallback<Array<SCoreStoreWS>>
    ) {
        // A location search with no product; address is handled as in getStoresAvailability.
        val request = WebService.request(context)
        (if (isDOM) request.getStoresExperienceLocation(siteId, latitude, longitude, address.orEmpty(), radius, pageSize)
        else request.getStoresLocation(siteId, latitude, longitude, address.orEmpty(), radius, pageSize)).enqueue(callback)
    }

    fun getStoresByLocationPreferredStore(
        context: Context, storeId: String, siteId: String, isDOM: Boolean, radius: Int?, pageSize: Int?,
        callback: CallFinishedCallback<Array<SCoreStoreWS>>
    ) {
        // A location search around the preferred store, with no product and no coordinates.
        val request = WebService.request(context)
        (if (isDOM) request.getStoresExperienceLocationPreferredStore(storeId, siteId, radius, pageSize)
        else request.getStoresLocationPreferredStore(storeId, siteId, radius, pageSize)).enqueue(callback)
    }
}
