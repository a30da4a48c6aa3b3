/*
 * Asks the user service to send the account activation e-mail again and passes the outcome to the
 * view. Constructing the presenter registers it with its view through setView.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount.success

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class CreateAccountSuccessPresenter(application: Application, view: CreateAccountSuccessContract.View) :
    BasePresenter<CreateAccountSuccessContract.View>(application), CreateAccountSuccessContract.Presenter {

    init {
        setView(view, this)
    }

    /**
     * The presenter dismisses a progress dialog it never shows, so the view shows one before
     * calling. The dialog closes before either result method runs, whatever the outcome.
     */
    override fun resendVerificationEmail(email: String) {
        UserWebService.resendActivation(applicationContext, email, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                view.dismissProgressDialog()
                view.onResendVerificationEmailSuccess()
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                view.onResendVerificationEmailFailure()
            }
        })
    }
}
