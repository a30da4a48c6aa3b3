/*
 * Runs store searches for the store locator and records recent searches. Each search goes to
 * LaunchStoreWebService for a release's reservation flow, or else to StoreWebService. The result
 * is posted to observableStores and passed to the screen through StoreLocatorActivityCallbacks,
 * unless completeStoreSearchObservable has run. Recent searches are Realm rows, at most five,
 * rewritten on each save. The click helpers turn a store into dial, map or detail-screen actions,
 * converting SCoreStoreWS with toStoreWS first.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.detail.StoreDetailFragment
import com.pelvarel.mobileapp.universalapplication.utils.isDOMEnabled
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.services.LaunchStoreWebService
import com.pelvarel.mobileapp.webservice.services.StoreWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import io.realm.Realm
import io.realm.RealmObject
import java.util.Locale

/** A store search the user made, kept for the recent searches (newest last). */
class RecentStoreSearchDB(var term: String? = null, var latitude: Double? = null, var longitude: Double? = null) : RealmObject()

/** The row form of a store found by the stores service. */
fun SCoreStoreWS.toStoreWS() = StoreWS(id, storeNumber, name, displayName ?: name, address,
    distance?.let { String.format(Locale.UK, "%.1f km", it) })

/**
 * Runs the store locator's searches and store actions for its screen: the found stores go to the
 * observable data and to the screen, the preferred store first marked by its position.
 */
class StoreLocatorActions(private val activity: BaseActivity) {
    // This is a hard cast: the activity must implement StoreLocatorActivityCallbacks, or
    // constructing this class throws ClassCastException.
    private val callbacks = activity as StoreLocatorActivityCallbacks
    // Holds the last search. Results are set through value, which LiveData allows only on the main
    // thread.
    private val observableStores = MutableLiveData<StoreLocatorObservableData>()
    // Set by completeStoreSearchObservable and never cleared in this class. Afterwards, late
    // answers are dropped, failures included.
    private var completed = false

    fun getObservableStores() = observableStores

    // Null until a search has posted results.
    fun getLastSearchTerm(): String? = observableStores.value?.searchTerm

    /** No more results are posted once the screen has gone. */
    fun completeStoreSearchObservable() {
        completed = true
    }

    // Only the location and city reach the search, plus the radius and preferred store outside the
    // reservation flow. The launch search takes the location branch here, because no address is
    // passed.
    fun searchStores(currentLocation: LatLng?, city: String?, state: String?, radius: Int, filter: String?,
                     isAppReservationFlow: Boolean, preferredStoreId: String?) =
        if (isAppReservationFlow) searchLaunchStores(currentLocation, null, city)
        else search(currentLocation, null, city, radius, preferredStoreId)

    fun searchStores(city: String?, state: String?, query: String?, i: Int, zipStateCountry: String?,
                     isAppReservationFlow: Boolean, preferredStoreId: String?) {
        // The address is the query, or else the city, followed by zipStateCountry: city "Leeds"
        // with "LS1 UK" gives "Leeds LS1 UK". The recorded term is the city or else the query, and
        // i serves as the radius.
        val address = listOfNotNull(query ?: city, zipStateCountry).joinToString(" ").trim()
        if (isAppReservationFlow) searchLaunchStores(null, address, city ?: query)
        else search(null, address, city ?: query, i, preferredStoreId)
    }

    /** An entry's store pick-up: only the launch stores of the release (its product SKU), those the entry holds ticked. */
    private fun searchLaunchStores(location: LatLng?, address: String?, term: String?) {
        // The SKU and the already ticked stores come from the activity's intent.
        val sku = activity.intent.getStringExtra("PRODUCT_SKU_KEY").orEmpty()
        val reserved = activity.intent.getParcelableArrayListExtra<StoreWS>("SelectedStoreListKey").orEmpty().map { it.id }
        val callback = object : CallFinishedCallback<StoreFinderSearchPageWS> {
            override fun onSuccess(result: StoreFinderSearchPageWS) {
                if (completed) return
                // Each found store is marked reserved when its id is among the ticked ones. No
                // preferred store position is passed.
                val stores = result.stores.orEmpty().onEach { it.isStoreReserved = it.id in reserved }
                observableStores.value = StoreLocatorObservableData(term, StoreLocatorObservableData.StoreSearchResults(stores))
                callbacks.updateStoreData(stores, null)
            }

            override fun onFailure(error: WebServiceError) = showFailure(error)
        }
        // A null address means a location search, whose coordinates may be null too; otherwise the
        // address is searched.
        if (address == null) LaunchStoreWebService.getLaunchLocator(activity, sku, location?.latitude, location?.longitude, null, PAGE_SIZE, callback)
        else LaunchStoreWebService.getLaunchLocator(activity, sku, address, null, PAGE_SIZE, callback)
    }

    private fun showFailure(error: WebServiceError) {
        // After completion a failure is ignored. Otherwise the progress dialog closes and the
        // server's message, or the no-stores text, is shown.
        if (completed) return
        activity.dismissProgressDialog()
        activity.showErrorDialog(error.displayMessage() ?: activity.getString(R.string.store_locator_no_stores_found))
    }

    private fun search(location: LatLng?, address: String?, term: String?, radius: Int, preferredStoreId: String?) {
        // A radius of zero or less is sent as null.
        StoreWebService.getStoresLocation(activity, ManifestUtils.getSiteId(activity), isDOMEnabled(activity),
            location?.latitude, location?.longitude, address, radius.takeIf { it > 0 }, PAGE_SIZE,
            object : CallFinishedCallback<Array<SCoreStoreWS>> {
                override fun onSuccess(result: Array<SCoreStoreWS>) {
                    if (completed) return
                    observableStores.value = StoreLocatorObservableData(term,
                        StoreLocatorObservableData.StoreSearchResults(result.map { it.toStoreWS() }, result))
                    // The preferred store is the given id, or else the saved one, matched on
                    // storeNumber. With "123" at index 2 the screen gets 2; with no match, -1
                    // becomes null.
                    val preferred = preferredStoreId ?: WebServiceSharedPrefManager(activity).preferredStoreId
                    callbacks.updateSCoreStoresData(result.toList(), result.indexOfFirst { it.storeNumber == preferred }.takeIf { it >= 0 })
                }

                override fun onFailure(error: WebServiceError) = showFailure(error)
            })
    }

    fun saveRecentSearch(realm: Realm, term: String?) {
        // A null or blank term saves nothing; the return leaves before a row is built.
        saveRecent(realm, RecentStoreSearchDB(term = term?.takeIf { it.isNotBlank() } ?: return))
    }

    fun saveRecentLocation(realm: Realm, location: LatLng?) {
        // A null location saves nothing.
        saveRecent(realm, RecentStoreSearchDB(latitude = location?.latitude ?: return, longitude = location.longitude))
    }

    private fun saveRecent(realm: Realm, search: RecentStoreSearchDB) = realm.executeTransaction {
        // Rows equal to the new search in term and both coordinates are dropped first, so
        // repeating a search moves it to the end instead of adding a copy. Then only the last four
        // are kept.
        val kept = it.where(RecentStoreSearchDB::class.java).findAll()
            .filterNot { old -> old.term == search.term && old.latitude == search.latitude && old.longitude == search.longitude }
            .takeLast(RECENT_SEARCHES - 1)
            .map { old -> RecentStoreSearchDB(old.term, old.latitude, old.longitude) }
        // The rows were copied before this delete, because managed rows are invalid once their
        // table is cleared. The table is rewritten as the kept rows plus the new one, newest last.
        // With A to E stored, saving F leaves B to F, and saving C again leaves A, B, D, E, C.
        it.delete(RecentStoreSearchDB::class.java)
        (kept + search).forEach { recent -> it.copyToRealm(RecentStoreSearchDB(recent.term, recent.latitude, recent.longitude)) }
    }

    // toStoreWS uses the display name or else the name. It formats distance with Locale.UK to one
    // decimal, so 3.456 becomes "3.5 km", and a null distance gives no text.
    fun clickPhone(ws: SCoreStoreWS?) = clickPhone(ws?.toStoreWS())

    fun clickPhone(ws: StoreWS?) {
        // A store without a non-blank phone does nothing.
        val phone = ws?.address?.phone?.takeIf { it.isNotBlank() } ?: return
        // Only digits and '+' are kept, so "+12 (34) 56-78" dials "+12345678". ACTION_DIAL opens
        // the dialer without placing the call.
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.filter { it.isDigit() || it == '+' })))
    }

    fun clickDirections(ws: SCoreStoreWS?) = clickDirections(ws?.toStoreWS())

    /** Opens the maps app on the store's address. */
    fun clickDirections(ws: StoreWS?) {
        val address = ws?.address ?: return
        // Missing parts are left out of the query, which is URL-encoded for the geo URI.
        val query = listOfNotNull(address.line1, address.town, address.postalCode).joinToString(", ")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query))))
    }

    fun clickStoreDetails(bundle: Bundle?, ws: SCoreStoreWS?, position: Int, activity: BaseActivity?, requestCode: Int) =
        clickStoreDetails(bundle, ws?.toStoreWS(), position, activity, requestCode)

    fun clickStoreDetails(bundle: Bundle?, ws: StoreWS?, position: Int, activity: BaseActivity?, requestCode: Int) {
        // A non-null activity argument hosts the detail screen instead of this class's activity. A
        // null store opens nothing.
        val store = ws ?: return
        (activity ?: this.activity).pushFragment(StoreDetailFragment.newInstance(store, position, bundle),
            R.id.coordinator_layout_store_root, true, true)
    }

    companion object {
        /**
         * Each search asks for 20 stores. RECENT_SEARCHES caps the saved searches, so saveRecent
         * keeps that many minus one old rows.
         */
        private const val PAGE_SIZE = 20
        private const val RECENT_SEARCHES = 5
    }
}
