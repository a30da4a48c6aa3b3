/*
 * Tests SignInActivity end to end against a BackendServer that has one registered account, with
 * WebService pointed at it before each test and the server stopped afterwards. signIn() fills the
 * email and password fields, taps sign in, and polls until the screen finishes or an error dialog
 * with a message appears, so each test resumes only once the outcome is known. The cases cover a
 * successful sign-in, a caller that only wants a result back, a rejected password that shows the
 * backend's message, and an empty email that is rejected before any request.
 */
package com.pelvarel.mobileapp.universalapplication.screens.signin

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @Before
    fun pointAtTheStandIn() {
        // These are the only credentials registered, so the wrong-password test gets the backend's
        // rejection and not some other error.
        server.register("ana@example.com", "Secret123", "Ana", "Lopez")
        WebService.setBaseUrl(app, server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The default Intent carries no extras, so success takes the normal route to the main screen.
     */
    private fun signIn(email: String, password: String, intent: Intent = Intent(app, SignInActivity::class.java)): Activity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        activity.findViewById<TextFormFieldView>(R.id.ffv_email)!!.text = email
        activity.findViewById<TextFormFieldView>(R.id.ffv_password)!!.text = password
        activity.findViewById<Button>(R.id.btn_sign_in)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Stops on whichever comes first: the activity finishing on success, a dialog whose
        // message view exists on failure, or 10 seconds. An empty email skips polling altogether,
        // because validation fails without sending a request.
        while (!activity.isFinishing && ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) == null &&
            System.currentTimeMillis() < end && email.isNotEmpty()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return activity
    }

    @Test
    fun signingInStoresTheSessionAndGoesOnToTheMainScreen() {
        val activity = signIn("ana@example.com", "Secret123")

        assertTrue(activity.isFinishing)
        assertTrue(WebService.isAuthenticated(app))
        // Without the dismiss extra, success starts MainActivity, which is checked by class name
        // as a string.
        assertEquals("com.pelvarel.mobileapp.universalapplication.MainActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aCallerThatAsksForItOnlyGetsTheScreenClosedSignedIn() {
        // With shouldDismissInsteadOfNavigateToContent set to true, success sets RESULT_OK and
        // starts nothing, which leaves navigation to the caller.
        val intent = Intent(app, SignInActivity::class.java).putExtra("shouldDismissInsteadOfNavigateToContent", true)
        val activity = signIn("ana@example.com", "Secret123", intent)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aWrongPasswordShowsTheBackendsMessage() {
        val activity = signIn("ana@example.com", "wrong")

        assertFalse(activity.isFinishing)
        assertFalse(WebService.isAuthenticated(app))
        // The dialog shows the backend's message text unchanged.
        assertEquals("The e-mail or password you entered is not correct",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun anEmptyEmailIsCaughtBeforeAnyCall() {
        val activity = signIn("", "Secret123")
        // Polling was skipped for the empty email, so this single idle is what lets the field's
        // validation error render.
        ShadowLooper.idleMainLooper()

        val field = activity.findViewById<TextFormFieldView>(R.id.ffv_email)!!
        // The error is read from the TextInputLayout inside the TextFormFieldView.
        assertEquals("Please enter your email address.", field.findViewById<TextInputLayout>(R.id.text_input_layout)!!.error.toString())
        assertNull(ShadowDialog.getLatestDialog())
        // No token was issued, which shows that no sign-in request reached the server.
        assertTrue(server.tokens.isEmpty())
    }
}
