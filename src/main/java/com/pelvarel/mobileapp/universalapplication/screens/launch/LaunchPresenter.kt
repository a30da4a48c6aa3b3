/*
 * Routes the launch screen's choices. Sign-in and create go straight to the view's navigation.
 * Guest access first asks the session web service for a session, and moves to the main screen only
 * once that request succeeds.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launch

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.services.SessionWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class LaunchPresenter(application: Application, view: LaunchContract.View) :
    BasePresenter<LaunchContract.View>(application), LaunchContract.Presenter {

    init {
        setView(view, this)
    }

    override fun onSign() = view.navigateToSignIn()

    override fun onCreate() = view.navigateToCreate()

    /** A guest shops in a session of their own, opened before the main screen. */
    override fun onGuestLogin() {
        SessionWebService.getSession(applicationContext, object : CallFinishedCallback<SessionWS> {
            override fun onSuccess(result: SessionWS) = view.navigateToMain()

            // A failed session request leaves the user on the launch screen, and the error goes to
            // the base handling.
            override fun onFailure(error: WebServiceError) = handleWebError(error, false)
        })
    }
}
