/*
 * Asks the user service to send the reset link and passes the outcome to its view. The presenter
 * registers itself with the view when constructed.
 */
package com.pelvarel.mobileapp.universalapplication.screens.forgotpassword

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class ForgotPasswordPresenter(application: Application, view: ForgotPasswordContract.View) :
    BasePresenter<ForgotPasswordContract.View>(application), ForgotPasswordContract.Presenter {

    init {
        setView(view, this)
    }

    override fun sendResetLink(email: String) {
        UserWebService.forgotPassword(applicationContext, email, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) = view.onResetLinkSent(email)

            // A failure without a message from the service falls back to the generic error string,
            // so the view always gets text.
            override fun onFailure(error: WebServiceError) =
                view.showSendError(error.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message))
        })
    }
}
