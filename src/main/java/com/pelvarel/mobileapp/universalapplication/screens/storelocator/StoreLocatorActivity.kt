/*
 * Runs the store-locator screen. It copies launch extras into fields, adds a search fragment built
 * from the same extras, and routes the fragment's search requests and store clicks to
 * StoreLocatorActions, logging an analytics event for each click. Each search shows a progress
 * dialog, updates the search view and title, and passes the reservation flag and any preferred
 * store id to the actions. It also stores the location or city in Realm. The update callbacks
 * close the dialog and hand the lists back to the fragment. Back handling and the result returned
 * to the caller depend on the top fragment, the search sheet state and the set-my-store flag.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.detail.StoreDetailFragment
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.search.StoreSearchFragment
import com.pelvarel.mobileapp.universalapplication.utils.isMyStore
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.google.android.gms.maps.model.LatLng

import io.realm.Realm

class StoreLocatorActivity : BaseActivity(), StoreLocatorActivityCallbacks {
    override var searchTitle: String? = null
    /**
     * Created in onCreate and used only through safe calls, so any callback that arrives earlier
     * does nothing.
     */
    private var storeLocatorActions: StoreLocatorActions? = null
    private var storeSearchFragment: StoreSearchFragment? = null

    /**
     * These are defaults for a launch with no extras. When extras exist, processBundle overwrites
     * every field, so a missing string key becomes null instead of "" and a missing int becomes 0.
     */
    private var productQty = 0
    private var productSize: String? = ""
    private var productSku: String? = ""
    private var currentSearchLocation: String? = ""
    private var isISAVersion = false
    private var productId: String? = null
    private var selectedStoreList: ArrayList<StoreWS>? = ArrayList()
    /**
     * Sent only with the first search after launch. Both search overloads clear it right after
     * calling searchStores.
     */
    private var preferredStoreId: String? = null
    private var isSetMyStoreRequest = false

    /**
     * Delegates to the actions object, so it is null until onCreate has run.
     */
    override val observableStores: MutableLiveData<*>?
        get() = storeLocatorActions?.getObservableStores()

    override val lastSearchTerm: String?
        get() = storeLocatorActions?.getLastSearchTerm()

    private var isAppReservationFlow = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_locator)
        // Built before the fragment is added and the preferred-store request starts, so callbacks
        // from either find it set.
        storeLocatorActions = StoreLocatorActions(this)

        processBundle()

        // The fragment reads the same extras that processBundle just copied into fields.
        storeSearchFragment = StoreSearchFragment.newInstance(intent.extras)
        storeSearchFragment?.apply {
            addFragment(storeSearchFragment as Fragment, R.id.coordinator_layout_store_root, true)
        }


        // The preferred store is requested only when isMyStore holds and the user is
        // authenticated. The answer is handled by PreferredStoreCallback.
        if (isMyStore(this) && WebService.isAuthenticated(this)) {
            getPreferredStore(this@StoreLocatorActivity)
        }
    }

    private fun processBundle() {
        val bundle = intent.extras

        if (bundle != null) {
            productSize = bundle.getString("PRODUCT_SIZE_KEY")
            productSku = bundle.getString("PRODUCT_SKU_KEY")
            currentSearchLocation = bundle.getString("CurrentPurchaseOptionSearchLocation")
            productQty = bundle.getInt("PRODUCT_QTY_KEY")
            isAppReservationFlow = bundle.getBoolean("IsAppReservationFlow", false)
            // Replaces the initial empty list. If the key is absent, this becomes null.
            selectedStoreList = bundle.getParcelableArrayList("SelectedStoreListKey")
            isISAVersion = bundle.getBoolean("STORE_LOCATOR_IS_ISA_VERSION_KEY", false)
            productId = bundle.getString("product_id")
            isSetMyStoreRequest = bundle.getBoolean("is_select_my_store_request", false)
            preferredStoreId = bundle.getString("STORE_LOCATOR_PREFERRED_STORE")
        }
    }


    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this)
    }

    override fun onResume() {
        super.onResume()
        AppAnalytics.getInstance(this).trackPageView("store_locator")
        AppAnalytics.getInstance(this).trackPageView(
                "screen_view",
                mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("store_locator")),
                AppAnalyticsVendor.Firebase)
        //clear the bundle on resume in case any data was on it
        val bundle = this.intent
        bundle?.extras?.clear()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Completes the search observable when the activity is destroyed.
        storeLocatorActions?.completeStoreSearchObservable()
    }

    private fun getPreferredStore(context: Context) {
        UserWebService.getPreferredStore(context, PreferredStoreCallback(context))
    }

    override fun updateStoreData(stores: List<StoreWS>, position: Int?) {
        dismissProgressDialog()
        storeSearchFragment?.updateStoreData(stores, position)
        // Only an explicit true counts as reserved, so null flags count as unreserved. For
        // example, three stores with one reserved give a size of 1: the save button is enabled and
        // the text is set for 1.
        val reservedStoresSize = stores.filter { it.isStoreReserved == true }
        val size = reservedStoresSize.size
        storeSearchFragment?.setReserveSaveButtonStatus(size > 0)
        storeSearchFragment?.setReservedStoreText(size)
    }

    override fun updateSCoreStoresData(stores: List<SCoreStoreWS>, position: Int?) {
        dismissProgressDialog()
        storeSearchFragment?.updateSCoreStoresData(stores, position)
    }

    override fun handleStoreCallClick(ws: SCoreStoreWS?) {
        AppAnalytics.getInstance(this).trackEvent("button-call-store")
        storeLocatorActions?.clickPhone(ws)
    }

    override fun handleStoreDetailClick(bundle: Bundle?, ws: SCoreStoreWS?, position: Int, activity: BaseActivity?, requestCode: Int) {
        AppAnalytics.getInstance(this).trackEvent("button-get-store-details")
        storeLocatorActions?.clickStoreDetails(bundle, ws, position, activity, requestCode)
    }

    override fun handleStoreDirectionsClick(ws: SCoreStoreWS?) {
        AppAnalytics.getInstance(this).trackEvent("button-get-store-directions")
        storeLocatorActions?.clickDirections(ws)
    }

    override fun handleStoreSearch(currentLocation: LatLng?, city: String?, state: String?, radius: Int, filter: String?) {
        // This overload has no address label, so it uses the generic current-location string.
        handleStoreSearch(currentLocation, city, state, radius, filter, R.string.generic_current_location)
    }


    override fun handleStoreSearch(currentLocation: LatLng?, city: String?, state: String?, radius: Int, filter: String?, address: Int) {
        showProgressDialogWithMessage(resources.getString(R.string.store_locator_searching_stores_a11y))
        // Marks the search view as a current-location search and labels it with the resolved
        // address string.
        changeSearchViewState(getString(address), true)

        searchTitle = resources.getString(R.string.store_locator_stores_near_me)

        storeLocatorActions?.searchStores(
                currentLocation,
                city,
                state,
                radius,
                filter,
                isAppReservationFlow,
                preferredStoreId)

        // Cleared after the first search so later searches do not resend the launch preferred
        // store.
        preferredStoreId = null

        // Records the searched coordinates as a recent location in the default Realm instance.
        storeLocatorActions?.saveRecentLocation(Realm.getDefaultInstance(), currentLocation)
    }

    override fun handleStoreSearch(city: String?, state: String?, query: String?, i: Int, zipStateCountry: String?) {
        showProgressDialogWithMessage(resources.getString(R.string.store_locator_searching_stores_a11y))
        // A text search shows the city as the search term, with the current-location flag false.
        changeSearchViewState(city, false)
        searchTitle = getString(R.string.store_locator_search_results)

        storeLocatorActions?.searchStores(
                city,
                state,
                query,
                i,
                zipStateCountry,
                isAppReservationFlow,
                preferredStoreId)

        preferredStoreId = null

        // Records the city, not the query, as the recent search.
        storeLocatorActions?.saveRecentSearch(Realm.getDefaultInstance(), city)
    }

    override fun handleStoreCallClick(ws: StoreWS?) {
        AppAnalytics.getInstance(this).trackEvent("button-call-store")
        storeLocatorActions?.clickPhone(ws)
    }

    override fun handleStoreDetailClick(bundle: Bundle?, ws: StoreWS?, position: Int, activity: BaseActivity?, requestCode: Int) {
        AppAnalytics.getInstance(this).trackEvent("button-get-store-details")
        storeLocatorActions?.clickStoreDetails(bundle, ws, position, activity, requestCode)
    }

    override fun handleStoreDirectionsClick(ws: StoreWS?) {
        AppAnalytics.getInstance(this).trackEvent("button-get-store-directions")
        storeLocatorActions?.clickDirections(ws)
    }

    override fun handleFinishPreferredStoreChangeForResult() {
        // Does nothing unless the screen was opened as a set-my-store request. In that case it
        // returns RESULT_OK with no data.
        if (isSetMyStoreRequest) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun handleDoneSelectedStoreClick(selectedStoreList: List<StoreWS>?) {
        val resultIntent = Intent()
        // The cast requires the caller to pass an ArrayList or null. The list goes back under the
        // same key used to read the launch list.
        resultIntent.putParcelableArrayListExtra("SelectedStoreListKey", selectedStoreList as ArrayList<StoreWS>?)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun setPreferredStorePosition(position: Int?) {
        storeSearchFragment?.setPreferredStorePosition(position)
    }

    override fun setNotifyPreferredStoreChanged() {
        storeSearchFragment?.setNotifyPreferredStoreChanged()
    }

    /**
     * Hides the search view. The floating button is shown with the list icon only when results
     * exist and the progress bar is not reported as shown.
     */
    private fun dismissSearchState(storeLocatorModel: StoreLocatorObservableData?) {
        storeSearchFragment?.hideSearchView()
        val stores: List<StoreWS> = storeLocatorModel?.storeSearchResults?.stores.orEmpty()
        if (stores.isNotEmpty() && !storeSearchFragment?.isProgressBarShown.nullSafe()) {
            storeSearchFragment?.setFabImage(R.drawable.ic_list_primary_aux_24dp)
            storeSearchFragment?.showFab()
        }
        // The same rule applies to the SCore result array. When both lists are non-empty, both
        // blocks run and set the same icon.
        val sCoreStores: Array<SCoreStoreWS> = storeLocatorModel?.storeSearchResults?.sCoreStores ?: emptyArray()
        if (sCoreStores.isNotEmpty() && !storeSearchFragment?.isProgressBarShown.nullSafe()) {
            storeSearchFragment?.setFabImage(R.drawable.ic_list_primary_aux_24dp)
            storeSearchFragment?.showFab()
        }
    }

    override fun onBackPressed() {

        // Back behaviour is chosen by the fragment currently in the root container.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.coordinator_layout_store_root)
        if (currentFragment is StoreSearchFragment) {
            // When the search sheet is showing, back closes it and refreshes the map and save
            // state instead of leaving the screen.
            if (storeSearchFragment?.searchViewState == StoreSearchFragment.ViewStateBottomSheet.STATE_SHOW) {
                storeSearchFragment?.showSaveReservedStore()
                storeSearchFragment?.updateStoresListInMapFragment()
                dismissSearchState(observableStores?.value as StoreLocatorObservableData?)
            } else {
                // In set-my-store mode, leaving by back still returns RESULT_OK.
                if (isSetMyStoreRequest) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    return
                }

                // The activity pops the back stack only while more than one entry remains.
                // Otherwise it finishes.
                if (supportFragmentManager.backStackEntryCount > 1) {
                    super.onBackPressed()
                } else {
                    finish()
                }
            }
        } else if (currentFragment is StoreDetailFragment) {
            // The detail fragment is removed through popFragment, not the default back handling.
            popFragment()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }

    }

    /**
     * The up button follows the same rules as back. The method returns false because onBackPressed
     * has already handled the navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    private fun changeSearchViewState(searchTerm: String?, isCurrentLocation: Boolean) {
        storeSearchFragment?.setSearchState(searchTerm, isCurrentLocation)
    }
}
