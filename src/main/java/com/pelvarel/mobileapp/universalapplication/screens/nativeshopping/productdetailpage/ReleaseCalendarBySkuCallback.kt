/*
 * Looks up a SKU in the release calendar answer and either continues to its reservation lookup or
 * sends the user to the releases tab.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import java.util.Date

/** The whole release calendar, searched for [productSku]: as ReleaseCalendarCallback, found by SKU. */
class ReleaseCalendarBySkuCallback(
    private val currentDate: Date?,
    private val presenter: PDPPresenter,
    private val productSku: String
) : CallFinishedCallback<ReleaseListWS> {
    override fun onSuccess(result: ReleaseListWS) {
        // Release ids are compared with the SKU, and a null list counts as no match.
        val release = result.releaseCalendarProducts?.firstOrNull { it.id == productSku }
        if (release == null) {
            presenter.view.navigateToReleases()
            return
        }
        // The release becomes a page model, dated with currentDate, which goes on to the
        // reservation lookup.
        presenter.getReservationByReservationId(ReleaseCalendarCallback.releaseModel(presenter, release, currentDate))
    }

    override fun onFailure(error: WebServiceError) {
        // Any error the unauthenticated check does not handle also leads to the releases tab.
        if (!presenter.isUnauthenticatedFailure(error)) presenter.view.navigateToReleases()
    }
}
