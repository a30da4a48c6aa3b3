/*
 * Links the edit-profile screen to its presenter. The presenter reads the stored user and asks the
 * view to open a change dialog for one field. The view sends the entered values back through the
 * update methods. The presenter then redraws the profile, shows the new value or navigates away.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import io.realm.Realm

interface EditProfileContract {

    interface View : BaseContract.View {
        /**
         * EditProfilePresenter always passes a fixed mask as password, never the user's real
         * password.
         */
        fun showUserProfile(userModel: UserDB?, password: String?)
        fun showUserNameChangeDialog(firstName: String?, lastName: String?)
        fun showUserEmailChangeDialog(email: String?)
        fun showUserPasswordChangeDialog()
        fun showUserPhoneNumberChangeDialog(phoneNumber: String?, isoCode: String?)
        fun showUserZipCodeChangeDialog(zipCode: String?, isoCode: String?)
        fun showUpdateUserPhoneNumber(number: String)
        fun showUpdateUserZIPCode(zipcode: String)
        fun navigateToAlmostDone(email: String?)
        fun navigateToLogin()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Gives the presenter the Realm instance it reads the stored user from.
         */
        fun subscribe(realm: Realm)
        fun loadUserProfile()
        fun requestUserNameChange()
        fun requestUserEmailChange()
        fun requestUserPasswordChange()
        fun requestUserPhoneNumberChange()
        fun requestUserZipCodeChange()
        fun updateUserName(firstName: String, lastName: String)
        fun updateUserEmail(password: String, email: String)
        fun updateUserPassword(oldPassword: String, newPassword: String)
        fun updateUserPhoneNumber(phoneNumber: String)
        fun updateUserZipCode(zipCode: String)
    }
}
