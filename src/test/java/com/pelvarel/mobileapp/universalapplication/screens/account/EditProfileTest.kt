/*
 * Seeds the local user record from the server and opens the older profile screen. The first name
 * is edited through the dialog behind the full-name field's end button. The test waits until the
 * combined name field shows the change, then confirms that the server kept it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.account

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditProfileTest : StandInTest() {

    /**
     * Unwraps the account call's result, failing the test if it is null.
     */
    private fun account() = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result!!

    @Test
    fun theNameChangedInItsDialogIsStoredAndShown() {
        signIn()
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(account()))
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent(app, EditProfileActivity::class.java)).setup().get()
        val fullName = activity.findViewById<FormFieldView>(R.id.ffvUserFullName)
        // The field shows the first and last names joined by a single space.
        assertEquals("Ana Lopez", fullName.text)

        fullName.findViewById<View>(R.id.ffv_end_button).performClick()
        // The dialog appears through posted work, so the looper runs before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper()
        // The cast expects the AndroidX AlertDialog type that the positive-button lookup below
        // needs.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<FormFieldView>(R.id.ffvUserFirstName)!!.setText("Anna")
        // Only the first name changes; the positive button submits it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val end = System.currentTimeMillis() + 10_000
        // Waits on the displayed text itself, with the same 10 second limit and 5 ms pause,
        // because it changes only after the update completes.
        while (fullName.text != "Anna Lopez" && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals("Anna Lopez", fullName.text)
        // The server check confirms that the change was sent, not only shown.
        assertEquals("Anna", account().firstName)
    }
}
