/*
 * Handles the answer to a release calendar lookup for one product. The first release returned
 * becomes a product page model and goes to the presenter's reservation lookup together with
 * routeToReservationEntry. An empty answer or a failure sends the view to the releases list
 * instead. The launched flag is recomputed against the currentDate passed to the constructor.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.utils.ReleaseCalendarUtils
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import java.util.Date

/**
 * The release calendar asked for one product id: its release opens on the product page as a
 * release (launched or not at the server's [currentDate]); without it the releases are shown.
 */
class ReleaseCalendarCallback(
    private val presenter: PDPPresenter,
    private val currentDate: Date?,
    private val routeToReservationEntry: Boolean
) : CallFinishedCallback<ReleaseListWS> {
    override fun onSuccess(result: ReleaseListWS) {
        // Only the first release counts, and a null list and an empty list both lead to the
        // releases list.
        val release = result.releaseCalendarProducts?.firstOrNull()
        if (release == null) {
            presenter.view.navigateToReleases()
            return
        }
        presenter.getReservationByReservationId(releaseModel(presenter, release, currentDate), routeToReservationEntry)
    }

    override fun onFailure(error: WebServiceError) {
        // A failure that the presenter reports as unauthenticated causes no navigation here.
        if (!presenter.isUnauthenticatedFailure(error)) presenter.view.navigateToReleases()
    }

    companion object {
        /** The release's product page model, launched once its launch date has come at [currentDate]. */
        fun releaseModel(presenter: PDPPresenter, release: ReleaseCalendarProductWS, currentDate: Date?): PDPModel {
            val context = presenter.applicationContext
            val launch = TimeUtils.getDateFromUTC(context, release.skuLaunchDate)
            // A release the server already marks as launched stays launched. Otherwise it counts
            // as launched only when both dates exist and currentDate is not before the launch. For
            // example, launch and currentDate both at 10:00 gives true, because before() is false.
            // If either date is missing, the server's flag stands.
            val launched = release.isProductLaunched || (launch != null && currentDate != null && !currentDate.before(launch))
            // copy builds a new release with the recomputed flag, so the release passed in keeps
            // its own flag.
            return ReleaseCalendarUtils.constructPdpModel(context, release.copy(isProductLaunched = launched))
        }
    }
}
