/*
 * Connects taps on release-calendar list items in the shop landing releases row to that row's
 * presenter. Product clicks are logged as an analytics item click before the product page opens.
 * Shares go straight to the presenter.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.list.ReleaseCalendarListFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

class ReleaseListInteractionListener(
        private val context: Context,
        private val homeNavWS: HomeNavWS,
        private val releases: ShopLandingViewHolderReleases
): ReleaseCalendarListFragment.OnListFragmentInteractionListener {

    override fun onReleaseProductClicked(pdpModel: PDPModel, pCoreOutOfStock: PCoreOutOfStock, product: ReleaseCalendarProductWS) {
        ShopLandingAnalyticsHelper.trackItemClick(context, homeNavWS)
        // The presenter is nullable, so if it is not yet set the click is still logged but no
        // product page opens.
        releases.presenter?.showReleasePDP(pdpModel, pCoreOutOfStock, product)
    }

    override fun onShareListFragmentInteraction(item: ReleaseCalendarProductWS) {
        releases.presenter?.shareReleasePDP(item)
    }

    /**
     * Head-start additions need no handling on the shop landing screen, so this is left empty.
     */
    override fun userAddedHeadStarts() {}
}
