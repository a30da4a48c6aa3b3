/*
 * Checks that HelpURL picks a help-centre path from two inputs: the country set with
 * CountryConfig.setFlavor and the language of the default Locale. returnsFaq sets both, then
 * strips the fixed start and end of the link so only the language-country part is compared.
 * restoreLocale puts the device locale back after each test, because Locale.setDefault is global
 * to the JVM.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HelpURLTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read once when the class is created, before any test changes the default.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    private fun returnsFaq(country: String, language: String): String {
        Locale.setDefault(Locale(language))
        CountryConfig.setFlavor(app, country)
        return HelpURL.getReturnFAQFLEU(app).removePrefix("https://help.pelvarel.eu/hc/").removeSuffix("/sections/returns")
    }

    @Test
    fun returnsFaqFollowsTheCountryAndTheDeviceLanguage() {
        assertEquals("nl", returnsFaq("NL", "nl"))
        assertEquals("en-nl", returnsFaq("NL", "en"))
        assertEquals("fr-be", returnsFaq("BE", "fr"))
        assertEquals("nl-be", returnsFaq("BE", "nl"))
        // German is not offered for Belgium, so the path falls back to English with the country.
        // In Luxembourg, German gives a bare de, and France and Sweden both fall back to en-gb.
        assertEquals("en-be", returnsFaq("BE", "de"))
        assertEquals("de", returnsFaq("LU", "de"))
        assertEquals("en-gb", returnsFaq("FR", "en"))
        assertEquals("en-gb", returnsFaq("SE", "sv"))
    }

    @Test
    fun siteLinksCarryTheLanguage() {
        Locale.setDefault(Locale("de", "DE"))
        assertEquals("https://www.pelvarel.eu/de/terms-of-use", HelpURL.getTermsOfUse(app))
        assertEquals("https://www.pelvarel.eu/de/vip-membership-rules", HelpURL.getVipMembershipRules(app))
    }
}
