/*
 * Covers the launch screen: the country prompt on the first run, guest entry, and the buttons that
 * lead to other screens. Each test gets a fresh BackendServer from a field; pointAtTheStandIn aims
 * the web service at it before the test and stopServer closes it afterwards. launch() builds and
 * resumes a LaunchActivity. continueAsGuest() taps the guest button and pumps the main looper
 * until an activity start is queued, then returns that intent. Results are read from the server's
 * sessions, the shared preferences and the intents the activity queued.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launch

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.airbnb.lottie.LottieAnimationView
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.secret.SecretActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.universalapplication.MainActivity
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java, Intent(app, LaunchActivity::class.java)).setup().get()

    /**
     * Reads the stored country straight from the "SharedPrefsFLEU" preferences file, so the test
     * sees what a later launch will find; null means no country was stored.
     */
    private fun storedCountry() = app.getSharedPreferences("SharedPrefsFLEU", Context.MODE_PRIVATE).getString("SharedPrefsFLEU-country", null)

    @Test
    fun theFirstRunAsksForTheCountryAndKeepsTheChoice() {
        launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Clicks the third row, at position 2; the assertions expect that row to stand for "DE".
        dialog.listView.performItemClick(null, 2, 2)

        assertEquals("DE", storedCountry())
        assertEquals("DE", CountryConfig.currentCountryCode)

        // Clears the recorded dialogs, so a null below shows that the second launch skipped the
        // prompt instead of returning the first dialog again.
        ShadowAlertDialog.reset()
        launch()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    private fun continueAsGuest(): Intent? {
        val activity = launch()
        activity.findViewById<Button>(R.id.btn_guest)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // peekNextStartedActivity leaves the intent queued; the loop stops once the guest request
        // has led to a start, or after 10 seconds, and the return then takes the intent off the
        // queue.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aGuestGetsASessionAndTheMainScreen() {
        val next = continueAsGuest()

        // One session on the server shows the guest path went over the network; the mock test
        // below expects 0.
        assertEquals(1, server.sessions.size)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun inMockModeTheGuestSessionComesFromTheMockDataWithoutTheNetwork() {
        // With mock mode on, the session comes from the mock data: the server records no session,
        // and the stored session id is "mock-session".
        WebService.setIsMock(app, true)
        val next = continueAsGuest()

        assertEquals(0, server.sessions.size)
        assertEquals("mock-session", WebServiceSharedPrefManager(app).sessionId)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theButtonsOpenSignInAndAccountCreationAndALongPressTheDeveloperSettings() {
        val activity = launch()
        activity.findViewById<Button>(R.id.btn_signin)!!.performClick()
        // nextStartedActivity takes each intent off the queue, so each assertion reads the start
        // caused by the click just before it.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<Button>(R.id.btn_create)!!.performClick()
        assertEquals("com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        // performLongClick returns true when a long-click handler consumed the press; the queued
        // intent must then open SecretActivity.
        assertTrue(activity.findViewById<LottieAnimationView>(R.id.lav_login)!!.performLongClick())
        assertEquals(SecretActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
