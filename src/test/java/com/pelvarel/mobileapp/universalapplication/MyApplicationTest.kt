/*
 * Checks what MyApplication does when Robolectric starts it. Once queued main-looper work has run,
 * the Kasada-ready flag is set, GB is the country in both CountryConfig and the stored
 * preferences, and the web-service preferences record a first launch. A second test writes feature
 * flags into the app's preferences, runs onCreate again, and checks that they are copied under
 * other keys into the separate file named by WebServiceSharedPrefManager.PREF_NAME.
 */
package com.pelvarel.mobileapp.universalapplication

import android.content.Context
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * The file is opened by name so the test reads what the web layer stores, not PrefManager's
     * own store.
     */
    private val webServicePrefs = app.getSharedPreferences(WebServiceSharedPrefManager.PREF_NAME, Context.MODE_PRIVATE)

    @Test
    fun startSetsTheCountryOnceKasadaIsReady() {
        // The country is set only by work posted to the main thread, so the looper must be drained
        // before asserting.
        ShadowLooper.idleMainLooper()

        assertTrue(PrefManager.getBooleanPreference(app, PrefManager.IS_KASADA_READY, false))
        assertEquals("GB", CountryConfig.currentCountryCode)
        assertEquals("GB", PrefManager.getStringPreference(app, PrefManager.SELECTED_COUNTRY))
        assertTrue(webServicePrefs.getBoolean("first_launched", false))
    }

    @Test
    fun startMirrorsTheFeatureFlagsIntoTheWebServicePreferences() {
        // Precondition: after the automatic start the mirrored flag is stored as false, so a later
        // true can only come from the second onCreate.
        assertFalse(webServicePrefs.getBoolean("v5_migration", true))
        PrefManager.setBooleanPreference(app, "enable_v5_migration", true)
        PrefManager.setBooleanPreference(app, "firebase_zuul_payment", true)

        // This is a second, manual onCreate; the first ran before the test body, when these flags
        // were not yet set.
        app.onCreate()

        assertTrue(webServicePrefs.getBoolean("v5_migration", false))
        assertTrue(webServicePrefs.getBoolean("zuul_payment", false))
        // The lookup defaults to true, so false proves the logout flag was written as false,
        // because its source flag was never set here.
        assertFalse(webServicePrefs.getBoolean("zuul_logout", true))
    }
}
