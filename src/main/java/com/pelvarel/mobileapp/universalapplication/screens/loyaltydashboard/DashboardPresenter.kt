/*
 * Builds the loyalty dashboard from local data first, then from the network. subscribe shows the
 * menu along with the stored user and loyalty info at once. It then fetches fresh loyalty info,
 * saves it to the same realm and repaints the banner. The menu ids serve both as list entries and
 * as the keys onItemClickSuccess routes on, so the constants must stay distinct.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.ViewModel
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

/** The member's banner from the stored user and loyalty info, refreshed from the shop; the menu links to the programme's pages. */
class DashboardPresenter(application: Application, view: DashboardContract.View) :
    BasePresenter<DashboardContract.View>(application), DashboardContract.Presenter {

    /**
     * The full menu in display order; each entry pairs a companion id with its label.
     */
    override val viewModelList = listOf(
        ViewModel(MENU_EARN_POINTS, R.string.loyalty_dashboard_menu_earn_points),
        ViewModel(MENU_GET_REWARDED, R.string.loyalty_dashboard_menu_get_rewarded),
        ViewModel(MENU_POINTS_HISTORY, R.string.loyalty_dashboard_menu_points_history),
        ViewModel(MENU_FAQ, R.string.loyalty_dashboard_menu_faq)
    )

    /** The cash discount campaign has no separate rewards page: its rewards are taken off at checkout. */
    override val viewModelListRevampFLX = viewModelList.filter { it.id != MENU_GET_REWARDED }

    init {
        setView(view, this)
    }

    override fun subscribe(realm: Realm) {
        // With no stored user there is no menu, no banner and no fetch.
        val user = UserTransactions.getUserDB(realm) ?: return
        view.loadDashboardMenu()
        // Stored loyalty info may be null on a first visit; the view gets the user either way.
        view.updateUserProfileLoyaltyData(user, LoyaltyInfoTransactions.getLoyaltyDB(realm))
        UserWebService.getUserLoyaltyInfo(applicationContext, object : CallFinishedCallback<LoyaltyInfoWS> {
            override fun onSuccess(result: LoyaltyInfoWS) {
                val loyaltyInfo = LoyaltyInfoTransactions.convertFromWS(result)
                // Written to the realm given to subscribe, so that realm must still be open when
                // this callback runs.
                LoyaltyInfoTransactions.save(realm, loyaltyInfo)
                view.updateUserProfileLoyaltyData(user, loyaltyInfo)
            }

            override fun onFailure(error: WebServiceError) {
                // On failure, the banner keeps the stored values already shown.
                handleWebError(error, false)
            }
        })
    }

    override fun onItemClickSuccess(id: Int) {
        // Unknown ids fall through without any navigation.
        when (id) {
            MENU_EARN_POINTS -> view.startEarnPointsActivity()
            MENU_GET_REWARDED -> view.startGetRewardedActivity()
            MENU_POINTS_HISTORY -> view.startPointsHistoryActivity()
            MENU_FAQ -> view.startFaqActivity()
        }
    }

    companion object {
        /**
         * Ids 0 to 3 follow the order of viewModelList; viewModelListRevampFLX lacks id 1.
         */
        const val MENU_EARN_POINTS = 0
        const val MENU_GET_REWARDED = 1
        const val MENU_POINTS_HISTORY = 2
        const val MENU_FAQ = 3
    }
}
