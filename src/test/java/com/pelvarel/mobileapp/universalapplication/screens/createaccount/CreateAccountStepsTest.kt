/*
 * Shows two steps of account creation inside a minimal host activity and checks what each step
 * displays and does. show() builds the host, adds the step fragment with the address in its
 * arguments, and runs the main looper so the fragment's views exist before the test looks them up.
 * The resend test starts its own BackendServer, registers the account and points WebService at it
 * before it shows the step. It then pumps the main looper until the result dialog appears, and
 * stops the server in finally even when an assertion fails.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.almostdone.CreateAccountAlmostDoneFragment
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.success.CreateAccountSuccessFragment
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The steps' own host, CreateAccountActivity, waits for CreateAccountFragment; a plain BaseActivity hosts them here. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountStepsTest {
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container gets R.id.frame_layout_content because show() passes that id to
            // addFragment; without a view of that id the step has nowhere to attach.
            setContentView(FrameLayout(this).apply { id = R.id.frame_layout_content })
        }
    }

    private fun show(step: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.addFragment(step.apply { arguments = Bundle().apply { putString("email_id", "ana@example.com") } }, R.id.frame_layout_content)
        // Runs queued main-thread work, such as the fragment transaction, so findViewById finds
        // the step's views afterwards.
        ShadowLooper.idleMainLooper()
        return host
    }

    @Test
    fun almostDoneTellsWhereTheActivationMailWentAndItsButtonLeavesTheFlow() {
        val host = show(CreateAccountAlmostDoneFragment())

        assertEquals("We sent an email to ana@example.com. Open the link in it to activate your account.",
            host.findViewById<TextView>(R.id.tv_almost_done)!!.text.toString())
        // The button finishes the host activity, which isFinishing then reports.
        host.findViewById<Button>(R.id.btn_submit)!!.performClick()
        assertTrue(host.isFinishing)
    }

    @Test
    fun theAccountCreatedStepSendsTheActivationMailAgain() {
        val server = BackendServer().start()
        try {
            server.register("ana@example.com", "Secret123")
            // Must come before show(), so the step's request goes to this server.
            WebService.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl)
            val host = show(CreateAccountSuccessFragment())
            host.findViewById<Button>(R.id.btn_resend_link)!!.performClick()
            // The reply is awaited by idling the main looper every 5 ms until the latest dialog
            // has a message view or 10 seconds pass; the assertions then read that dialog.
            val end = System.currentTimeMillis() + 10_000
            while (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }

            // activationResends counts resends per address, so 1 means the single click sent
            // exactly one request.
            assertEquals(1, server.activationResends["ana@example.com"])
            assertEquals("We sent a new link to ana@example.com.",
                ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        } finally {
            server.stop()
        }
    }
}
