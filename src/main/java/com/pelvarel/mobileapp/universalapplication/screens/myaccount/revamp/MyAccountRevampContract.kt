/*
 * Pairs the revamped account tab's view with its presenter. Besides the menu and profile calls of
 * the older tab, it covers a preview of the latest order and its details, loyalty data, analytics
 * events, and web views for creating an account and joining FLX. Both sides also take on the
 * preferred store contract, so the tab shares that behaviour with other screens.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp

import android.content.Context
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.PreferredStoreBaseContract
import com.pelvarel.mobileapp.webservice.models.LineItemWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import io.realm.Realm

interface MyAccountRevampContract {

    /**
     * A view of this contract must also implement every preferred store view method.
     */
    interface View : BaseContract.View, PreferredStoreBaseContract.PreferredStoreBaseView {
        fun onLearnMoreClicked()
        fun onLoyaltyValidateNowClicked(userDB: UserDB?)
        fun showCreateAccountWebView(webCreateAccountURL: String)
        fun showJoinFLXWebView(webJoinFLXURL: String)
        fun navigateToDashboard()
        fun navigateToLoyaltyDashboard()
        fun navigateToLoyaltyDashboardWebView()
        fun goToOrderDetails(result: OrderDetailsWS, userEmail: String?)
        fun hideUserProfile()
        fun showUserProfileData(userDB: UserDB, loyaltyInfoDb: LoyaltyInfoDB?)
        /**
         * orderNumber comes with the items so the view can later ask for that order's details.
         */
        fun loadLatestOrderItems(lineItems: Map<String, List<LineItemWS>>, userEmail: String?, orderNumber: String)
        fun showEmptyOrders()
        fun showMenuClickedPosition()
        fun showLoyaltyData(userDB: UserDB, loyaltyInfoDB: LoyaltyInfoDB?)
        fun showSignOutConfirmation()
        fun startSignInActivity()
        fun startCreateAccountActivity()
        fun startJoinFLXNowActivity(user: UserDB?)
        fun startEditProfileActivity()
        fun startDefault()
        fun startMyOrdersActivity()
        fun startAppSettingsActivity()
        fun startPreferencesActivity()
        fun dismissProgressDialog()
        /**
         * showErrorCard forwards here by default; a view that overrides showErrorCard bypasses
         * this dialog.
         */
        fun showErrorDialog(message: String)

        /** The account tab has no error card of its own; the message goes to a dialog. */
        fun showErrorCard(errorMessage: String, unexpected: Boolean) = showErrorDialog(errorMessage)
    }

    interface Presenter : BaseContract.Presenter, PreferredStoreBaseContract.PreferredStoreBasePresenter {
        fun context(): Context
        /**
         * The default does nothing and accepts a null Realm, so a presenter with no setup to do
         * may leave it out.
         */
        fun subscribe(realm: Realm?) = Unit
        fun sendFLXDashboardEventAnalytic()
        fun sendGuestCreateAccountEventAnalytic()
        fun sendShowFLXEventAnalytic()
        fun sendJoinFLXMyAccountEventAnalytic()
        fun loadUserProfileData()
        /**
         * Takes a non-null user, so a caller with no stored user cannot ask for loyalty info.
         */
        fun getLoyaltyInfo(userDB: UserDB)
        /**
         * The e-mail may be null here; the view's goToOrderDetails and loadLatestOrderItems
         * receive an e-mail back alongside the order data.
         */
        fun getLatestOrder(emailAddress: String?)
        fun getOrderDetails(orderNumber: String, emailAddress: String?)
        fun navigateToEditProfile()
        /**
         * Takes no argument, unlike onItemClickSuccess, which is given the row's position.
         */
        fun navigateToMenuPosition()
        fun onItemClickSuccess(position: Int)
        fun performSignOut()
        fun getCartCount()
    }
}
