/*
 * Splits the revamp address form the same way. The presenter accepts lookups, saving, updating,
 * deleting, verification, suggestions and analytics. The view receives data and progress changes.
 * Deleting is what this contract adds: deleteAddress takes an id, and deleteAddressResponse
 * receives a Unit. The view therefore learns only that a delete finished, with no data attached.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.revamp

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationListener
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.UpdateAddressWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS

interface AddEditAddressBookRevampContract {
    interface View : BaseContract.View, AddressVerificationListener {
        fun showAddressBookInformation(id: Long)
        fun showAddressBookList(idAddressBookResponse: String)
        fun displayCurrentAddressForCoreCheckout(addressWS: AddressWS)
        fun finishForLaunchReservationResult()
        fun checkBothShippingAndBillingDefaultsIfFirstSaving()
        fun getAddressLocationResponse(response: ZipCodeResponseWS)
        fun updateFieldWhenAddressLocationFailed()
        fun displayCountryData(countries: CountriesWS, defaultCountry: CountryWS)
        /**
         * Both arguments are nullable: the view may get no region list and no current region.
         */
        fun displayRegionData(regions: RegionsWS?, currentRegion: RegionWS?)
        fun deleteAddressResponse(response: Unit)
        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        /** Loads what the screen shows; the presenter adds to this. */
        fun subscribe() {}
        fun getAddressLocation(pinCodeWS: ZipCodeWS)
        fun getCountryData(countryWs: CountryWS?)
        fun getRegionData(countryWs: CountryWS?, regionWs: RegionWS?)
        /**
         * The default false for isLaunchReservationFlow lets ordinary saves omit it.
         */
        fun saveAddress(saveAddress: AddressWS, isCoreCheckoutFlow: Boolean, isLaunchReservationFlow: Boolean = false)
        fun updateAddress(updateAddress: UpdateAddressWS, addressId: String, isCoreCheckoutFlow: Boolean, isShipping: Boolean)
        /**
         * Takes the address id as a String, the same type as updateAddress's addressId.
         */
        fun deleteAddress(id: String)
        fun verifyAddress(verificationAddressWS: VerificationAddressWS)
        fun getAddressSuggestions()
        /**
         * The Boolean here is named fromCheckout, while the other address contract names the same
         * parameter useAlternateEvent.
         */
        fun sendAddAddressEventAnalytic(fromCheckout: Boolean)
        fun sendAddressApoFpoCheckedEventAnalytic()
        fun sendEditAddressEventAnalytic(fromCheckout: Boolean)
        fun sendAddressPageViewAnalytic(pageViewAnalytic: String)
    }
}
