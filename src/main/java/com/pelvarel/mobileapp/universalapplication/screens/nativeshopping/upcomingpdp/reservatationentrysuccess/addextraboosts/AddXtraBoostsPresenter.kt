package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import com.pelvarel.mobileapp.webservice.services.ReservationWebService
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

/** Adds Xtra Boosts (head starts bought with points) to an entered launch reservation. */
class AddXtraBoostsPresenter(application: Application, view: AddXtraBoostsContract.View) :
    BasePresenter<AddXtraBoostsContract.View>(application), AddXtraBoostsContract.Presenter {

    init {
        setView(view, this)
    }

    /** The member's points as the shop has them now, kept on the device; the stored ones when the shop can't be reached. */
    override fun loadLoyaltyInfo() {
        UserWebService.getUserLoyaltyInfo(applicationContext, object : CallFinishedCallback<LoyaltyInfoWS> {
            override fun onSuccess(result: LoyaltyInfoWS) {
                val loyaltyInfoDB = LoyaltyInfoTransactions.convertFromWS(result)
                LoyaltyInfoTransactions.save(Realm.getDefaultInstance(), loyaltyInfoDB)
                view.updateViewUserLoyaltyInfo(loyaltyInfoDB)
            }

            override fun onFailure(error: WebServiceError) {
                LoyaltyInfoTransactions.getLoyaltyDB(Realm.getDefaultInstance())?.let { view.updateViewUserLoyaltyInfo(it) }
                handleWebError(error, false)
            }
        })
    }

    override fun getReservationById(reservationId: String) {
        ReservationWebService.getReservation(applicationContext, reservationId, object : CallFinishedCallback<EventReservationInfoWS> {
            override fun onSuccess(result: EventReservationInfoWS) = view.setReservationInfoInPDPModel(result)

            override fun onFailure(error: WebServiceError) = handleWebError(error, false)
        })
    }

    override fun redeemXtraBoosts(reservationId: String, xtraBoosts: Long) {
        view.showProgressDialog()
        ReservationWebService.redeemHeadStart(applicationContext, reservationId, xtraBoosts.toInt(),
            object : CallFinishedCallback<EventReservationInfoWS> {
                override fun onSuccess(result: EventReservationInfoWS) {
                    view.hideProgressDialog()
                    view.redeemXtraBoostsSuccess()
                }

                override fun onFailure(error: WebServiceError) {
                    view.hideProgressDialog()
                    if (!isUnauthenticatedFailure(error)) view.redeemXtraBoostsFailed(error)
                }
            })
    }
}
