/*
 * Fetches the release calendar, keeps it, and splits it into the three tab lists for the view,
 * narrowed to the chosen brands. Later calls without a refresh reuse the kept calendar and make no
 * network call, and the brand lists for the filter screen come from it too. Failures show an error
 * card, with the server's message or a generic card, unless the session has ended.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import android.app.Application
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.services.ReleaseWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import java.util.Date

/**
 * Fetches the release calendar once (again when asked to refresh) and hands each tab its
 * releases, narrowed to the chosen brands: upcoming, the ones the user entered, and launched.
 */
class ReleaseCalendarPresenter(application: Application, view: ReleaseCalendarContract.View) :
    BasePresenter<ReleaseCalendarContract.View>(application), ReleaseCalendarContract.Presenter {

    /**
     * Null until the first successful fetch. An empty answer is kept as an empty list, so
     * non-forced calls after it do not fetch again.
     */
    private var releases: List<ReleaseCalendarProductWS>? = null

    init {
        setView(view, this)
    }

    /** Results reach the view through the calls' callbacks: there is nothing to re-attach. */
    override fun subscribe() = Unit

    /**
     * Passes straight to the base presenter's cart count.
     */
    override fun getCartCount() = getSlimCartCount()

    override fun getReleaseCalendar(filters: ArrayList<String>, forceRefresh: Boolean) {
        val known = releases
        // A kept calendar without a forced refresh is shown at once, with no progress bar.
        if (known != null && !forceRefresh) return showReleases(known, filters)
        view.showProgressBar(true)
        ReleaseWebService.getReleaseCalendar(applicationContext, object : CallFinishedCallback<ReleaseListWS> {
            override fun onSuccess(result: ReleaseListWS) {
                view.showProgressBar(false)
                val fetched = result.releaseCalendarProducts.orEmpty()
                // Replaced only on success; a failed refresh leaves the earlier calendar in place.
                releases = fetched
                showReleases(fetched, filters)
            }

            override fun onFailure(error: WebServiceError) {
                view.showProgressBar(false)
                if (!isUnauthenticatedFailure(error)) {
                    // A call that got no answer gets the generic card with its retry.
                    val message = error.displayMessage()?.takeUnless { error.containsType(WebServiceError.UNEXPECTED_ERROR) }
                    view.showErrorCard(message.orEmpty(), message == null)
                }
            }
        })
    }

    private fun showReleases(all: List<ReleaseCalendarProductWS>, filters: List<String>) {
        // With filters ["A"], only releases whose brand is "A" are kept; with no filters, all are
        // kept. A release with a null brand is kept only when the filter list is empty.
        val shown = if (filters.isEmpty()) all else all.filter { it.brand in filters }
        val now = Date()
        // A launch date before now goes to launched. A missing or unparsable date gives null,
        // which is not true, so the release counts as upcoming.
        val (launched, upcoming) = shown.partition { TimeUtils.getDateFromGMT(it.skuLaunchDate)?.before(now) == true }
        view.updateList(TAB_UPCOMING, upcoming)
        // My releases is taken from all shown releases regardless of date, so a reserved release
        // also appears in upcoming or launched.
        view.updateList(TAB_MY_RELEASES, shown.filter { it.reservation?.reservationId != null })
        view.updateList(TAB_LAUNCHED, launched)
    }

    /**
     * Blank or missing brands are dropped, and the first release of each brand is kept, so its
     * image is the logo. Sorting makes the brand names and the logos line up index by index.
     */
    private fun brands() = releases.orEmpty().filter { !it.brand.isNullOrBlank() }.distinctBy { it.brand }.sortedBy { it.brand }

    override fun getBrandList() = brands().map { it.brand.orEmpty() }

    override fun getBrandImagesList() = brands().map { it.brandImage.orEmpty() }

    companion object {
        const val TAB_UPCOMING = 0
        const val TAB_MY_RELEASES = 1
        const val TAB_LAUNCHED = 2
    }
}
