/*
 * Runs the store locator's search screen. A typed query goes to the host activity through
 * StoreLocatorActivityCallbacks, and the host answers by calling updateStoreData or
 * updateSCoreStoresData. Those store the list and feed both the vertical list adapter and the
 * horizontal adapter under the map. The last results live in the fragment rather than in the view,
 * so a recreated view is filled from them and shown again. Row actions come back through
 * StoreLocatorItemClickListener and end in a host callback, a preferred-store save, or a result
 * handed to the calling activity before it finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.PreferredStoreCallback
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorItemClickListener
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.search.list_results.StoreListResultsRecyclerViewAdapter
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.search.map_results.StoreMapResultsRecyclerViewAdapter
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.toStoreWS
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreTransactions
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.PreferredStoreWS
import com.pelvarel.mobileapp.webservice.models.SetPreferredStoreWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import io.realm.Realm

/**
 * The store locator's search: a postcode or place typed in, the stores found as a list or on the
 * map (a plain area stands in for the map; its stores scroll below it), and per store the way to
 * its details or to make it the preferred store.
 */
class StoreSearchFragment : BaseFragment(), StoreLocatorItemClickListener {

    enum class ViewStateBottomSheet { STATE_SHOW, STATE_HIDE }

    /** STATE_SHOW while the search field is open over the results. */
    var searchViewState = ViewStateBottomSheet.STATE_SHOW
        /**
         * Only hideSearchView changes this from outside the initial value; other classes can read
         * it but not set it.
         */
        private set

    /**
     * True from the moment search sends a query until showResults runs for the answer, mirroring
     * the progress bar's visibility.
     */
    var isProgressBarShown = false
        private set

    /**
     * The last results, kept on the fragment so they survive the view being destroyed and
     * recreated; empty until the host's first answer.
     */
    private var stores: List<StoreWS> = emptyList()
    /**
     * Chooses between the list and the map area; the FAB flips it, and it is kept across view
     * recreation like the results.
     */
    private var showingMap = false
    /**
     * Both adapters are null before onViewCreated, so the update methods use ?. and then only
     * store the data for the next view.
     */
    private var listAdapter: StoreListResultsRecyclerViewAdapter? = null
    private var mapAdapter: StoreMapResultsRecyclerViewAdapter? = null
    /**
     * Re-read on every use: it is null when the fragment is detached or the host doesn't implement
     * the interface, and every host call is then silently skipped.
     */
    private val callbacks get() = activity as? StoreLocatorActivityCallbacks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Both adapters start from the kept results, so a view rebuilt after an earlier search
        // shows those stores at once.
        listAdapter = StoreListResultsRecyclerViewAdapter(context, arguments, this).apply { stores = this@StoreSearchFragment.stores }
        mapAdapter = StoreMapResultsRecyclerViewAdapter(context, arguments, this).apply { setStoreSearchDataList(this@StoreSearchFragment.stores) }
        view.requireViewById<RecyclerView>(R.id.rv_store_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        view.requireViewById<RecyclerView>(R.id.rv_store_map).apply {
            // Horizontal, so the stores under the map scroll sideways while the list scrolls down.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mapAdapter
        }
        val field = view.requireViewById<EditText>(R.id.et_store_search)
        // Returns true only for the keyboard's search action, so that action is consumed; any
        // other action is left to the default handling.
        field.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(field.text.toString()) }
        }
        // The button and the keyboard action both run the same search with the field's current
        // text.
        view.requireViewById<View>(R.id.btn_store_search).setOnClickListener { search(field.text.toString()) }
        view.requireViewById<FloatingActionButton>(R.id.fab_store_view).setOnClickListener {
            // For example, from the list (false) a tap shows the map; showResults then swaps the
            // visibilities and the FAB icon.
            showingMap = !showingMap
            showResults()
        }
        view.requireViewById<View>(R.id.btn_save_reserved_stores).setOnClickListener {
            // Hands the host only the stores whose reserved flag is true; stores with any other
            // value are left out.
            callbacks?.handleDoneSelectedStoreClick(stores.filter { it.isStoreReserved == true })
        }
        // The app bar is the host's; the search sets it up each time it shows (the details change its title).
        toolbar(AppBarBinding.bind(requireActivity().requireViewById(R.id.include_app_bar)), R.string.store_locator_title, BackIconConfig())
        // Restores the results view after recreation; on a first visit with no results the initial
        // layout stays as inflated.
        if (stores.isNotEmpty()) showResults()
    }

    private fun search(query: String) {
        // A blank or whitespace-only query is ignored entirely, so no progress bar appears.
        if (query.isBlank()) return
        isProgressBarShown = true
        // The bar stays visible until showResults hides it, which happens when the host answers
        // through updateStoreData.
        view?.requireViewById<View>(R.id.pb_store_search)?.visibility = View.VISIBLE
        // The query is trimmed once for each of the two query arguments, so surrounding spaces
        // never reach the host.
        callbacks?.handleStoreSearch(query.trim(), null, query.trim(), 0, null)
    }

    private fun showResults() {
        // With no view, nothing is drawn; the data set by the caller is still kept and shown when
        // the view is next created.
        val view = view ?: return
        isProgressBarShown = false
        view.requireViewById<View>(R.id.pb_store_search).visibility = View.GONE
        // The title comes from the host, so it follows whatever the host last searched for.
        view.requireViewById<TextView>(R.id.tv_search_title).text = callbacks?.searchTitle
        view.requireViewById<TextView>(R.id.tv_no_stores).visibility = if (stores.isEmpty()) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.rv_store_list).visibility = if (showingMap) View.GONE else View.VISIBLE
        view.requireViewById<View>(R.id.fl_store_map).visibility = if (showingMap) View.VISIBLE else View.GONE
        // The icon names the view the FAB switches to: the list icon while the map shows, the map
        // icon while the list shows.
        setFabImage(if (showingMap) R.drawable.ic_list_primary_aux_24dp else R.drawable.ic_map_primary_aux_24dp)
        // The FAB is shown only when there are results.
        if (stores.isNotEmpty()) showFab()
    }

    /**
     * Entry point for the host's answer. The order matters: the new list is stored first so the
     * adapters, the visibilities and the scroll check all use it.
     */
    fun updateStoreData(stores: List<StoreWS>, position: Int?) {
        this.stores = stores
        listAdapter?.updateStoreSearchData(stores)
        updateStoresListInMapFragment()
        hideSearchView()
        showResults()
        // Runs last because it checks the position against the freshly stored list.
        setPreferredStorePosition(position)
    }

    /**
     * Converts each SCore store to a StoreWS, then follows the same path as any other result.
     */
    fun updateSCoreStoresData(stores: List<SCoreStoreWS>, position: Int?) = updateStoreData(stores.map { it.toStoreWS() }, position)

    /** Puts the preferred store in view, in the list and under the map. */
    fun setPreferredStorePosition(position: Int?) {
        // Ignores a null or out-of-range position; for example, position 3 with two stores does
        // nothing, and position 1 scrolls both views to the second store.
        val at = position?.takeIf { it in stores.indices } ?: return
        view?.requireViewById<RecyclerView>(R.id.rv_store_list)?.scrollToPosition(at)
        view?.requireViewById<RecyclerView>(R.id.rv_store_map)?.scrollToPosition(at)
    }

    fun setNotifyPreferredStoreChanged() {
        // Redraws the rows of both views without replacing the data, after the preferred store has
        // changed.
        listAdapter?.notifyStoreDataSetChanged()
        mapAdapter?.notifyStoreDataSetChanged()
    }

    fun updateStoresListInMapFragment() {
        // The map adapter is given the list and told to redraw; the list adapter gets its update
        // in updateStoreData.
        mapAdapter?.setStoreSearchDataList(stores)
        mapAdapter?.notifyStoreDataSetChanged()
    }

    fun setSearchState(searchTerm: String?, isCurrentLocation: Boolean) {
        view?.requireViewById<EditText>(R.id.et_store_search)?.apply {
            // For a current-location search the field's text is left alone and the term shows only
            // as the hint. Otherwise the text is replaced only when it differs, which avoids
            // rewriting identical text.
            if (!isCurrentLocation && text.toString() != searchTerm) setText(searchTerm)
            hint = if (isCurrentLocation) searchTerm else getString(R.string.store_locator_search_hint)
        }
    }

    fun hideSearchView() {
        // Only records the state; no view is changed here.
        searchViewState = ViewStateBottomSheet.STATE_HIDE
    }

    fun showSaveReservedStore() {
        view?.requireViewById<View>(R.id.btn_save_reserved_stores)?.visibility =
            if (arguments?.getBoolean("IsAppReservationFlow") == true) View.VISIBLE else View.GONE
    }

    fun setReserveSaveButtonStatus(enabled: Boolean) {
        // Visibility is re-applied first, so enabling the button never makes it appear outside the
        // reservation flow.
        showSaveReservedStore()
        view?.requireViewById<View>(R.id.btn_save_reserved_stores)?.isEnabled = enabled
    }

    fun setReservedStoreText(size: Int) {
        view?.requireViewById<TextView>(R.id.tv_reserved_stores)?.text =
            resources.getQuantityString(R.plurals.store_locator_stores_selected, size, size)
    }

    fun setFabImage(@DrawableRes image: Int) {
        view?.requireViewById<FloatingActionButton>(R.id.fab_store_view)?.setImageResource(image)
    }

    fun showFab() {
        view?.requireViewById<FloatingActionButton>(R.id.fab_store_view)?.show()
    }

    // The rows' actions

    override fun onDetailClicked(bundle: Bundle?, store: StoreWS, position: Int) {
        callbacks?.handleStoreDetailClick(bundle, store, position, activity as? BaseActivity, 0)
    }

    /**
     * Signed in, the store is saved on the account (and the answer kept); a guest's choice stays on
     * this device.
     */
    override fun setMyStoreClicked(fromPreferences: Boolean, store: StoreWS, position: Int) {
        // If the fragment is detached, nothing is saved. The block runs only after a successful
        // save: it redraws the rows, tells the host the new position, then lets the host finish
        // the change.
        saveMyStore(activity ?: return, store) {
            setNotifyPreferredStoreChanged()
            callbacks?.setPreferredStorePosition(position)
            callbacks?.handleFinishPreferredStoreChangeForResult()
        }
    }

    override fun shopStoreInventory(storeName: String?) {
        // Starts a new search using the store's name in the same two query arguments that search
        // uses for typed text.
        callbacks?.handleStoreSearch(storeName, null, storeName, 0, null)
    }

    override fun reservedStoreDataChanged(stores: List<StoreWS>, position: Int) {
        // Counts reserved stores in the list the adapter passed, not in the fragment's own list.
        // For example, two flagged stores enable the button and set the text to the plural form
        // for 2.
        val size = stores.count { it.isStoreReserved == true }
        setReserveSaveButtonStatus(size > 0)
        setReservedStoreText(size)
    }

    override fun reservedStoreMaxReached() {
        showAlert(null, getString(R.string.store_locator_max_stores_selected))
    }

    override fun addSCoreProductToCart(cartId: String?, productId: String, quantity: Int?, sku: String, size: String) =
        returnPickupChoice(productId, quantity, sku, size)

    override fun editSCoreProductInCart(entryNumber: Long?, cartId: String?, productId: String?, quantity: Int?, size: String?, sku: String?) =
        returnPickupChoice(productId, quantity, sku, size, entryNumber)

    /** The product page or cart that opened the search adds or moves the product; it gets the choice back. */
    private fun returnPickupChoice(productId: String?, quantity: Int?, sku: String?, size: String?, entryNumber: Long? = null) {
        val activity = activity ?: return
        // The extra keys are what the opening screen reads back. CART_ENTRY_NUMBER is added only
        // when non-null, so an add carries no entry number.
        activity.setResult(android.app.Activity.RESULT_OK, android.content.Intent()
            .putExtra("product_id", productId).putExtra("PRODUCT_QTY_KEY", quantity).putExtra("PRODUCT_SKU_KEY", sku)
            .putExtra("PRODUCT_SIZE_KEY", size).apply { entryNumber?.let { putExtra("CART_ENTRY_NUMBER", it) } })
        // Finishes the whole activity, so control returns to the screen that opened the search
        // with the result above.
        activity.finish()
    }

    companion object {
        /** Makes the store the preferred one: on the account when signed in, else on this device; then [done]. */
        fun saveMyStore(activity: FragmentActivity, store: StoreWS, done: () -> Unit) {
            // A store without a number is not saved, and done is never called.
            val storeNumber = store.storeNumber ?: return
            if (!WebService.isAuthenticated(activity)) {
                // Guest path: the choice goes to shared preferences and to Realm, where save
                // replaces any earlier record. done then runs at once, on the same call.
                WebServiceSharedPrefManager(activity).preferredStoreId = storeNumber
                PreferredStoreTransactions.save(Realm.getDefaultInstance(), PreferredStoreDB(storeNumber, store.name))
                return done()
            }
            // Signed-in path: done runs only after the service confirms the save.
            UserWebService.savePreferredStore(activity, SetPreferredStoreWS(storeNumber), object : CallFinishedCallback<PreferredStoreWS> {
                // Built together with the callback object, before the request is sent, so it
                // already holds the activity when the answer arrives.
                private val kept = PreferredStoreCallback(activity)

                override fun onSuccess(result: PreferredStoreWS) {
                    // The answer is handled by PreferredStoreCallback before done runs, so done's
                    // follow-up steps come after it.
                    kept.onSuccess(result)
                    done()
                }

                // On failure done is not called, and the error dialog appears only when the
                // activity is a BaseActivity; the service's message is used, or the generic one.
                override fun onFailure(error: WebServiceError) {
                    (activity as? BaseActivity)?.showErrorDialog(error.displayMessage() ?: activity.getString(R.string.base_error_message))
                }
            })
        }

        /**
         * The caller's extras are copied into a new Bundle, so keys the caller later adds or
         * removes don't reach the fragment; null extras leave arguments null.
         */
        fun newInstance(extras: Bundle?) = StoreSearchFragment().apply { arguments = extras?.let { Bundle(it) } }
    }
}
