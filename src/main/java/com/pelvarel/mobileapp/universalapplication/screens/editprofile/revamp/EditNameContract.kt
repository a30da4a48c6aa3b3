/*
 * Contract for the newer name-editing screen. The presenter shows the stored user and its e-mail
 * and sends the new name. It tells the view to finish once the refreshed user is saved.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import io.realm.Realm

interface EditNameContract {

    interface View : BaseContract.View {
        fun showUserNameChangeDialog(firstName: String?, lastName: String?)
        fun showUserProfile(user: UserDB?, email: String?)
        fun navigateToAlmostDone(userEmail: String?)
        fun finishActivity()
    }

    interface Presenter : BaseContract.Presenter {
        fun subscribe(realm: Realm)
        fun loadUserProfile()
        fun updateUserName(firstName: String, lastName: String)
    }
}
