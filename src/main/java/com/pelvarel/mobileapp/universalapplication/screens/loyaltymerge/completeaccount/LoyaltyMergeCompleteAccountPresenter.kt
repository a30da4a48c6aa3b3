/*
 * Accumulates one MergeAccountWS across calls and posts it through the user web service. subscribe
 * fills the e-mail, setInitialRegistrationInfo fills the personal details and
 * setLoyaltyFlxEmailOptIn fills the opt-in. mergeCompleteAccount then sends whatever has been set,
 * and fields never set keep the model's defaults. Either outcome closes the progress dialog before
 * moving on or handling the error.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.completeaccount

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.MergeAccountWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** Gathers the registration info of the merge form and sends it, joining the VIP member to the loyalty programme. */
class LoyaltyMergeCompleteAccountPresenter(application: Application, view: LoyaltyMergeCompleteAccountContract.View) :
    BasePresenter<LoyaltyMergeCompleteAccountContract.View>(application), LoyaltyMergeCompleteAccountContract.Presenter {

    /**
     * The shared request body. Each setter overwrites earlier values, so a second submit sends the
     * latest state.
     */
    private val mergeAccount = MergeAccountWS()

    init {
        setView(view, this)
    }

    /** The merge names the signed-in account by its stored e-mail address. */
    override fun subscribe() {
        // With no stored user, the e-mail is set to null.
        mergeAccount.email = UserTransactions.getUserDB()?.emailAddress
    }

    override fun setInitialRegistrationInfo(
        firstName: String,
        lastName: String,
        dateOfBirth: String,
        phoneNumber: String,
        postalCode: String,
        version: String,
        loyaltyStatus: Boolean
    ) {
        mergeAccount.firstName = firstName
        mergeAccount.lastName = lastName
        // dateOfBirth is stored unchanged as birthday, in whatever format the form passes.
        mergeAccount.birthday = dateOfBirth
        mergeAccount.phoneNumber = phoneNumber
        mergeAccount.postalCode = postalCode
        mergeAccount.version = version
        mergeAccount.loyaltyStatus = loyaltyStatus
    }

    override fun setLoyaltyFlxEmailOptIn(optIn: Boolean) {
        mergeAccount.loyaltyFlxEmailOptIn = optIn
    }

    override fun mergeCompleteAccount() {
        // Sends the fields as they stand at the moment of this call.
        UserWebService.loyaltyMergeAccount(applicationContext, mergeAccount, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                // The dialog is closed on both paths, before the next step.
                view.dismissProgressDialog()
                view.navigationToMergeSuccess()
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }
}
