/*
 * Covers account creation and activation against a BackendServer, with WebService pointed at its
 * base URL before each test and the server stopped after. Some tests fill in the create form.
 * Others start CreateAccountActivity with an activation link in the deep_link_data extra. Each
 * then follows either the next started activity or the fragment in the content container to see
 * where the flow leads: verify step, sign in, account completion, password setting or resend. The
 * server's accounts, activation codes, reset tokens and resend counts show what the app requested.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.CompleteAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.finish.FinishAccountFragment
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.almostdone.CreateAccountAlmostDoneFragment
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.success.CreateAccountSuccessFragment
import com.pelvarel.mobileapp.universalapplication.screens.forgotpassword.ForgotPasswordActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.screens.verificationdeeplink.DeepLinkVerificationActivity
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CreateAccountActivityTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own freshly
     * started server.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    /**
     * Unlike the checkout tests' until, it does not fail on timeout. The test's next assertion or
     * lookup fails instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     */
    private fun start(intent: Intent = Intent(app, CreateAccountActivity::class.java)): CreateAccountActivity =
        Robolectric.buildActivity(CreateAccountActivity::class.java, intent).setup().get()

    /**
     * Every required field is filled and the terms are ticked before create is pressed. Only the
     * email, and what the server holds for it, decides which path follows.
     */
    private fun CreateAccountActivity.fillIn(email: String) {
        mapOf(R.id.ffv_first_name to "Ana", R.id.ffv_last_name to "Lopez", R.id.ffv_email to email,
            R.id.ffv_password to "Secret123", R.id.ffv_dob to "01/15/1990").forEach { (id, text) ->
            findViewById<FormFieldView>(id)!!.text = text
        }
        findViewById<CheckBox>(R.id.cb_terms_condition)!!.isChecked = true
        // The click sends the request asynchronously, so callers wait for its outcome.
        findViewById<Button>(R.id.btn_create_account)!!.performClick()
    }

    /**
     * Builds the activation link with the user and code as query parameters; inStore=true is
     * appended only when asked. The deep-link test reuses the same string to check routing.
     */
    private fun activationLink(email: String, code: String, inStore: Boolean = false) =
        "https://www.pelvarel.eu/en/ViewUserAccountActivation-ActivateAccount?userId=$email&activationCode=$code" +
            if (inStore) "&inStore=true" else ""

    /**
     * The link is passed in the deep_link_data extra, the same way DeepLinkVerificationActivity
     * forwards it.
     */
    private fun activate(link: String) = start(Intent(app, CreateAccountActivity::class.java).putExtra("deep_link_data", link))

    @Test
    fun aNewAccountIsOpenedAndTheVerifyStepShownThenItSignsIn() {
        val activity = start()
        activity.fillIn("ana@example.com")
        // The success fragment in fcv_content is the verify step. The request answers
        // asynchronously, so the test waits for it.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fcv_content) is CreateAccountSuccessFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fcv_content) is CreateAccountSuccessFragment)
        assertEquals("Lopez", server.accounts["ana@example.com"]!!.lastName)
        // The new email is kept in preferences under sp_user_email.
        assertEquals("ana@example.com", PrefManager.getStringPreference(app, "sp_user_email"))

        val signIn = Robolectric.buildActivity(SignInActivity::class.java, Intent(app, SignInActivity::class.java)).setup().get()
        signIn.findViewById<FormFieldView>(R.id.ffv_email)!!.text = "ana@example.com"
        signIn.findViewById<FormFieldView>(R.id.ffv_password)!!.text = "Secret123"
        signIn.findViewById<Button>(R.id.btn_sign_in)!!.performClick()
        waitFor { signIn.isFinishing }
        // Signing in with the typed password proves the server stored that password.
        assertTrue(WebService.isAuthenticated(app))
    }

    @Test
    fun anEmailThatHasAnAccountGoesToSignInWithIt() {
        // The account already exists, so creating it again finishes the activity and opens
        // SignInActivity with the email in SSO_EMAIL.
        server.register("ana@example.com", "Secret123")
        val activity = start()
        activity.fillIn("ana@example.com")
        waitFor { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component?.className)
        assertEquals("ana@example.com", next.getStringExtra("SSO_EMAIL"))
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, signIn.findViewById<View>(R.id.cl_existing_account_container)!!.visibility)
    }

    @Test
    fun anInStoreMemberWithNoOnlineAccountIsAskedToVerifyTheirDetails() {
        // A loyalty VIP number on an email with no online account sends the flow to
        // CompleteAccountActivity.
        server.loyalty.vipNumbers["ana@example.com"] = "V1234"
        val activity = start()
        activity.fillIn("ana@example.com")
        waitFor { activity.isFinishing }

        val complete = Robolectric.buildActivity(CompleteAccountActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(complete.supportActionBar!!.subtitle.toString(), complete.supportActionBar!!.subtitle!!.contains("Ana Lopez"))
        // The account the server now holds has an empty password, so the typed one was not used.
        assertEquals("", server.accounts["ana@example.com"]!!.password)
    }

    @Test
    fun anAccountWithoutAPasswordIsFinishedWithAPasswordLink() {
        // An existing account with an empty password makes creation switch to
        // FinishAccountFragment in frame_layout_content instead of the success step.
        server.register("ana@example.com", "")
        val activity = start()
        activity.fillIn("ana@example.com")
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is FinishAccountFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is FinishAccountFragment)
    }

    @Test
    fun theActivationLinkActivatesTheAccountAndLeadsToSignIn() {
        server.register("ana@example.com", "Secret123", "Ana", "Lopez")
        // The code is the one the server issued for this email, so activation succeeds.
        val activity = activate(activationLink("ana@example.com", server.activation.codeFor("ana@example.com")))
        waitFor { activity.isFinishing }

        assertTrue("ana@example.com" in server.activation.activated)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component?.className)
        assertEquals("Welcome! Your Account Is Active", Robolectric.buildActivity(SignInActivity::class.java, next).setup().get().title)
    }

    @Test
    fun activatingAnAccountWithoutAPasswordLeadsToSettingOne() {
        server.register("ana@example.com", "")
        val activity = activate(activationLink("ana@example.com", server.activation.codeFor("ana@example.com")))
        // peekNextStartedActivity looks without removing, so the following nextStartedActivity
        // still returns the same intent.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(ForgotPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anActivationLinkOnTheShopsSiteReachesTheActivation() {
        val link = activationLink("ana@example.com", "code")
        // setPackage limits resolution to this app. That way the app's own intent filter is what
        // must route the link to DeepLinkVerificationActivity.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        assertEquals(DeepLinkVerificationActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)

        val receiver = Robolectric.buildActivity(DeepLinkVerificationActivity::class.java, view).setup().get()
        val next = shadowOf(receiver).nextStartedActivity
        assertEquals(CreateAccountActivity::class.java.name, next.component?.className)
        // The receiving activity passes the whole link on unchanged.
        assertEquals(link, next.getStringExtra("deep_link_data"))
    }

    @Test
    fun aRefusedLinkShowsWhyAndSendsANewOne() {
        server.register("ana@example.com", "Secret123")
        // A code is issued, but the link carries a different one, so activation is refused.
        server.activation.codeFor("ana@example.com")
        val activity = activate(activationLink("ana@example.com", "stale"))
        val submit = activity.findViewById<Button>(R.id.btn_submit)!!
        // The submit button is shown only after the refusal has come back.
        waitFor { submit.isShown }

        assertEquals("This activation link is not valid. Ask for a new one.",
            activity.findViewById<TextView>(R.id.text_view_activation_result_detail)!!.text.toString())
        submit.performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is CreateAccountAlmostDoneFragment }
        // The server counted exactly one resend request for the email.
        assertEquals(1, server.activationResends["ana@example.com"])
    }

    @Test
    fun anInStoreAccountIsFinishedWithAPasswordLink() {
        server.register("ana@example.com", "")
        // inStore=true on a passwordless account sends activation on to CompleteAccountActivity.
        val activity = activate(activationLink("ana@example.com", server.activation.codeFor("ana@example.com"), inStore = true))
        waitFor { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CompleteAccountActivity::class.java.name, next.component?.className)

        val complete = Robolectric.buildActivity(CompleteAccountActivity::class.java, next).setup().get()
        complete.findViewById<Button>(R.id.btn_resend_email)!!.performClick()
        // The resend button requests a password reset, which the server records as a token for the
        // email.
        waitFor { server.resetTokens.containsKey("ana@example.com") }
        assertNotNull(server.resetTokens["ana@example.com"])
    }
}
