/*
 * Reads the user from Realm and changes the name through the user web service. The presenter
 * registers itself with the view at construction. subscribe may swap the Realm before
 * loadUserProfile or a save.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

class EditNamePresenter(application: Application, view: EditNameContract.View) :
    BasePresenter<EditNameContract.View>(application), EditNameContract.Presenter {

    /**
     * The default instance until subscribe replaces it. The profile read and the save after a name
     * change both use whichever instance is current.
     */
    private var realm: Realm = Realm.getDefaultInstance()

    init {
        setView(view, this)
    }

    override fun subscribe(realm: Realm) {
        this.realm = realm
    }

    /**
     * When no user is stored, null is passed for both the user and the e-mail.
     */
    override fun loadUserProfile() {
        val user = UserTransactions.getUserDB(realm)
        view.showUserProfile(user, user?.emailAddress)
    }

    /** The backend keeps the new name; the stored profile is then read back from it. */
    override fun updateUserName(firstName: String, lastName: String) {
        UserWebService.changeName(applicationContext, firstName, lastName, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
                    override fun onSuccess(result: UserWS) {
                        UserTransactions.save(realm, UserTransactions.convertFromWS(result))
                        // The activity finishes only after the refreshed user is saved. A failure
                        // at either step skips finishActivity and goes to handleWebError.
                        view.finishActivity()
                    }

                    override fun onFailure(error: WebServiceError) = handleWebError(error, false)
                })
            }

            override fun onFailure(error: WebServiceError) = handleWebError(error, false)
        })
    }
}
