/*
 * Thin wrappers that build a call from WebService.request(context) and enqueue it with the
 * caller's CallFinishedCallback, so each method returns at once and the result arrives through the
 * callback. Address-book calls choose V5 or V4 endpoints from a migration flag in
 * WebService.prefs. The postcode look-up checks its own gateway flag the same way. Both flags are
 * read on every call. Update and delete pass Unit to enqueue to match their Unit-typed callbacks.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.UpdateAddressWS
import com.pelvarel.mobileapp.webservice.models.ValidateEuropeAddressWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** The user's address book, and the countries, regions and postcode look-ups of the forms. */
object AddressWebService {
    /**
     * Read fresh on every call rather than cached, so a flag changed at runtime applies to the
     * next request; true routes to the V5 endpoints.
     */
    private fun v5(context: Context) = WebService.prefs(context).isV5Migration()

    /** The user's addresses, with the default shipping and billing ones. */
    fun getAddressAddress(context: Context, callback: CallFinishedCallback<AddressListWS>) {
        // Only the chosen version's call is built and enqueued; the other endpoint is never
        // touched.
        val request = WebService.request(context)
        (if (v5(context)) request.getUserAddressesListV5() else request.getUserAddressesListV4()).enqueue(callback)
    }

    /**
     * Saves through V5 or V4 by the same flag; the callback receives the AddressWS the chosen
     * endpoint answers with.
     */
    fun saveAddress(context: Context, address: AddressWS, callback: CallFinishedCallback<AddressWS>) {
        val request = WebService.request(context)
        (if (v5(context)) request.saveAddressV5(address) else request.saveAddressV4(address)).enqueue(callback)
    }

    /**
     * addressId travels as its own argument beside the body. Unit is given to enqueue as the value
     * for the Unit-typed callback.
     */
    fun updateAddress(context: Context, address: UpdateAddressWS, addressId: String, callback: CallFinishedCallback<Unit>) {
        val request = WebService.request(context)
        (if (v5(context)) request.updateAddressV5(address, addressId) else request.updateAddressV4(address, addressId))
            .enqueue(callback, Unit)
    }

    /**
     * Deletes by id alone, with the same V5/V4 choice and Unit handling as updateAddress.
     */
    fun deleteAddress(context: Context, addressId: String, callback: CallFinishedCallback<Unit>) {
        val request = WebService.request(context)
        (if (v5(context)) request.deleteAddressV5(addressId) else request.deleteAddressV4(addressId)).enqueue(callback, Unit)
    }

    /**
     * Countries of a site; there is no version switch, so V4 and V5 users share this endpoint.
     */
    fun getCountries(context: Context, siteId: String, callback: CallFinishedCallback<CountriesWS>) =
        WebService.request(context).getCountries(siteId).enqueue(callback)

    /**
     * Regions of one country within a site, chosen by the country's ISO code, e.g. countryIsocode
     * "CA".
     */
    fun getRegions(context: Context, siteId: String, countryIsocode: String, callback: CallFinishedCallback<RegionsWS>) =
        WebService.request(context).getRegions(siteId, countryIsocode).enqueue(callback)

    /** The town and region of a postcode; through the gateway when its look-up is on. */
    fun zipLocation(context: Context, zipCodeWS: ZipCodeWS, callback: CallFinishedCallback<ZipCodeResponseWS>) {
        // With the gateway flag on, the two-argument overload is called with null first; otherwise
        // the one-argument form is used.
        val request = WebService.request(context)
        (if (WebService.prefs(context).isZgwLocationLookupEnabled()) request.zipLocation(null, zipCodeWS)
        else request.zipLocation(zipCodeWS)).enqueue(callback)
    }

    /** Addresses matching what the user typed (the address search of the European forms). */
    fun validateEuropeAddress(context: Context, search: ValidateEuropeAddressWS, callback: CallFinishedCallback<List<ValidateEuropeAddressWS>>) =
        WebService.request(context).validateEuropeAddress(search).enqueue(callback)

    /** The whole address of one search result, by its id. */
    fun retrieveEuropeAddress(context: Context, found: ValidateEuropeAddressWS, callback: CallFinishedCallback<ValidateEuropeAddressWS>) =
        WebService.request(context).retrieveEuropeAddresses(found).enqueue(callback)

    /**
     * Sends an address for checking; the answer may carry suggested addresses, delivery and
     * payment addresses and a record type.
     */
    fun verifyAddress(context: Context, address: VerificationAddressWS, callback: CallFinishedCallback<VerificationAddressResponseWS>) =
        WebService.request(context).verificationAddress(address).enqueue(callback)
}
