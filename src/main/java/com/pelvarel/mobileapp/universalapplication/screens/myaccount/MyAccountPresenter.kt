/*
 * Builds the account menu from the session state and turns taps into navigation on the view.
 * subscribe shows the stored user first, then replaces it with the account service's answer, which
 * it also stores; the loyalty record read at the start is reused in both. Row ids come from the
 * companion constants, and onItemClickSuccess switches on those same values, so a row's id and its
 * branch must stay in step. Signing out calls the logout service and, on either answer, deletes
 * local user data and sends the view to its default screen.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import android.app.Application
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.LogoutWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

/** The older account tab: a menu of the account's screens under the profile card. */
class MyAccountPresenter(application: Application, view: MyAccountContract.View) :
    BasePresenter<MyAccountContract.View>(application), MyAccountContract.Presenter {

    init {
        // Runs once at construction, so the view is registered before any method below reaches it.
        setView(view, this)
    }

    /**
     * Row ids shared by getViewModelList and onItemClickSuccess; they must stay distinct, since a
     * duplicate would send both rows to the first matching branch.
     */
    companion object {
        const val MY_ORDERS = 0
        const val BECOME_VIP = 1
        const val ADDRESS_BOOK = 2
        const val PAYMENT = 3
        const val REGISTER_VIP_NUMBER = 4
        const val LOYALTY_VALIDATE_NOW = 5
        const val FLX_REWARDS_PROGRAM = 6
        const val JOIN_NOW = 7
        const val APP_SETTINGS = 8
        const val SIGN_OUT = 9
        const val SIGN_IN = 10
        const val CREATE_ACCOUNT = 11
        const val PREFERENCES = 12
    }

    override fun subscribe(realm: Realm) {
        // The menu loads for guests and signed-in users alike, before the early return for guests.
        view.loadMyAccountMenu()
        // A guest gets the hidden profile card and no network call; the return hands back
        // hideUserProfile's Unit.
        if (!WebService.isAuthenticated(applicationContext)) return view.hideUserProfile()
        val loyalty = LoyaltyInfoTransactions.getLoyaltyDB(realm)
        // A stored user shows at once, so the card is filled before the network answers; with none
        // stored, nothing shows until then.
        UserTransactions.getUserDB(realm)?.let { view.showUserProfileData(it, loyalty) }
        UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
            override fun onSuccess(result: UserWS) {
                val user = UserTransactions.convertFromWS(result)
                // The new copy is stored before it is shown, so the next subscribe can show it
                // straight away.
                UserTransactions.save(Realm.getDefaultInstance(), user)
                // loyalty is the record read before the call; it is not read again here.
                view.showUserProfileData(user, loyalty)
            }

            // On failure the card keeps whatever stored user was shown, or stays empty.
            override fun onFailure(error: WebServiceError) = handleWebError(error, true)
        })
    }

    override fun getCartCount() {
        getSlimCartCount()
    }

    /** A signed-in user gets the account's screens and sign-out; a guest gets sign-in and create account. */
    override fun getViewModelList(): List<ViewModel> = if (WebService.isAuthenticated(applicationContext)) {
        // listOfNotNull drops the VIP number row when BuildConfig.FEATURE_VIP is false, so the
        // signed-in menu has seven rows or six.
        listOfNotNull(
            ViewModel(MY_ORDERS, R.string.my_account_revamp_my_orders),
            ViewModel(ADDRESS_BOOK, R.string.my_account_address_book),
            ViewModel(PAYMENT, R.string.my_account_payment_methods),
            ViewModel(REGISTER_VIP_NUMBER, R.string.my_account_register_vip_number).takeIf { BuildConfig.FEATURE_VIP },
            ViewModel(PREFERENCES, R.string.my_account_store_preferences),
            ViewModel(APP_SETTINGS, R.string.app_settings_title),
            ViewModel(SIGN_OUT, R.string.my_account_revamp_sign_out)
        )
    } else {
        // Guests always get these three rows; App Settings is the one row both menus share.
        listOf(
            ViewModel(SIGN_IN, R.string.sign_in_title),
            ViewModel(CREATE_ACCOUNT, R.string.my_account_revamp_create_account),
            ViewModel(APP_SETTINGS, R.string.app_settings_title)
        )
    }

    /**
     * Forwarded as is; no sign-in check happens here.
     */
    override fun navigateToEditProfile() = view.startEditProfileActivity()

    override fun onItemClickSuccess(position: Int) {
        // Read on every tap, whichever row, from the default Realm; null when no user is stored,
        // which the loyalty branches pass on or treat as not enrolled.
        val user = UserTransactions.getUserDB(Realm.getDefaultInstance())
        // Any value outside the constants falls through to showMenuClickedPosition.
        when (position) {
            MY_ORDERS -> view.startMyOrdersActivity()
            BECOME_VIP -> view.startBecomeVIPActivity()
            ADDRESS_BOOK -> view.startAddressBookActivity()
            PAYMENT -> view.startPaymentActivity()
            REGISTER_VIP_NUMBER -> view.startRegisterInStoreVipNumberActivity()
            LOYALTY_VALIDATE_NOW -> view.onLoyaltyValidateNowClicked(user)
            // A null user and a loyaltyStatus of false both lead to the learn-more screen.
            FLX_REWARDS_PROGRAM -> if (user?.loyaltyStatus == true) view.navigateToDashboard() else view.onLearnMoreClicked()
            JOIN_NOW -> view.startJoinFLXNowActivity(user)
            APP_SETTINGS -> view.startAppSettingsActivity()
            // This does not sign out; performSignOut is a separate step.
            SIGN_OUT -> view.showSignOutConfirmation()
            SIGN_IN -> view.startSignInActivity()
            CREATE_ACCOUNT -> view.startCreateAccountActivity()
            PREFERENCES -> view.startPreferencesActivity()
            else -> view.showMenuClickedPosition()
        }
    }

    /** Signing out never waits on the server: the session is forgotten whatever the logout call answers. */
    override fun performSignOut() {
        // Both answers lead to the same local sign-out, so a network error cannot leave the user
        // signed in on this device.
        UserWebService.getUserLogout(applicationContext, object : CallFinishedCallback<LogoutWS> {
            override fun onSuccess(result: LogoutWS) = signedOut()

            override fun onFailure(error: WebServiceError) = signedOut()
        })
    }

    /**
     * User data is deleted before the view moves on, so the default screen opens without the old
     * session.
     */
    private fun signedOut() {
        deleteUserData()
        view.startDefault()
    }
}
