/*
 * Drives the home tab: it loads the list of cards, fills the cards that fetch their own data, and
 * turns card taps into navigation on the main view. Card views register through the set...View
 * methods and are kept in nullable fields, so calls made before registration do nothing. Two
 * pieces of state span calls: getReleases records whether the user holds entries, and
 * getCancelledReasons remembers which reservations it has alerted. Stored data is read from the
 * default Realm.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchPresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchPaginatedResponseWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.ReleaseWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

class ShopLandingPresenter(application: Application, view: ShopLandingContract.View) :
    BasePresenter<ShopLandingContract.View>(application), ShopLandingContract.Presenter {

    /**
     * Card views registered by the setters. Each is null until set, and calls on them go through
     * ?., so nothing happens before registration.
     */
    private var loyaltyView: ShopLandingContract.LoyaltyView? = null
    private var vipView: ShopLandingContract.VIPView? = null
    private var searchView: ShopLandingContract.SearchView? = null
    private var myStoreView: ShopLandingContract.MyStoreView? = null
    /**
     * The last filtered navigation. It is refilled on every success and handed to the view as a
     * copy, so the adapter never shares this list.
     */
    private val homeNavList = mutableListOf<HomeNavWS>()
    /**
     * Reservation ids already alerted during this presenter's life. Set.add returns false for a
     * known id, which filters it out. Reservations without an id all map to the empty string, so
     * only the first of them is alerted.
     */
    private val alertedReservations = mutableSetOf<String>()
    /**
     * False until getReleases succeeds. It then counts any product with a reservation id, launched
     * or not.
     */
    private var userHasEntries = false

    init {
        setView(view, this)
    }

    /** Brings the cards that show stored data (greeting, preferred store) up to date. */
    override fun subscribe() {
        // When the store lookup returns null, the Elvis falls through to the no-store state.
        PreferredStoreTransactions.getPreferredStoreDB(Realm.getDefaultInstance())
            ?.let { view.updateForPreferredStore(it) } ?: view.updateForNoPreferredStore()
        if (loyaltyView != null) setUserLoyaltyDB()
    }

    /** The home cards from the site's navigation, without the types this app can't show. */
    override fun fetchHomeNavigation() {
        view.showProgressBar(true)
        ProductWebService.getHomeNavigation(applicationContext, object : CallFinishedCallback<List<HomeNavWS>> {
            override fun onSuccess(result: List<HomeNavWS>) {
                view.showProgressBar(false)
                homeNavList.clear()
                // Cards with no type are dropped before supportedType is asked, so the !! never
                // meets null. The remaining cards keep their server order.
                homeNavList.addAll(result.filter { it.type != null && HomeRecyclerViewAdapter.supportedType(it.type!!) })
                view.refreshAdapter(homeNavList.toList())
            }

            override fun onFailure(error: WebServiceError) {
                view.showProgressBar(false)
                // When isUnauthenticatedFailure reports true, no error card is shown; the bar is
                // already hidden.
                if (isUnauthenticatedFailure(error)) return
                // The message is dropped when it is missing or the error has the UNEXPECTED_ERROR
                // type. Example: an unexpected error with text still yields an empty message and
                // isGenericError true.
                val message = error.displayMessage()?.takeUnless { error.containsType(WebServiceError.UNEXPECTED_ERROR) }
                view.showErrorCard(message.orEmpty(), message == null)
            }
        })
    }

    /** Tells the user once about each of their entries that was changed or cancelled. */
    override fun getCancelledReasons() {
        if (!WebService.isAuthenticated(applicationContext)) return
        ReleaseWebService.getReleaseCalendar(applicationContext, object : CallFinishedCallback<ReleaseListWS> {
            override fun onSuccess(result: ReleaseListWS) {
                result.releaseCalendarProducts.orEmpty()
                    .filter { it.reservation?.reasonCanceled != null && alertedReservations.add(it.reservation?.reservationId.orEmpty()) }
                    .forEach { view.showReleaseAlert(it.name.orEmpty()) }
            }

            override fun onFailure(error: WebServiceError) {
                isUnauthenticatedFailure(error)
            }
        })
    }

    override fun getCartCount() {
        getSlimCartCount()
    }

    override fun sendUserTapsScanEvent() = track("home_scan_tap")

    override fun setLoyaltyView(loyaltyView: ShopLandingContract.LoyaltyView) {
        this.loyaltyView = loyaltyView
        loyaltyView.setPresenter(this)
    }

    /** The greeting card shows the stored customer and membership; this build gets no greeting text from the server. */
    override fun setUserLoyaltyDB() {
        // Both lookups may return null, which the greeting forms accept; the message passed is
        // always empty.
        val realm = Realm.getDefaultInstance()
        loyaltyView?.run {
            showProgressBar(false)
            userLoyaltyBanner(UserTransactions.getUserDB(realm), LoyaltyInfoTransactions.getLoyaltyDB(realm), "")
        }
    }

    override fun setVIPView(vipView: ShopLandingContract.VIPView) {
        this.vipView = vipView
        vipView.setPresenter(this)
    }

    /**
     * The VIP banner needs the customer's spend this year and the tier's threshold, which this
     * build does not store, so the banner stays hidden.
     */
    override fun showUserAccountInfoBanner() {
        vipView?.hideUserVIPBanner()
    }

    override fun setSearchView(searchView: ShopLandingContract.SearchView) {
        this.searchView = searchView
        searchView.setPresenter(this)
    }

    /**
     * Results go to the searchView passed in, not to the stored field.
     */
    override fun getProductSearch(searchView: ShopLandingContract.SearchView, query: String?, sort: String?) {
        searchView.showProgressBar(true)
        // A null query becomes empty and surrounding spaces are trimmed. A null or blank sort
        // falls back to SORT_RELEVANCE. Example: query " boots " with sort "  " searches "boots"
        // by relevance.
        ProductWebService.searchProducts(
            applicationContext, query.orEmpty().trim(), sort?.takeIf { it.isNotBlank() } ?: ProductSearchPresenter.SORT_RELEVANCE,
            0, null, null,
            object : CallFinishedCallback<ProductSearchPaginatedResponseWS> {
                override fun onSuccess(result: ProductSearchPaginatedResponseWS) {
                    searchView.showProgressBar(false)
                    searchView.updateSearchList(applicationContext, result.products.orEmpty())
                }

                override fun onFailure(error: WebServiceError) {
                    searchView.showProgressBar(false)
                    val message = error.displayMessage()?.takeUnless { error.containsType(WebServiceError.UNEXPECTED_ERROR) }
                    searchView.showErrorCard(message.orEmpty(), message == null)
                }
            })
    }

    override fun setMyStoreView(myStoreView: ShopLandingContract.MyStoreView) {
        this.myStoreView = myStoreView
        myStoreView.setPresenter(this)
        // Registering fills the card at once from the stored preferred store, which is null when
        // none is chosen.
        updateMyStoreView(PreferredStoreTransactions.getPreferredStoreDB(Realm.getDefaultInstance()))
    }

    override fun updateMyStoreView(preferredStoreDB: PreferredStoreDB?) {
        myStoreView?.showMyStore(preferredStoreDB)
    }

    /** Releases still to come when [upcoming], else those already launched, in calendar order. */
    override fun getReleases(releasesView: ShopLandingContract.ReleasesView, upcoming: Boolean) {
        releasesView.setPresenter(this)
        releasesView.showProgressBar(true)
        ReleaseWebService.getReleaseCalendar(applicationContext, object : CallFinishedCallback<ReleaseListWS> {
            override fun onSuccess(result: ReleaseListWS) {
                releasesView.showProgressBar(false)
                // Computed over the whole calendar before filtering, so entries on launched and
                // upcoming releases both count.
                userHasEntries = result.releaseCalendarProducts.orEmpty().any { it.reservation?.reservationId != null }
                // With upcoming true, only releases whose isProductLaunched is not true are kept.
                // Launch dates are compared as text, and missing ones sort first as empty strings.
                releasesView.updateReleases(result.releaseCalendarProducts.orEmpty()
                    .filter { it.isProductLaunched != upcoming }
                    .sortedBy { it.skuLaunchDate.orEmpty() })
            }

            override fun onFailure(error: WebServiceError) {
                releasesView.showProgressBar(false)
                // Falls back to the generic error text when the error has no message.
                releasesView.showErrorCard(error.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.generic_error_message))
            }
        })
    }

    override fun showProductSearchView(query: String?, sort: String?, title: String?) =
        view.showProductSearchView(query, sort, title)

    override fun showDoubleLevelProductView(productCode: String?) {
        // A null or blank code opens nothing. Otherwise the product page gets a model built from
        // the code alone and a new PCoreOutOfStock.
        productCode?.takeIf { it.isNotBlank() }?.let { view.showPDPView(PDPModel.PDPModelBuilder(it).build(), PCoreOutOfStock()) }
    }

    override fun showBrowseView(homeNavWS: HomeNavWS) =
        view.showBrowseView(homeNavWS.sections.orEmpty(), homeNavWS.name.orEmpty())

    override fun showDeepLinkView(url: String?, title: String?) {
        // A null or blank url is ignored, and a missing title becomes empty.
        if (!url.isNullOrBlank()) view.showDeepLinkView(url, title.orEmpty())
    }

    /** A tile with a link opens it; any other tile searches for its query, or its name. */
    override fun onSectionItemClicked(item: HomeNavSectionItemWS) {
        // Example: an item with no url, no query and name N searches for N with N as the title. An
        // empty query string is kept, since only null falls back to the name.
        if (!item.url.isNullOrBlank()) showDeepLinkView(item.url, item.name)
        else view.showProductSearchView(item.query ?: item.name, item.sort, item.name)
    }

    /** The calendar opens on the user's entries when they have any, else on the card's releases. */
    override fun showMoreReleases(upcoming: Boolean) = view.showMoreReleases(userHasEntries, upcoming)

    /** An entry that is still running counts as reserved; a cancelled one doesn't. */
    override fun showReleasePDP(pdpModel: PDPModel, pCoreOutOfStock: PCoreOutOfStock, product: ReleaseCalendarProductWS) =
        view.showReleasePDP(pdpModel, pCoreOutOfStock, product, product.reservation?.let { it.statusCode != STATUS_CANCELED })

    override fun shareReleasePDP(release: ReleaseCalendarProductWS) = view.shareReleasePDP(release)

    override fun showVIPView() = view.showVIPView()

    override fun onMyStoreClicked(preferredStoreDB: PreferredStoreDB?) {
        preferredStoreDB?.storeId?.let { view.goToSelectedStorePLP(it) } ?: view.goToStoreLocator()
    }

    override fun dismissCoachmark() {
        track("home_coachmark_dismiss")
        view.removeCoachmark()
    }

    override fun onLearnMoreClicked() = view.onLearnMoreClicked()

    override fun trackDHSGreetingTile() = track("home_greeting_tile")

    override fun trackDHSSignInButton() = track("home_greeting_sign_in")

    override fun trackDHSCreateAccountButton() = track("home_greeting_create_account")

    override fun trackDHSCreateAccountButtonForEnrollments() = track("home_greeting_create_account_enrollment")

    override fun trackDHSFlxButtonForEnrollments() = track("home_greeting_flx_enrollment")

    private fun track(event: String) = AppAnalytics.getInstance(applicationContext).trackEvent(event)

    private companion object {
        // The reservation status showReleasePDP reads as cancelled. Any other status counts as
        // reserved, and a product without a reservation gets null.
        const val STATUS_CANCELED = 4
    }
}
