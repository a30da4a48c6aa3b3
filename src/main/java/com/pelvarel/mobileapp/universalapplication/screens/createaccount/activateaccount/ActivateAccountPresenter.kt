/*
 * Reads userId and activationCode from the link and asks UserWebService to activate the account.
 * The answer, together with the link's inStore flag, decides which view method runs.
 * resendActivationLink sends a new link to an address and reports back with that address or with
 * an error message.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount.activateaccount

import android.app.Application
import android.net.Uri
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.ActivationStatusWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class ActivateAccountPresenter(application: Application, view: ActivateAccountContract.View) :
    BasePresenter<ActivateAccountContract.View>(application), ActivateAccountContract.Presenter {

    init {
        setView(view, this)
    }

    override fun handleDeepLink(linkData: String) {
        val link = Uri.parse(linkData)
        val userId = link.getQueryParameter("userId")
        val code = link.getQueryParameter("activationCode")
        if (userId.isNullOrBlank() || code.isNullOrBlank()) {
            view.setActivationFailureResendView(userId, getString(R.string.activation_invalid_url), R.string.activation_failed_invalid_title)
            return
        }
        UserWebService.activate(applicationContext, userId, code, object : CallFinishedCallback<ActivationStatusWS> {
            override fun onSuccess(result: ActivationStatusWS) {
                // An account still without a password sets one through forgot password, unless it was
                // opened in a store, whose completion does that.
                if (result.ssoComplete == false && !isInStore(linkData)) {
                    view.routeUserToForgotPasswordFlow()
                } else {
                    view.onSsoActivationSuccess(result)
                }
            }

            override fun onFailure(error: WebServiceError) {
                // A refused link can be sent again; an unknown account or an unexplained failure can't.
                val message = error.displayMessage()
                // A 404 goes to customer service even when the service sent a message.
                if (message == null || error.containsHttpCode(HTTP_NOT_FOUND)) {
                    view.setActivationApiFailureCustomerServiceRequiredView()
                } else {
                    // The link's userId is offered as the address to resend to.
                    view.setActivationFailureResendView(userId, message, R.string.activation_failed_invalid_title)
                }
            }
        })
    }

    override fun isInStore(linkData: String): Boolean =
        Uri.parse(linkData).getBooleanQueryParameter("inStore", false)

    override fun resendActivationLink(email: String) {
        UserWebService.resendActivation(applicationContext, email, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                view.onResendCallSuccess(email)
            }

            override fun onFailure(error: WebServiceError) {
                // The service's message when it has one, else a generic failure text.
                view.onResendCallFailure(error.displayMessage() ?: getString(R.string.generic_resend_verification_email_failure))
            }
        })
    }

    companion object {
        private const val HTTP_NOT_FOUND = 404
    }
}
