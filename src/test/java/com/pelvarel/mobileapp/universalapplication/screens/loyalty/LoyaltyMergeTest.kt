/*
 * Walks a VIP member through upgrading to the FLX programme on LoyaltyMergeActivity. The server
 * gets a VIP number for the account, and the screen opens with the user's details in SSO_ extras.
 * The upgrade button leads to a form prefilled from those extras. A merge without the terms shows
 * an alert and leaves the server unchanged. With the terms ticked the merge goes through, and the
 * test waits until loyalty info is stored in Realm before it checks the server, the stored user
 * and the success text.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.LoyaltyMergeActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoyaltyMergeTest : StandInTest() {
    @Test
    fun aVipMemberUpgradesToFlxOnceTheTermsAreAccepted() {
        // Registers a VIP number for the account on the server before sign-in.
        server.loyalty.vipNumbers[EMAIL] = "1234567890"
        signIn()
        val intent = Intent(app, LoyaltyMergeActivity::class.java)
            .putExtra("SSO_EMAIL", EMAIL).putExtra("SSO_FIRST_NAME", "Ana").putExtra("SSO_LAST_NAME", "Lopez")
            .putExtra("SSO_PHONE_NUMBER", "2125550123").putExtra("SSO_POSTAL_CODE", "10001")
        val activity = Robolectric.buildActivity(LoyaltyMergeActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_vip_to_loyalty_merge)!!.performClick()
        // Runs pending main-thread work, so the form behind the upgrade button is shown before its
        // fields are read.
        ShadowLooper.idleMainLooper()
        assertEquals("Ana", activity.findViewById<TextFormFieldView>(R.id.ffv_first_name)!!.text)
        val merge = activity.findViewById<android.view.View>(R.id.button_merge_complete_account)!!

        merge.performClick()
        // The refusal happens on the screen: the alert is read with no wait, and the server has no
        // member afterwards.
        assertEquals("Please accept the Terms and Conditions to continue.", alertMessage())
        assertFalse(server.loyalty.members.containsKey(EMAIL))

        activity.findViewById<CheckBox>(R.id.cb_terms_condition)!!.isChecked = true
        merge.performClick()
        // Stored loyalty info marks the end of the merge; the server and stored-user checks come
        // after it.
        waitUntil { LoyaltyInfoTransactions.getLoyaltyDB(Realm.getDefaultInstance()) != null }

        assertTrue(server.loyalty.members.containsKey(EMAIL))
        assertEquals(true, UserTransactions.getUserDB()?.loyaltyStatus)
        assertEquals("You are now an FLX member, tier X1",
            activity.findViewById<TextView>(R.id.tv_merge_success_flx_membership_status)!!.text.toString())
    }
}
