package com.pelvarel.mobileapp.universalapplication

import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: Robolectric starts the app from its manifest, as Android does, and
 * this prints what the start left behind. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        ShadowLooper.idleMainLooper()
        println("Started ${app.javaClass.name} for ${app.packageName} (${BuildConfig.VERSION_NAME})")
        println("Kasada ready: ${PrefManager.getBooleanPreference(app, PrefManager.IS_KASADA_READY, false)}")
        println("Country: ${CountryConfig.currentCountryCode}")
    }
}
