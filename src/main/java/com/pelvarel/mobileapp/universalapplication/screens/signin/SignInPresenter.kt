/*
 * Signs in in two steps: UserWebService.login, then getUserAccountInfo for the signed-in account.
 * A fetched profile is converted and saved in Realm before the view is told. The view sees an
 * error only when the login itself fails.
 */
package com.pelvarel.mobileapp.universalapplication.screens.signin

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

class SignInPresenter(application: Application, view: SignInContract.View) :
    BasePresenter<SignInContract.View>(application), SignInContract.Presenter {

    init {
        // Hands the view to BasePresenter together with this presenter.
        setView(view, this)
    }

    /** The session's tokens are stored by the web service; the account's profile is stored here. */
    override fun signIn(email: String, password: String) {
        UserWebService.login(applicationContext, email, password, object : CallFinishedCallback<AuthWS> {
            override fun onSuccess(result: AuthWS) {
                UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
                    override fun onSuccess(result: UserWS) {
                        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(result))
                        // The profile is in Realm before onSignedIn runs.
                        view.onSignedIn()
                    }

                    // A failed profile fetch still completes the sign-in: the login has already
                    // succeeded, and no profile is saved.
                    override fun onFailure(error: WebServiceError) = view.onSignedIn()
                })
            }

            override fun onFailure(error: WebServiceError) {
                // The server's message is shown when there is one, otherwise the base error text.
                view.showSignInError(error.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message))
            }
        })
    }
}
