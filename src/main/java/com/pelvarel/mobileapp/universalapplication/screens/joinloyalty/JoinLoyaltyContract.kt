/*
 * Links the loyalty join screen and its presenter: the view hands over the filled form, then is
 * told to show success or to close its progress dialog.
 */
package com.pelvarel.mobileapp.universalapplication.screens.joinloyalty

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.RegisterLoyaltyWS

interface JoinLoyaltyContract {
    interface View : BaseContract.View {
        fun showSubmitSuccessDialog()

        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        fun onBtnSubmitClicked(registerLoyaltyWS: RegisterLoyaltyWS)
    }
}
