/*
 * The merge success step: the presenter refreshes the account, then the view fetches loyalty info.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.success

import com.pelvarel.mobileapp.core.arch.BaseContract

interface LoyaltyMergeSuccessContract {
    interface View : BaseContract.View {
        fun getLoyaltyInfo()
    }

    interface Presenter : BaseContract.Presenter {
        fun getUserInfo()
    }
}
