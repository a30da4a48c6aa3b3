/*
 * Defines the merge complete-account step. The presenter collects the form values and the opt-in,
 * then submits them. The view shows success, offers customer service and closes its progress
 * dialog.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.completeaccount

import com.pelvarel.mobileapp.core.arch.BaseContract

interface LoyaltyMergeCompleteAccountContract {
    interface View : BaseContract.View {
        fun callCustomerService()

        fun navigationToMergeSuccess()

        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Should run before mergeCompleteAccount, so that the request carries the account's
         * e-mail.
         */
        fun subscribe()

        fun setInitialRegistrationInfo(
            firstName: String,
            lastName: String,
            dateOfBirth: String,
            phoneNumber: String,
            postalCode: String,
            version: String,
            loyaltyStatus: Boolean
        )

        fun setLoyaltyFlxEmailOptIn(optIn: Boolean)

        fun mergeCompleteAccount()
    }
}
