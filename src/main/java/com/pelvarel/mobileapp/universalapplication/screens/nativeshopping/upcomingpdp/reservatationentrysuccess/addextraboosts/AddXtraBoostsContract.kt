package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

interface AddXtraBoostsContract {
    interface View : BaseContract.View {
        fun showProgressDialog()

        fun hideProgressDialog()

        fun updateViewUserLoyaltyInfo(loyaltyInfoDB: LoyaltyInfoDB)

        fun setReservationInfoInPDPModel(eventReservationInfoWS: EventReservationInfoWS)

        fun redeemXtraBoostsSuccess()

        fun redeemXtraBoostsFailed(error: WebServiceError)
    }

    interface Presenter : BaseContract.Presenter {
        fun loadLoyaltyInfo()

        fun getReservationById(reservationId: String)

        fun redeemXtraBoosts(reservationId: String, xtraBoosts: Long)
    }
}
