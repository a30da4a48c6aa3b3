/*
 * Buys head starts for a reservation with loyalty points and loads the points and the reservation
 * the screen shows. A generic base presenter holds the three backend calls so that other
 * head-start screens can share them. The redemption subclass only adds showing progress and
 * choosing which view calls report the outcome. All results reach the view through callbacks, and
 * failures of the loading calls go to the base error handling.
 */
package com.pelvarel.mobileapp.universalapplication.screens.redeempoints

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

/** Buys head starts for a launch reservation with the member's points. */
class RedeemPointsPresenter(application: Application, view: RedeemPointsContract.View) :
    HeadStartPresenter<RedeemPointsContract.View>(application), RedeemPointsContract.Presenter {

    init {
        setView(view, this)
    }

    /**
     * Progress is shown here; redeem hides it in both outcomes before the callback runs.
     */
    override fun redeemHeadStart(reservationId: String, headStarts: Long) {
        view.showProgressDialogRedeemHeadStart()
        redeem(reservationId, headStarts, { view.redeemHeadStartSuccess() }, { view.redeemHeadStartFailed(it) })
    }
}

/** The member's points, the reservation and the redeem call of the screens that buy head starts. */
abstract class HeadStartPresenter<V : RedeemPointsContract.HeadStartView>(application: Application) : BasePresenter<V>(application) {

    /** The member's points as the shop has them now, kept on the device; the stored ones when the shop can't be reached. */
    fun loadLoyaltyInfo() {
        UserWebService.getUserLoyaltyInfo(applicationContext, object : CallFinishedCallback<LoyaltyInfoWS> {
            override fun onSuccess(result: LoyaltyInfoWS) {
                // The answer is converted once, so the stored copy and the one shown are the same
                // object.
                val loyaltyInfoDB = LoyaltyInfoTransactions.convertFromWS(result)
                LoyaltyInfoTransactions.save(Realm.getDefaultInstance(), loyaltyInfoDB)
                view.updateViewUserLoyaltyInfo(loyaltyInfoDB)
            }

            override fun onFailure(error: WebServiceError) {
                // Stored points are shown only if some exist. With nothing stored, the view is not
                // updated, and the error goes to the base handler.
                LoyaltyInfoTransactions.getLoyaltyDB(Realm.getDefaultInstance())?.let { view.updateViewUserLoyaltyInfo(it) }
                handleWebError(error, false)
            }
        })
    }

    fun getReservationById(reservationId: String) {
        ReservationWebService.getReservation(applicationContext, reservationId, object : CallFinishedCallback<EventReservationInfoWS> {
            // The fetched reservation goes to the view unchanged.
            override fun onSuccess(result: EventReservationInfoWS) = view.setReservationInfoInPDPModel(result)

            override fun onFailure(error: WebServiceError) = handleWebError(error, false)
        })
    }

    /** Redeems [headStarts] for the reservation; an ended session is handled without [failed]. */
    protected fun redeem(reservationId: String, headStarts: Long, succeeded: () -> Unit, failed: (WebServiceError) -> Unit) {
        // toInt keeps the low 32 bits, so only counts within Int range are sent unchanged.
        ReservationWebService.redeemHeadStart(applicationContext, reservationId, headStarts.toInt(),
            object : CallFinishedCallback<EventReservationInfoWS> {
                override fun onSuccess(result: EventReservationInfoWS) {
                    // Progress is hidden before the success callback runs, so the callback starts
                    // with no dialog showing.
                    view.hideProgressDialog()
                    succeeded()
                }

                override fun onFailure(error: WebServiceError) {
                    view.hideProgressDialog()
                    // After an unauthenticated failure the progress is still hidden, but failed is
                    // not called.
                    if (!isUnauthenticatedFailure(error)) failed(error)
                }
            })
    }
}
