/*
 * Declares the release calendar's view and presenter calls: progress, error card, the lists for
 * each tab and opening an upcoming product, together with fetching, brand filtering and the cart
 * count.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

interface ReleaseCalendarContract {
    interface View : BaseContract.View {
        fun showProgressBar(show: Boolean)

        /**
         * When generic is true the presenter passes an empty message, so the view supplies its own
         * text.
         */
        fun showErrorCard(errorMessage: String, generic: Boolean)

        /** The releases of one tab: [ReleaseCalendarPresenter.TAB_UPCOMING], _MY_RELEASES or _LAUNCHED. */
        fun updateList(tabIndex: Int, products: List<ReleaseCalendarProductWS>)

        /**
         * Opens the detail page of an upcoming release.
         */
        fun navigateToUpcomingPdp(product: ReleaseCalendarProductWS)
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe()

        /**
         * Asks for the cart count.
         */
        fun getCartCount()

        /** Shows the releases of the brands in [filters] (all when empty); [forceRefresh] asks the shop again. */
        fun getReleaseCalendar(filters: ArrayList<String>, forceRefresh: Boolean)

        /**
         * The distinct brands of the last fetched calendar, sorted; empty before the first
         * successful fetch.
         */
        fun getBrandList(): List<String>

        /** The brands' logos, in the order of [getBrandList]. */
        fun getBrandImagesList(): List<String>
    }
}
