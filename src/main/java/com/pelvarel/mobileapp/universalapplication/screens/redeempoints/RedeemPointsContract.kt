package com.pelvarel.mobileapp.universalapplication.screens.redeempoints

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

interface RedeemPointsContract {
    interface View : BaseContract.View {
        fun showProgressDialogRedeemHeadStart()

        fun hideProgressDialog()

        fun updateViewUserLoyaltyInfo(loyaltyInfoDB: LoyaltyInfoDB)

        fun setReservationInfoInPDPModel(eventReservationInfoWS: EventReservationInfoWS)

        fun redeemHeadStartSuccess()

        fun redeemHeadStartFailed(error: WebServiceError)
    }

    interface Presenter : BaseContract.Presenter {
        fun loadLoyaltyInfo()

        fun getReservationById(reservationId: String)

        fun redeemHeadStart(reservationId: String, headStarts: Long)
    }
}
