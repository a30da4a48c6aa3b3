/*
 * Asks the backend to text a one-time passcode to a phone number and passes the outcome to the
 * contract's view. The presenter binds itself to the view as it is built, so the view is in place
 * before any call can answer. On success the view gets back the same number it sent. On failure it
 * gets the server's message, or the generic one when there is none.
 */
package com.pelvarel.mobileapp.universalapplication.screens.otp.phonenumber

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.GenerateOTPWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class OtpPhoneNumberPresenter(application: Application, view: OtpPhoneNumberContract.View) :
    BasePresenter<OtpPhoneNumberContract.View>(application), OtpPhoneNumberContract.Presenter {

    init {
        setView(view, this)
    }

    /** The code goes to the phone by text message. */
    override fun sendCode(phoneNumber: String) {
        UserWebService.generateOTP(applicationContext, GenerateOTPWS(phoneNumber = phoneNumber, channel = "sms"),
            object : CallFinishedCallback<Unit> {
                override fun onSuccess(result: Unit) = view.onCodeSent(phoneNumber)

                override fun onFailure(error: WebServiceError) {
                    // An unauthenticated failure stops here, so no send error is shown for it.
                    if (isUnauthenticatedFailure(error)) return
                    view.showSendError(error.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message))
                }
            })
    }
}
