/*
 * Declares what the head-start redemption screen and its presenter ask of each other. A shared
 * base view holds the points and reservation updates, and the redemption view adds its own
 * progress, success and failure calls.
 */
package com.pelvarel.mobileapp.universalapplication.screens.redeempoints

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

interface RedeemPointsContract {
    /** What the screens that buy head starts with points (this one, Xtra Boosts) show alike. */
    interface HeadStartView : BaseContract.View {
        fun hideProgressDialog()

        fun updateViewUserLoyaltyInfo(loyaltyInfoDB: LoyaltyInfoDB)

        /**
         * Receives the reservation fetched by its id.
         */
        fun setReservationInfoInPDPModel(eventReservationInfoWS: EventReservationInfoWS)
    }

    /**
     * Adds the redeem steps. The presenter shows progress, then calls exactly one of success or
     * failure, except after an ended session, when neither is called.
     */
    interface View : HeadStartView {
        fun showProgressDialogRedeemHeadStart()

        fun redeemHeadStartSuccess()

        fun redeemHeadStartFailed(error: WebServiceError)
    }

    interface Presenter : BaseContract.Presenter {
        fun loadLoyaltyInfo()

        fun getReservationById(reservationId: String)

        /**
         * The count is a Long here and is narrowed to Int when sent.
         */
        fun redeemHeadStart(reservationId: String, headStarts: Long)
    }
}
