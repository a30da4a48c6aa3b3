/*
 * Adds the redeem step to HeadStartPresenter, which supplies the other contract calls.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.redeempoints.HeadStartPresenter

/** Adds Xtra Boosts (head starts bought with points) to an entered launch reservation. */
class AddXtraBoostsPresenter(application: Application, view: AddXtraBoostsContract.View) :
    HeadStartPresenter<AddXtraBoostsContract.View>(application), AddXtraBoostsContract.Presenter {

    init {
        setView(view, this)
    }

    override fun redeemXtraBoosts(reservationId: String, xtraBoosts: Long) {
        view.showProgressDialog()
        // The dialog opens before redeem runs, and closing it is left to the view's success and
        // failure handlers.
        redeem(reservationId, xtraBoosts, { view.redeemXtraBoostsSuccess() }, { view.redeemXtraBoostsFailed(it) })
    }
}
