/*
 * Submits the loyalty join form through the user web service and turns the answer into a single
 * view call for each outcome.
 */
package com.pelvarel.mobileapp.universalapplication.screens.joinloyalty

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.RegisterLoyaltyWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** Sends the join form; the user is a member once the shop has taken it. */
class JoinLoyaltyPresenter(application: Application, view: JoinLoyaltyContract.View) :
    BasePresenter<JoinLoyaltyContract.View>(application), JoinLoyaltyContract.Presenter {

    init {
        // Registers the view with the base presenter, and the callbacks below reach it as view.
        setView(view, this)
    }

    override fun onBtnSubmitClicked(registerLoyaltyWS: RegisterLoyaltyWS) {
        UserWebService.saveLoyalty(applicationContext, registerLoyaltyWS, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) = view.showSubmitSuccessDialog()

            override fun onFailure(error: WebServiceError) {
                // A failed submit closes the progress dialog, then hands the error to the base
                // presenter's handling.
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }
}
