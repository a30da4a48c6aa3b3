/*
 * Runs the two-step OTP flow, first the phone number screen and then the verification code screen,
 * against a BackendServer started for each test and stopped after it. The test registers and logs
 * in a user, then opens the phone screen with PAYMENT_GOTO_OTP and CARD_NICKNAME extras. Sending
 * the code starts the verification screen for result. The test reads the code the server issued
 * and types it in. The verification result carries the code together with the caller's extras, and
 * feeding that result back finishes the phone screen with the code in its own result.
 */
package com.pelvarel.mobileapp.universalapplication.screens.otp

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.otp.phonenumber.OtpPhoneNumberActivity
import com.pelvarel.mobileapp.universalapplication.screens.otp.verficationcode.OtpVerificationCodeActivity
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OtpScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, and
     * stopServer shuts it down afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun theCodeSentToThePhoneGoesBackToTheCallerWithItsExtras() {
        server.register("ana@example.com", "Secret123")
        // The web service must point at this server before login, or the login and OTP calls go
        // elsewhere.
        WebService.setBaseUrl(app, server.baseUrl)
        // The callback ignores the outcome; the wait below checks success by polling
        // isAuthenticated.
        UserWebService.login(app, "ana@example.com", "Secret123", object : CallFinishedCallback<AuthWS> {
            override fun onSuccess(result: AuthWS) = Unit
            override fun onFailure(error: WebServiceError) = Unit
        })
        waitFor { WebService.isAuthenticated(app) }

        val caller = Intent(app, OtpPhoneNumberActivity::class.java).putExtra("PAYMENT_GOTO_OTP", true).putExtra("CARD_NICKNAME", "work")
        val phoneScreen = Robolectric.buildActivity(OtpPhoneNumberActivity::class.java, caller).setup().get()
        phoneScreen.findViewById<TextFormFieldView>(R.id.ffv_phone_number)!!.text = "+44 7700 900123"
        phoneScreen.findViewById<Button>(R.id.btn_send_code)!!.performClick()
        // Peeking leaves the started intent in place, so nextStartedActivityForResult can still
        // take it below.
        waitFor { shadowOf(phoneScreen).peekNextStartedActivityForResult() != null }

        val codeStep = shadowOf(phoneScreen).nextStartedActivityForResult.intent
        // The server keeps the last code it sent, keyed by the account email.
        val sent = server.otpCodes["ana@example.com"]!!
        assertEquals("+44 7700 900123", codeStep.getStringExtra("OTP_PHONE_NUMBER"))

        val codeScreen = Robolectric.buildActivity(OtpVerificationCodeActivity::class.java, codeStep).setup().get()
        codeScreen.findViewById<TextFormFieldView>(R.id.ffv_verification_code)!!.text = sent
        codeScreen.findViewById<Button>(R.id.btn_verify_code)!!.performClick()

        val result = shadowOf(codeScreen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).resultCode)
        assertEquals(sent, result.getStringExtra("OTP_CODE"))
        // getBooleanExtra defaults to true here, so this passes only if the result explicitly
        // carries false, even though the caller sent true.
        assertFalse(result.getBooleanExtra("PAYMENT_GOTO_OTP", true))
        assertEquals("work", result.getStringExtra("CARD_NICKNAME"))

        // Delivering the verification result finishes the phone screen, which passes OTP_CODE on
        // in its own result.
        shadowOf(phoneScreen).receiveResult(codeStep, Activity.RESULT_OK, result)
        assertTrue(phoneScreen.isFinishing)
        assertEquals(sent, shadowOf(phoneScreen).resultIntent.getStringExtra("OTP_CODE"))
    }
}
