/*
 * Lists what the store locator activity offers its search fragment and StoreLocatorActions. This
 * includes the current search title and results, and handlers for searches and for a store's call,
 * directions and detail taps. Each store handler comes in both SCoreStoreWS and StoreWS forms.
 * There are also hooks for the preferred store and for the selected stores.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.StoreWS

/** The store locator screen as its search fragment and StoreLocatorActions see it. */
interface StoreLocatorActivityCallbacks {
    var searchTitle: String?
    val observableStores: MutableLiveData<*>?
    val lastSearchTerm: String?

    fun updateStoreData(stores: List<StoreWS>, position: Int?)
    /**
     * StoreLocatorActions passes the index of the preferred store in stores, or null when it is
     * not among them.
     */
    fun updateSCoreStoresData(stores: List<SCoreStoreWS>, position: Int?)
    fun handleStoreSearch(currentLocation: LatLng?, city: String?, state: String?, radius: Int, filter: String?)
    fun handleStoreSearch(currentLocation: LatLng?, city: String?, state: String?, radius: Int, filter: String?, address: Int)
    fun handleStoreSearch(city: String?, state: String?, query: String?, i: Int, zipStateCountry: String?)
    fun handleStoreCallClick(ws: SCoreStoreWS?)
    fun handleStoreCallClick(ws: StoreWS?)
    fun handleStoreDetailClick(bundle: Bundle?, ws: SCoreStoreWS?, position: Int, activity: BaseActivity?, requestCode: Int)
    fun handleStoreDetailClick(bundle: Bundle?, ws: StoreWS?, position: Int, activity: BaseActivity?, requestCode: Int)
    fun handleStoreDirectionsClick(ws: SCoreStoreWS?)
    fun handleStoreDirectionsClick(ws: StoreWS?)
    fun handleFinishPreferredStoreChangeForResult()
    fun handleDoneSelectedStoreClick(selectedStoreList: List<StoreWS>?)
    /**
     * StoreDetailFragment passes its position argument minus one.
     */
    fun setPreferredStorePosition(position: Int?)
    /**
     * PreferredStoreCallback calls this after saving a new preferred store.
     */
    fun setNotifyPreferredStoreChanged()
}
