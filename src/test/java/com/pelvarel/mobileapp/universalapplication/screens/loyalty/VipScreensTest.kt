/*
 * Drives the VIP-number linking screen and the join-VIP screen under Robolectric, and checks both
 * what the UI shows and what the base class's server object records. Two top-level helpers support
 * the tests. alertMessage reads the text of the latest dialog that is showing. waitUntil pumps the
 * main looper so that results posted back from requests can be handled. Each test signs in where
 * it needs an account, builds the activity through its whole lifecycle with setup(), acts on its
 * views, and waits for the effect before asserting.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.joinvip.JoinVIPActivity
import com.pelvarel.mobileapp.universalapplication.screens.registerinstorevipnumber.RegisterInStoreVipNumberActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The message of the alert on screen, if one is showing. */
fun alertMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Runs the main looper until [done] holds (10 s at most). */
fun waitUntil(done: () -> Boolean) {
    // The deadline is fixed once, before the first check. A condition that never holds ends the
    // loop after about 10 000 ms; waitUntil never throws, so the caller's next assertion reports
    // the failure.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // Each pass runs whatever is queued on the paused main looper. The 5 ms sleep gives
        // background threads time to post their replies before the next pass.
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
}

@RunWith(RobolectricTestRunner::class)
class VipScreensTest : StandInTest() {
    @Test
    fun anInStoreVipNumberOfTheWrongFormIsRefusedAndTheRightOneIsLinked() {
        signIn()
        val activity = Robolectric.buildActivity(RegisterInStoreVipNumberActivity::class.java,
            Intent(app, RegisterInStoreVipNumberActivity::class.java)).setup().get()
        val field = activity.findViewById<TextFormFieldView>(R.id.ffv_vip_number)!!
        val button = activity.findViewById<android.view.View>(R.id.button_link_my_vip_number)!!

        // A five-digit value must keep the button disabled. A click made anyway must only turn on
        // the field's error and send nothing.
        field.text = "12345"
        assertFalse(button.isEnabled)
        button.performClick()
        assertTrue(field.isErrorEnabled)

        // Ten digits enable the button. The activity finishes only after the link reply has been
        // handled on the main looper, which is why the test waits on isFinishing.
        field.text = "1234567890"
        assertTrue(button.isEnabled)
        button.performClick()
        waitUntil { activity.isFinishing }

        // The server keys linked numbers by account e-mail, so this proves the number was stored
        // on the signed-in account and that RESULT_OK went back to the caller.
        assertEquals("1234567890", server.loyalty.vipNumbers[EMAIL])
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aNumberOfAnotherAccountIsRefusedByTheShop() {
        // A second account already owns the number, so linking it for EMAIL must fail with an
        // alert, leave the screen open and store nothing for EMAIL.
        server.register("ben@example.com", "Secret123")
        server.loyalty.vipNumbers["ben@example.com"] = "1234567890"
        signIn()
        val activity = Robolectric.buildActivity(RegisterInStoreVipNumberActivity::class.java).setup().get()

        activity.findViewById<TextFormFieldView>(R.id.ffv_vip_number)!!.text = "1234567890"
        activity.findViewById<android.view.View>(R.id.button_link_my_vip_number)!!.performClick()
        waitUntil { alertMessage() != null }

        assertEquals("This VIP number belongs to another account", alertMessage())
        assertFalse(activity.isFinishing)
        assertNull(server.loyalty.vipNumbers[EMAIL])
    }

    @Test
    fun joiningVipLeadsToLinkingTheInStoreNumberAndClosesOnceLinked() {
        signIn()
        val activity = Robolectric.buildActivity(JoinVIPActivity::class.java).setup().get()
        assertEquals("Become a VIP", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title)

        activity.findViewById<android.view.View>(R.id.btn_register_vip_number)!!.performClick()
        // The join screen must start the linking screen for a result. Feeding RESULT_OK back
        // through receiveResult must make it finish.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RegisterInStoreVipNumberActivity::class.java.name, started.intent.component?.className)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
    }
}
