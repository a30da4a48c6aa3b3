/*
 * Checks how CountryConfig's global country setting drives the rest of the app. setFlavor sets the
 * country that CountryUtils, SuffixUtils, RegionManagerUtils and the base URL then read.
 * chooseCountry changes that country, signs the user out and calls a listener. A dialog stores a
 * set of countries that isFeatureDCTNativeCountry later checks. The country lives in shared state
 * that outlives each call, so every test starts with setFlavor instead of relying on the order the
 * tests run in.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfigListener
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CountryConfigTest {
    /**
     * Robolectric's application context, whose shared preferences hold the chosen country that
     * CountryUtils.fromPrefs reads back.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theChosenCountryGivesTheSiteItsSuffixAndTheFormsTheirCountries() {
        CountryConfig.setFlavor(app, "NL")
        assertEquals("NL", CountryUtils.fromPrefs(app).code)
        assertEquals("https://www.pelvarel.nl/", CountryConfig.baseUrl)
        assertEquals("nl", SuffixUtils.getSuffix(app))
        assertEquals("NL", RegionManagerUtils.getDefaultCountry().isocode)

        CountryConfig.setFlavor(app, "GB")
        assertEquals("co.uk", CountryUtils.suffix)
        // For GB the site id fleu is swapped for flgb while flca passes through unchanged, so only
        // that one id depends on the chosen country.
        assertEquals("flgb", CountryUtils.countryBannerFromSiteId(app, "fleu"))
        assertEquals("flca", CountryUtils.countryBannerFromSiteId(app, "flca"))

        val countries = CountryConfig.createEUCountryList(app)
        assertEquals(CountryConfig.countries.size, countries.size)
        assertTrue(countries.any { it.isocode == "DE" && it.name == "Germany" })
        // UK is accepted as another name and resolves to the entry whose code is GB.
        assertEquals("GB", CountryConfig.country("UK")?.code)
    }

    @Test
    fun switchingCountrySignsOutAndTellsTheScreen() {
        CountryConfig.setFlavor(app, "GB")
        WebServiceSharedPrefManager(app).authToken = AuthWS(accessToken = "token")
        var told = 0
        val listener = object : CountryConfigListener {
            override fun userSwitchedDCTCountry() { told++ }
        }

        // Choosing the country that is already set changes nothing: the token stays, and the final
        // count of one shows the listener was not called here.
        CountryConfig.chooseCountry(app, "GB", listener)
        assertTrue(WebService.isAuthenticated(app))

        CountryConfig.chooseCountry(app, "DE", listener)
        assertFalse(WebService.isAuthenticated(app))
        assertEquals(1, told)
        // The new country is written to this preferences file under this key; mode 0 is
        // MODE_PRIVATE.
        assertEquals("DE", app.getSharedPreferences("SharedPrefsFLEU", 0).getString("SharedPrefsFLEU-country", null))
    }

    @Test
    fun theSecretScreensListDialogStoresTheTickedCountries() {
        CountryConfig.setFlavor(app, "NL")
        assertFalse(isFeatureDCTNativeCountry(app))
        // An AlertDialog needs an Activity context to show its window, so a real Activity is built
        // and set up first.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        CountryConfig.showDCTCountryConfigDialog(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val list = dialog.listView
        // Rows are found by their index in CountryConfig.countries, so the dialog lists the
        // countries in that order; each click ticks one row.
        list.performItemClick(list, CountryConfig.countries.indexOfFirst { it.code == "NL" }, 0)
        list.performItemClick(list, CountryConfig.countries.indexOfFirst { it.code == "DE" }, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work that the button click posted to the main thread before the stored choice
        // is read.
        ShadowLooper.idleMainLooper()

        assertTrue(isFeatureDCTNativeCountry(app))
        // FR was not ticked, so after switching to it the feature is off again: the flag holds
        // only while the current country is among the stored ones.
        CountryConfig.setFlavor(app, "FR")
        assertFalse(isFeatureDCTNativeCountry(app))
    }
}
