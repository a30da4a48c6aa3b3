/*
 * Runs AddressWebService calls against the local BackendServer that StandInTest starts. The tests
 * check three things: saved addresses come back from the address book, the book needs a signed-in
 * user, and regions are filtered by country. addresses() wraps the address-book fetch in call,
 * which blocks until the callback answers.
 */
package com.pelvarel.mobileapp.webservice.services

import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressWebServiceTest : StandInTest() {
    private fun addresses() = call<AddressListWS> { AddressWebService.getAddressAddress(app, it) }

    @Test
    fun theAddressBookKeepsWhatTheUserSaves() {
        signIn()
        val saved = call<AddressWS> {
            AddressWebService.saveAddress(app, AddressWS(firstName = "Ana", line1 = "1 High Street", town = "Leeds",
                country = CountryWS("GB", "United Kingdom"), setAsDefaultShipping = true), it)
        }.result!!

        // The id the server assigned on save is the one reported as the default shipping address,
        // because the address was saved with setAsDefaultShipping.
        assertEquals(saved.id, addresses().result?.defaultShippingAddress?.id)
        call<Unit> { AddressWebService.deleteAddress(app, saved.id!!, it) }
        assertTrue(addresses().result!!.additionalAddress.isEmpty())
    }

    @Test
    fun theAddressBookNeedsASignedInUser() {
        // There is no signIn call here, so the request goes out without a token and the server
        // answers 401.
        assertTrue(addresses().error!!.containsHttpCode(401))
    }

    @Test
    fun regionsComeForTheCountryAsked() {
        val regions = call<RegionsWS> { AddressWebService.getRegions(app, "fleu", "GB", it) }.result?.regions

        // The regions come back in this order, and each one carries the country asked for.
        assertEquals(listOf("ENG", "SCT", "WLS"), regions?.map { it.isocodeShort })
        assertEquals(setOf("GB"), regions?.map { it.countryIsocode }?.toSet())
    }
}
