/*
 * Checks the address helpers using three region fixtures: a US state, a US armed forces region and
 * a Canadian province. AddressUtil.getCityStateZip formats the city line, RegionManagerUtils
 * classifies armed forces regions and town codes, and RegionManager looks up regions and serves
 * country data to a registered listener. The listener is shared state held on RegionManager, so it
 * is removed after each test.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddressRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val newYork = RegionWS(countryIsocode = "US", isocode = "US-NY", isocodeShort = "NY", name = "New York")
    /**
     * Unlike the other fixtures, its isocode equals its short code and has no country prefix.
     */
    private val armedForcesEurope = RegionWS(countryIsocode = "US", isocode = "AE", isocodeShort = "AE", name = "Armed Forces Europe")
    private val alberta = RegionWS(countryIsocode = "CA", isocode = "CA-AB", isocodeShort = "AB", name = "Alberta")

    @After
    fun clearListeners() = RegionManager.removeListeners()

    @Test
    fun cityLineTitleCasesTownsExceptMilitaryPostOffices() {
        // The upper-case town is title-cased, so BROOKLYN becomes Brooklyn. It is followed by a
        // comma, the region's full name, a space and the postal code.
        assertEquals("Brooklyn, New York 11201",
            AddressUtil.getCityStateZip(app, AddressWS(town = "BROOKLYN", region = newYork, postalCode = "11201")))
        // An APO town stays upper case, and the region part becomes APO-AE, the town joined to the
        // region's short code, in place of the region's name.
        assertEquals("APO, APO-AE 09001",
            AddressUtil.getCityStateZip(app, AddressWS(town = "APO", region = armedForcesEurope, postalCode = "09001")))
    }

    @Test
    fun armedForcesRegionsAreTheNonStateOnes() {
        // The middle entry has only an isocode and no name, so the lookup by name must pass over
        // it.
        val regions = RegionsWS(listOf(newYork, RegionWS(isocode = "US-AE"), armedForcesEurope))
        assertSame(armedForcesEurope, RegionManagerUtils.getArmedForcesRegion(regions, "Armed Forces Europe"))
        assertTrue(RegionManagerUtils.isAddressArmedForces(armedForcesEurope))
        assertFalse(RegionManagerUtils.isAddressArmedForces(newYork))
        assertFalse(RegionManagerUtils.isAddressArmedForces(RegionWS()))
        // The code is taken from inside the parentheses of the long label.
        assertEquals("FPO", RegionManagerUtils.getArmedForcesTownCode("Fleet Post Office (FPO)"))
        // DPO sits at index 2 in the town code list.
        assertEquals(2, RegionManagerUtils.getArmedForcesTownCodeIndex("DPO"))
        // Lower-case input is accepted.
        assertTrue(RegionManagerUtils.isArmedForcesCode("apo"))
        assertFalse(RegionManagerUtils.isAddressArmedForcesRegionCode("NY"))
    }

    @Test
    fun regionsAreFoundByCodeOrNameAndGivenCountriesAreServedAtOnce() {
        val regions = listOf(newYork, alberta)
        // A region is found by its short code or, on the next line, by its full name. A null list
        // returns null.
        assertSame(alberta, RegionManager.getRegionFromList(regions, "AB"))
        assertSame(newYork, RegionManager.getRegionFromList(regions, "New York"))
        assertNull(RegionManager.getRegionFromList(null, "AB"))

        var served: CountriesWS? = null
        RegionManager.setCountryDataReadyListener(object : RegionManager.CountryDataReadyListener {
            override fun onCountryListReady(countries: CountriesWS?, preferredCountry: CountryWS?) { served = countries }
        })
        val eu = listOf(CountryWS("DE", "Germany"), CountryWS("FR", "France"))
        // Passing the country list directly makes RegionManager call the listener synchronously,
        // so served is set without any looper pass and wraps that same list.
        RegionManager.getCountryData(app, eu[1], eu)
        assertEquals(eu, served?.countries)
    }
}
