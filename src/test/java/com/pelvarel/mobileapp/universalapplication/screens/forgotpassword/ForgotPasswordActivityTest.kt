/*
 * Follows the forgotten-password path from the sign-in screen to the reset request. The test
 * clicks the sign-in screen's button, takes the intent that click queued and starts
 * ForgotPasswordActivity with it. It then types an address, sends it and pumps the main looper
 * until a dialog message appears. It checks both the server's record of a reset token and the
 * dialog text. Each test instance starts its own BackendServer in a field, and stopServer closes
 * it after the test.
 */
package com.pelvarel.mobileapp.universalapplication.screens.forgotpassword

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun signInLeadsHereAndTheResetLinkGoesToTheAccountsAddress() {
        server.register("ana@example.com", "Secret123")
        // Points the app's web service at this server before any screen sends a request.
        WebService.setBaseUrl(app, server.baseUrl)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, Intent(app, SignInActivity::class.java)).setup().get()
        signIn.findViewById<Button>(R.id.btn_forgot_password)!!.performClick()
        // nextStartedActivity removes the queued intent, so it is read once here and then reused
        // to start the next screen.
        val intent = shadowOf(signIn).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().get()
        // Typed with a capital A: the token is expected under the lower-case address, while the
        // dialog repeats the address as typed.
        activity.findViewById<TextFormFieldView>(R.id.ffv_email)!!.text = "Ana@example.com"
        activity.findViewById<Button>(R.id.btn_send_reset_link)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }

        assertNotNull(server.resetTokens["ana@example.com"])
        assertEquals("If an account exists for Ana@example.com, a link to reset the password is on its way.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
