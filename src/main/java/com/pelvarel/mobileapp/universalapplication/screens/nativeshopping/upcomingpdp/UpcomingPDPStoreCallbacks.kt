/*
 * Holds the small listeners the upcoming page hands to its store lists and its search field. Row
 * callbacks differ only by the list label they send with the store-selected analytics event.
 * GetLocationCallback and StoreSearchEditorActionListener both end in presenter.getLaunchStores,
 * one with device coordinates and the other with typed text. Both drop the request when the
 * fragment is no longer attached.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import android.location.Location
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.IncludeUpcomingStoreSearchBinding
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnHeaderActionListener
import com.pelvarel.mobileapp.universalapplication.utils.LocationUtils
import com.pelvarel.mobileapp.webservice.models.StoreWS

/** A tapped launch-store row, reported with the list it was in and its place there. */
abstract class UpcomingStoreRowCallback(private val list: String) : OnHeaderActionListener {
    /**
     * storeNumber is sent as given, and a null store sends a null id.
     */
    override fun onWhereToBuyStoreSelected(store: StoreWS?, storeNumber: Int) {
        AppAnalytics.getInstance(null).trackEvent(
            "lr_store_selected",
            mapOf("store_list" to list, "store_id" to store?.id, "store_position" to storeNumber)
        )
    }
}

class FcfsAdapterCallback : UpcomingStoreRowCallback("fcfs")

class ReservationAdapterCallback : UpcomingStoreRowCallback("reservation")

class SweepstakesAdapterCallback : UpcomingStoreRowCallback("sweepstakes")

class ManageSelectedStoresAdapterCallback : UpcomingStoreRowCallback("selected")

/** Searches the launch stores near the device once its location is known (without one, the unfiltered list). */
class GetLocationCallback(
    private val fragment: ProductUpcomingPDPFragment,
    private val productId: String?,
    private val sweepstakes: Map<String, String>?
) : LocationUtils.Callback {
    override fun onLocation(location: Location?) {
        if (!fragment.isAttached()) return
        // Searches with no address and a null status code. A null location sends null coordinates.
        fragment.presenter.getLaunchStores(productId, location?.latitude, location?.longitude, null, null, sweepstakes)
    }
}

/** The keyboard's search action searches the launch stores near the typed place. */
class StoreSearchEditorActionListener(
    private val binding: IncludeUpcomingStoreSearchBinding,
    private val fragment: ProductUpcomingPDPFragment,
    private val productId: String?,
    private val statusCode: Int?,
    private val sweepstakes: Map<String, String>?
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action or an Enter key is handled. Returning false lets the
        // field handle every other action.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && event?.keyCode != KeyEvent.KEYCODE_ENTER) return false
        // The event is still consumed when the fragment is gone, but nothing is searched.
        if (!fragment.isAttached()) return true
        val query = binding.ffvSearch.text
        // Blank text and the current-location label are not searched.
        if (query.isNullOrBlank() || query == fragment.getString(R.string.generic_current_location)) return true
        // Unlike the location search, the status code given to this listener is passed through.
        fragment.presenter.getLaunchStores(productId, null, null, query, statusCode, sweepstakes)
        return true
    }
}
