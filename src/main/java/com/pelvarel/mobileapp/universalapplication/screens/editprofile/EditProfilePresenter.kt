/*
 * Field requests read the stored user from Realm and open the matching dialog. Updates send one
 * change through the user web service and wrap the follow-up in done. When the view needs the
 * refreshed profile, they use thenReload, which first fetches and saves the account info. Every
 * failure goes to handleWebError with false.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import io.realm.Realm

/** The stored profile, each change sent to the backend and the profile then read back from it. */
class EditProfilePresenter(application: Application, view: EditProfileContract.View) :
    BasePresenter<EditProfileContract.View>(application), EditProfileContract.Presenter {

    /**
     * Starts as the default Realm instance; subscribe replaces it. Every later read and save of
     * the user goes through whichever instance is current.
     */
    private var realm: Realm = Realm.getDefaultInstance()

    /**
     * Read again on each access, so each dialog sees what the last thenReload saved. It is null
     * when no user is stored, and callers then pass every field on as null.
     */
    private val user: UserDB? get() = UserTransactions.getUserDB(realm)

    init {
        setView(view, this)
    }

    override fun subscribe(realm: Realm) {
        this.realm = realm
    }

    override fun loadUserProfile() = view.showUserProfile(user, PASSWORD_MASK)

    override fun requestUserNameChange() = view.showUserNameChangeDialog(user?.firstName, user?.lastName)

    override fun requestUserEmailChange() = view.showUserEmailChangeDialog(user?.emailAddress)

    override fun requestUserPasswordChange() = view.showUserPasswordChangeDialog()

    override fun requestUserPhoneNumberChange() = view.showUserPhoneNumberChangeDialog(user?.phoneNumber, user?.country?.isocode)

    override fun requestUserZipCodeChange() = view.showUserZipCodeChangeDialog(user?.postalCode, user?.country?.isocode)

    /**
     * The name has no view step of its own. After the reload, the whole profile is redrawn from
     * Realm with the new name.
     */
    override fun updateUserName(firstName: String, lastName: String) =
        UserWebService.changeName(applicationContext, firstName, lastName, thenReload { loadUserProfile() })

    /** The new login waits for its confirmation e-mail. */
    override fun updateUserEmail(password: String, email: String) =
        UserWebService.changeLogin(applicationContext, email, password, done { view.navigateToAlmostDone(email) })

    /** The session ends with the old password: the user signs in again with the new one. */
    override fun updateUserPassword(oldPassword: String, newPassword: String) =
        UserWebService.changePassword(applicationContext, oldPassword, newPassword, done {
            WebServiceSharedPrefManager(applicationContext).deleteAuthToken()
            view.navigateToLogin()
        })

    override fun updateUserPhoneNumber(phoneNumber: String) =
        UserWebService.changePhoneNumber(applicationContext, phoneNumber, thenReload { view.showUpdateUserPhoneNumber(phoneNumber) })

    override fun updateUserZipCode(zipCode: String) =
        UserWebService.changePostalCode(applicationContext, zipCode, thenReload { view.showUpdateUserZIPCode(zipCode) })

    /**
     * Wraps a success action in a callback. On failure, handleWebError gets the error with false
     * and onDone never runs.
     */
    private fun done(onDone: () -> Unit) = object : CallFinishedCallback<Unit> {
        override fun onSuccess(result: Unit) = onDone()
        override fun onFailure(error: WebServiceError) = handleWebError(error, false)
    }

    /**
     * Chains a second request. The account info is fetched, converted and saved to Realm only
     * after the change succeeds, and onStored runs only after that save, so it sees the new
     * values. If the fetch fails, the change stands on the backend but Realm keeps the old values.
     */
    private fun thenReload(onStored: () -> Unit) = done {
        UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
            override fun onSuccess(result: UserWS) {
                UserTransactions.save(realm, UserTransactions.convertFromWS(result))
                onStored()
            }

            override fun onFailure(error: WebServiceError) = handleWebError(error, false)
        })
    }

    companion object {
        /**
         * Eight asterisks shown in place of the password; the password itself is never read from
         * the stored user.
         */
        private const val PASSWORD_MASK = "********"
    }
}
