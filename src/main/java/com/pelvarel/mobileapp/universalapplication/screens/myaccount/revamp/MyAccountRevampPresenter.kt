/*
 * Drives the account screen. On subscribe it checks authentication, shows the cached user and
 * loyalty records from Realm, and then refreshes the account from the web service. That refresh
 * can in turn fetch loyalty data, while a separate request loads the order history to show the
 * newest order. Menu clicks arrive as integer positions, are matched against the companion
 * constants and become view navigation calls. Sign-out calls the logout service, then clears local
 * user data and returns the view to its default start whether the call succeeds or fails.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp

import android.app.Application

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.universalapplication.utils.getJoinFLXURL
import com.pelvarel.mobileapp.universalapplication.utils.getWebCreateAccountURL
import com.pelvarel.mobileapp.universalapplication.utils.isDOMEnabled
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.PreferredStoreBaseContract
import com.pelvarel.mobileapp.webservice.models.LogoutWS
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import com.pelvarel.mobileapp.webservice.models.OrderHistoryWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.pelvarel.mobileapp.widgets.CountDownTimerManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.realm.Realm

class MyAccountRevampPresenter(application: Application) : BasePresenter<MyAccountRevampContract.View>(application),
    MyAccountRevampContract.Presenter {

    /**
     * Binds the view right after the primary constructor runs, so the callbacks below that call
     * view have a target from the start.
     */
    constructor(application: Application, myAccountView: MyAccountRevampContract.View) : this(application) {
        setView(myAccountView, this)
    }

    override fun context() = applicationContext

    /**
     * Menu positions compared in onItemClickSuccess; no constant has the value 2, 3 or 4, so those
     * positions fall to its else branch.
     */
    companion object {
        const val MY_ORDERS = 0
        const val BECOME_VIP = 1
        const val LOYALTY_VALIDATE_NOW = 5
        const val FLX_REWARDS_PROGRAM = 6
        const val JOIN_NOW = 7
        const val APP_SETTINGS = 8
        const val SIGN_OUT = 9
        const val SIGN_IN = 10
        const val CREATE_ACCOUNT = 11
        const val PREFERENCES  = 12
    }

    /**
     * The dashboard, show-card and join methods all send the same event code, so only the event
     * name tells them apart.
     */
    override fun sendFLXDashboardEventAnalytic() {
        AppAnalytics.getInstance(context()).trackEvent("FLX Dashboard", hashMapOf("&&events" to "event173"))
    }

    override fun sendGuestCreateAccountEventAnalytic() {
        AppAnalytics.getInstance(context()).trackEvent("Create Account", hashMapOf("&&events" to "event175"))
    }

    override fun sendShowFLXEventAnalytic() {
        AppAnalytics.getInstance(context()).trackEvent("Show FLX Card", hashMapOf("&&events" to "event173"))
    }

    override fun sendJoinFLXMyAccountEventAnalytic() {
        AppAnalytics.getInstance(context()).trackEvent("Join FLX", hashMapOf("&&events" to "event173"))
    }

    /**
     * The base subscribe runs first, and the profile data starts loading only after it.
     */
    override fun subscribe(realm: Realm?) {
        super.subscribe(realm)
        loadUserProfileData()
    }

    /**
     * Shows cached data at once and then refreshes it. The latest order is requested only when a
     * cached user exists. A missing cached user is logged to Crashlytics but does not stop the
     * server refresh. When not authenticated, the profile is hidden and no request is made.
     */
    override fun loadUserProfileData() {
        if (WebService.isAuthenticated(applicationContext)) {
            val realm = Realm.getDefaultInstance()
            val userDB = UserTransactions.getUserDB(realm)
            val loyaltyDb = LoyaltyInfoTransactions.getLoyaltyDB(realm)

            if (userDB != null) {
                view.showUserProfileData(userDB, loyaltyDb)
                // The cached email is passed through to the view along with the order items.
                getLatestOrder(userDB.emailAddress)
            } else {
                FirebaseCrashlytics.getInstance().log("No account data found for authenticated user. UserTransactions.getUserDB returned null.")
            }

            // Runs even when no cached user was found, so a successful server response can still
            // fill the profile. The cached loyalty record, possibly null, is captured for that
            // callback.
            getUserInfo(loyaltyDb)
        } else {
            view.hideUserProfile()
        }
    }

    /**
     * Failures are ignored, so the view keeps whatever loyalty data it already shows. On success
     * the response is converted and saved to Realm, then shown with the given user.
     */
    override fun getLoyaltyInfo(userDB: UserDB) {
        UserWebService.getUserLoyaltyInfo(applicationContext, object : CallFinishedCallback<LoyaltyInfoWS> {
            override fun onFailure(error: WebServiceError) {
                // do nothing
            }

            override fun onSuccess(ws: LoyaltyInfoWS) {
                val realm = Realm.getDefaultInstance()
                var loyaltyDB = LoyaltyInfoTransactions.getLoyaltyDB(realm)

                if (ws != null) {
                    loyaltyDB = LoyaltyInfoTransactions.convertFromWS(ws).also { newLoyaltyDB ->
                        LoyaltyInfoTransactions.save(Realm.getDefaultInstance(), newLoyaltyDB)
                    }
                }

                view.showLoyaltyData(userDB, loyaltyDB)
            }
        })
    }

    /**
     * On success the profile is shown again with the fresh user but with the loyalty record
     * captured when the request began. The customer IDs are then stored in shared preferences.
     * Loyalty data is fetched only when the loyalty feature is on and nullSafe() of the user's
     * loyaltyStatus is true.
     */
    private fun getUserInfo(loyaltyDb: LoyaltyInfoDB?) {
        UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
            override fun onFailure(error: WebServiceError) {
                // do nothing
            }

            override fun onSuccess(userWS: UserWS) {
                val userDB = UserTransactions.convertFromWS(userWS)

                val realm = Realm.getDefaultInstance()
                UserTransactions.save(realm, UserTransactions.convertFromWS(userWS))

                view.showUserProfileData(userDB, loyaltyDb)

                WebServiceSharedPrefManager(applicationContext).customerID = userWS.customerID
                WebServiceSharedPrefManager(applicationContext).cCoreCustomerID = userWS.cCoreCustomerId

                if (isLoyalty(applicationContext) && userDB.loyaltyStatus.nullSafe()) {

                    // The condition holds when the stored id is null or blank, so a missing id is
                    // filled in and an existing one is kept. For example, a stored "" or null gets
                    // replaced, while a stored "abc" stays.
                    if (WebServiceSharedPrefManager(applicationContext).crowdTwistId?.isBlank() != false) {
                        WebServiceSharedPrefManager(applicationContext).crowdTwistId = userWS.crowdTwistId
                    }

                    getLoyaltyInfo(userDB)
                }
            }
        })
    }

    /**
     * Does nothing when not authenticated. On success it sorts the activities by date, newest
     * first, takes the newest, and groups its line items by itemGroupStatus with ifNull() applied
     * to the key.
     */
    override fun getLatestOrder(emailAddress: String?) {
        if (WebService.isAuthenticated(applicationContext)) {

            UserWebService.postOrderHistory(applicationContext, isDOMEnabled(applicationContext), object : CallFinishedCallback<OrderHistoryWS> {
                override fun onSuccess(result: OrderHistoryWS) {
                    view.dismissProgressDialog()
                    // Empty orders are shown when activities is null or empty, and also when the
                    // newest order has null lineItems, because the inner let then yields null and
                    // the elvis takes over. For activities dated d1 < d2 < d3, only d3's items are
                    // loaded.
                    result.activities?.let { activities ->

                        activities
                            .takeIf { it.isNotEmpty() }
                            ?.sortedByDescending { it.date }
                            ?.first()
                            ?.let { latestOrder ->
                                latestOrder.lineItems?.let { lineItems ->
                                    view.loadLatestOrderItems(lineItems.groupBy { lineItem -> lineItem.itemGroupStatus.ifNull() }, emailAddress, latestOrder.number.ifNull())
                                }
                            } ?: view.showEmptyOrders()
                    } ?: view.showEmptyOrders()
                }

                override fun onFailure(error: WebServiceError) {
                    view.dismissProgressDialog()
                    // The error card appears only when displayMessage() is non-null. Its second
                    // argument tells whether the error contains the "unexpected_error" type.
                    error.displayMessage()?.let { view.showErrorCard(it, error.containsType("unexpected_error")) }
                }

            })
        }
    }

    /**
     * On success the details and the email go straight to the view. Failures go to the shared
     * handleWebError with false.
     */
    override fun getOrderDetails(orderNumber: String, emailAddress: String?) {
        UserWebService.getOrderDetails(applicationContext, orderNumber, isDOMEnabled(applicationContext), object : CallFinishedCallback<OrderDetailsWS> {
            override fun onSuccess(result: OrderDetailsWS) {
                view.dismissProgressDialog()
                view.goToOrderDetails(result, emailAddress)
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    override fun navigateToEditProfile() {
        view.startEditProfileActivity()
    }

    override fun navigateToMenuPosition() {
        view.showMenuClickedPosition()
    }

    /**
     * Reads the user from Realm on every click, and it may be null.
     */
    override fun onItemClickSuccess(position: Int) {
        val userDB: UserDB? = UserTransactions.getUserDB(Realm.getDefaultInstance())

        when (position) {
            MY_ORDERS -> view.startMyOrdersActivity()
            LOYALTY_VALIDATE_NOW -> view.onLoyaltyValidateNowClicked(userDB)
            // A status of true opens the dashboard. A false status, a null status or a null user
            // all lead to onLearnMoreClicked.
            FLX_REWARDS_PROGRAM -> userDB?.loyaltyStatus?.let { isMember ->
                if (isMember) view.navigateToLoyaltyDashboard() else view.onLearnMoreClicked()
            } ?: view.onLearnMoreClicked()
            // When web enrollment is on, a web view opens at the join URL; otherwise the native
            // join activity starts with the user.
            JOIN_NOW -> if (isWebEnrollment(applicationContext))
                view.showJoinFLXWebView(getJoinFLXURL(applicationContext))
            else
                view.startJoinFLXNowActivity(userDB)
            APP_SETTINGS -> view.startAppSettingsActivity()
            SIGN_OUT -> view.showSignOutConfirmation()
            // Three analytics calls are sent before the sign-in activity starts.
            SIGN_IN -> {
                AppAnalytics.getInstance(context()).trackEvent("event-sign-in")
                AppAnalytics.getInstance(context()).trackPageView("sign_in")
                AppAnalytics.getInstance(context()).trackEvent("Sign-In-My-Account-Event", hashMapOf("&&events" to "event149"))
                view.startSignInActivity()
            }
            // Same choice between web view and native activity as JOIN_NOW, here driven by the
            // create-account URL.
            CREATE_ACCOUNT -> if (isWebEnrollment(applicationContext))
                view.showCreateAccountWebView(getWebCreateAccountURL(applicationContext))
            else
                view.startCreateAccountActivity()
            PREFERENCES -> view.startPreferencesActivity()
            else -> view.showMenuClickedPosition()
        }
    }

    /**
     * Both callbacks run the same steps, so a failed logout call still signs the user out locally.
     * The timer is handled and the data deleted before the view is restarted.
     */
    override fun performSignOut() {
        UserWebService.getUserLogout(applicationContext, object : CallFinishedCallback<LogoutWS> {
            override fun onFailure(error: WebServiceError) {
                stopCountDownTimer()
                deleteUserData()
                view.startDefault()
            }

            override fun onSuccess(result: LogoutWS) {
                stopCountDownTimer()
                deleteUserData()
                view.startDefault()
            }
        })
    }

    /**
     * Gets the shared timer manager with zero values and a null argument, then calls start on it
     * if the result is non-null.
     */
    private fun stopCountDownTimer() {
        CountDownTimerManager.getInstance(0L, 0L, null)?.start()
    }

    override fun getCartCount() {
        getSlimCartCount()
    }

    /**
     * Returns the same view object, typed for the preferred-store contract.
     */
    override fun view(): PreferredStoreBaseContract.PreferredStoreBaseView {
        return view
    }

    /**
     * The qualified super call explicitly chooses the body from MyAccountRevampContract.Presenter.
     */
    override fun getPreferredStore() {
        super<MyAccountRevampContract.Presenter>.getPreferredStore()
    }

}
