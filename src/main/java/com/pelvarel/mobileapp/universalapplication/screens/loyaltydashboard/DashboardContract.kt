/*
 * Defines the loyalty dashboard's view and presenter. The presenter offers two menu lists and a
 * Realm-based subscribe that fills the member banner, and it maps menu item ids onto the view's
 * four start calls.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.ViewModel
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import io.realm.Realm

interface DashboardContract {
    interface View : BaseContract.View {
        fun updateUserProfileLoyaltyData(userDB: UserDB, loyaltyDB: LoyaltyInfoDB?)

        fun startFaqActivity()

        fun startEarnPointsActivity()

        fun startGetRewardedActivity()

        fun startPointsHistoryActivity()

        fun loadDashboardMenu()
    }

    interface Presenter : BaseContract.Presenter {
        val viewModelList: List<ViewModel>

        val viewModelListRevampFLX: List<ViewModel>

        /**
         * The realm passed in is also where refreshed loyalty info is saved, so it must stay open
         * until the fetch answers.
         */
        fun subscribe(realm: Realm)

        fun onItemClickSuccess(id: Int)
    }
}
