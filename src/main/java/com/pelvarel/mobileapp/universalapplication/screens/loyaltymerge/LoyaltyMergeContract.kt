/*
 * The merge offer screen's contract: the view handles learn-more and moves on to completing the
 * account, while the presenter adds nothing.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge

import com.pelvarel.mobileapp.core.arch.BaseContract

interface LoyaltyMergeContract {
    interface View : BaseContract.View {
        fun onLearnMoreClicked()

        fun navigateToLoyaltyMergeCompleteActivity()
    }

    interface Presenter : BaseContract.Presenter
}
