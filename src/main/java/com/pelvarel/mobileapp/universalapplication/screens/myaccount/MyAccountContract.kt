/*
 * Pairs the older account tab's view with its presenter. The presenter decides which rows the menu
 * holds and which screen a tapped row leads to, then calls the view's start and navigate methods.
 * The view renders the profile card, loyalty data and VIP banners.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import io.realm.Realm

interface MyAccountContract {

    interface View : BaseContract.View {
        fun onLearnMoreClicked()
        fun loadMyAccountMenu()
        fun showUserProfileData(userDB: UserDB, loyaltyInfoDB: LoyaltyInfoDB?)
        fun hideUserProfile()
        fun setupBecomeVIPBanner()
        fun setupVIPBanner(amountNeeded: String?)
        fun setupPlatinumVIPBanner(content: String)
        fun showMenuClickedPosition()
        fun showLoyaltyData(userDb: UserDB, loyaltyInfoDb: LoyaltyInfoDB?)
        fun onLoyaltyValidateNowClicked(userDB: UserDB?)
        fun navigateToDashboard()
        fun navigateToLoyaltyDashboardWebView()
        fun startAddressBookActivity()
        fun startPaymentActivity()
        fun startPreferencesActivity()
        fun startAppSettingsActivity()
        fun startCreateAccountActivity()
        fun startSignInActivity()
        fun startMyOrdersActivity()
        fun startEditProfileActivity()
        fun startBecomeVIPActivity()
        fun startJoinFLXNowActivity(userDB: UserDB?)
        fun startRegisterInStoreVipNumberActivity()
        fun startDefault()
        fun showSignOutConfirmation()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * The presenter reads the stored user and loyalty records from this Realm, but its network
         * callback saves with the default instance instead.
         */
        fun subscribe(realm: Realm)
        fun getCartCount()
        /**
         * Each row's id is one of the presenter's companion constants, the same values
         * onItemClickSuccess switches on.
         */
        fun getViewModelList(): List<ViewModel>
        fun navigateToEditProfile()
        /**
         * The presenter matches this value against row id constants, not list indices: in the
         * guest list SIGN_IN sits at index 0, which as an id means MY_ORDERS.
         */
        fun onItemClickSuccess(position: Int)
        fun performSignOut()
    }
}
