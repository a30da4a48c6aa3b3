package com.pelvarel.mobileapp.universalapplication.screens.signin

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class SignInPresenter(application: Application, view: SignInContract.View) :
    BasePresenter<SignInContract.View>(application), SignInContract.Presenter {

    init {
        setView(view, this)
    }

    /** The session's tokens are stored by the web service. */
    override fun signIn(email: String, password: String) {
        UserWebService.login(applicationContext, email, password, object : CallFinishedCallback<AuthWS> {
            override fun onSuccess(result: AuthWS) {
                view.onSignedIn()
            }

            override fun onFailure(error: WebServiceError) {
                view.showSignInError(error.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message))
            }
        })
    }
}
