/*
 * Declares the Xtra Boosts view, which adds a progress dialog and redeem outcomes to the head
 * start view, and its presenter, which loads loyalty info, reads a reservation and redeems boosts.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.redeempoints.RedeemPointsContract
import com.pelvarel.mobileapp.webservice.services.WebServiceError

interface AddXtraBoostsContract {
    interface View : RedeemPointsContract.HeadStartView {
        fun showProgressDialog()

        fun redeemXtraBoostsSuccess()

        fun redeemXtraBoostsFailed(error: WebServiceError)
    }

    interface Presenter : BaseContract.Presenter {
        fun loadLoyaltyInfo()

        fun getReservationById(reservationId: String)

        fun redeemXtraBoosts(reservationId: String, xtraBoosts: Long)
    }
}
