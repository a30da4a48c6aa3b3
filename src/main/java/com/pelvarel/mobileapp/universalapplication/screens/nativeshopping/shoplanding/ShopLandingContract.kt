/*
 * Declares the presenter and views of the home tab. One presenter serves the main view and several
 * card views. Each card registers through a set...View method that calls the view's setPresenter,
 * and the presenter then pushes results into that card. The main view receives the list of cards,
 * errors and every navigation the cards trigger. The presenter's show... methods mostly forward to
 * it after checking their arguments.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/** The home tab (shop landing): its list of cards and the views of the cards that load their own data. */
interface ShopLandingContract {
    interface View : BaseContract.View {
        fun refreshAdapter(homeNavList: List<HomeNavWS>)
        fun showProgressBar(isLoading: Boolean)
        /**
         * The presenter passes true only together with an empty errorMessage, when the view should
         * fall back to a generic message.
         */
        fun showErrorCard(errorMessage: String, isGenericError: Boolean)
        fun showPDPView(pdpModel: PDPModel?, pCoreOutOfStock: PCoreOutOfStock)
        /**
         * isReserved is null when the product has no reservation, true for a running entry and
         * false for a cancelled one.
         */
        fun showReleasePDP(pdpModel: PDPModel, pCoreOutOfStock: PCoreOutOfStock, product: ReleaseCalendarProductWS, isReserved: Boolean?)
        fun shareReleasePDP(release: ReleaseCalendarProductWS)
        fun showProductSearchView(query: String?, sort: String?, title: String?)
        fun showBrowseView(sections: List<HomeNavSectionWS>, title: String)
        fun showDeepLinkView(url: String, title: String)
        /**
         * ShopLandingPresenter passes whether the user holds any entries as hasMore, and the
         * card's upcoming flag as isRefresh.
         */
        fun showMoreReleases(hasMore: Boolean, isRefresh: Boolean)
        /**
         * ShopLandingPresenter passes the product's name here.
         */
        fun showReleaseAlert(cancelledReason: String)
        fun showVIPView()
        fun goToStoreLocator()
        fun goToSelectedStorePLP(storeId: String?)
        fun updateForPreferredStore(preferredStoreDB: PreferredStoreDB)
        fun updateForNoPreferredStore()
        fun removeCoachmark()
        fun onLearnMoreClicked()
    }

    /**
     * The greeting banner. The home card passes the server's message along; the older shop landing
     * card has none. Each card overrides the form it shows.
     */
    interface LoyaltyView : BaseContract.View {
        /** Cards without a loading state leave this out. */
        fun showProgressBar(show: Boolean) = Unit
        /**
         * The two userLoyaltyBanner forms default to each other, so an implementation must
         * override at least one. Calling a form when neither is overridden recurses until the
         * stack overflows. ShopLandingPresenter calls the three-argument form.
         */
        fun userLoyaltyBanner(user: UserDB?, loyaltyInfo: LoyaltyInfoDB?): Unit = userLoyaltyBanner(user, loyaltyInfo, "")
        fun userLoyaltyBanner(user: UserDB?, loyalty: LoyaltyInfoDB?, flxCashMessage: String): Unit = userLoyaltyBanner(user, loyalty)
    }

    /**
     * ShopLandingPresenter calls only hideUserVIPBanner, since it has no spend data for the other
     * methods.
     */
    interface VIPView : BaseContract.View {
        fun hideUserVIPBanner()
        fun userVIPBanner(context: Context, loyaltyLevel: String, dollarsNeedToSpend: String, ytd: Double, threshold: Double)
        fun setupVIPBanner(context: Context, amountNeedToSpend: String)
        fun setupPlatinumVIPBanner(context: Context, content: String)
    }

    interface SearchView : BaseContract.View {
        fun showErrorCard(errorMessage: String, showGenericMessage: Boolean)
        fun showProgressBar(show: Boolean)
        fun updateSearchList(context: Context, products: List<ProductSearchWS>)
    }

    interface MyStoreView : BaseContract.View {
        /** [store] is null when no preferred store is chosen. */
        fun showMyStore(store: PreferredStoreDB?)
    }

    /**
     * A releases card's state; getReleases drives it and also registers the presenter on it.
     */
    interface ReleasesView : BaseContract.View {
        fun showProgressBar(show: Boolean)
        fun showErrorCard(errorMessage: String)
        fun updateReleases(products: List<ReleaseCalendarProductWS>)
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe()
        fun fetchHomeNavigation()
        fun getCancelledReasons()
        fun getCartCount()
        fun sendUserTapsScanEvent()

        /**
         * Each set...View stores the card view and calls its setPresenter. setMyStoreView also
         * pushes the stored preferred store at once.
         */
        fun setLoyaltyView(loyaltyView: LoyaltyView)
        fun setUserLoyaltyDB()
        fun setVIPView(vipView: VIPView)
        fun showUserAccountInfoBanner()
        fun setSearchView(searchView: SearchView)
        /**
         * The view to fill is passed on each call, so every search card gets its own results.
         */
        fun getProductSearch(searchView: SearchView, query: String?, sort: String?)
        fun setMyStoreView(myStoreView: MyStoreView)
        fun updateMyStoreView(preferredStoreDB: PreferredStoreDB?)
        fun getReleases(releasesView: ReleasesView, upcoming: Boolean)

        fun showProductSearchView(query: String?, sort: String?, title: String?)
        fun showDoubleLevelProductView(productCode: String?)
        fun showBrowseView(homeNavWS: HomeNavWS)
        fun showDeepLinkView(url: String?, title: String?)
        fun onSectionItemClicked(item: HomeNavSectionItemWS)
        fun showMoreReleases(upcoming: Boolean)
        fun showReleasePDP(pdpModel: PDPModel, pCoreOutOfStock: PCoreOutOfStock, product: ReleaseCalendarProductWS)
        fun shareReleasePDP(release: ReleaseCalendarProductWS)
        fun showVIPView()
        fun onMyStoreClicked(preferredStoreDB: PreferredStoreDB?)
        fun dismissCoachmark()
        fun onLearnMoreClicked()

        /**
         * Each sends one fixed analytics event for a button of the greeting card, with no
         * properties attached.
         */
        fun trackDHSGreetingTile()
        fun trackDHSSignInButton()
        fun trackDHSCreateAccountButton()
        fun trackDHSCreateAccountButtonForEnrollments()
        fun trackDHSFlxButtonForEnrollments()
    }
}
