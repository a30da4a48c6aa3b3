/*
 * Declares the view and presenter sides of the address form. The presenter takes the form's
 * requests: country, region and postcode lookups, saving, updating, verification, suggestions and
 * analytics. The view has methods to show the data and outcomes. The view also extends
 * AddressVerificationListener, so verification outcomes can reach the same object. Both sides
 * exchange web service models rather than raw field values.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook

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

interface AddEditAddressBookContract {
    interface View : BaseContract.View, AddressVerificationListener {
        fun showAddressBookInformation(dateUpdated: Long)
        fun showAddressBookList(addressBookId: String)
        fun displayCurrentAddressForCoreCheckout(address: AddressWS)
        fun finishForLaunchReservationResult()
        fun checkBothShippingAndBillingDefaultsIfFirstSaving()
        fun getAddressLocationResponse(result: ZipCodeResponseWS)
        fun updateFieldWhenAddressLocationFailed()
        fun displayCountryData(countries: CountriesWS, country: CountryWS)
        /**
         * Both arguments are nullable, so a view must handle a missing region list and no selected
         * region.
         */
        fun displayRegionData(regionsWS: RegionsWS?, region: RegionWS?)
        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        /** Loads what the screen shows; the presenter adds to this. */
        fun subscribe() {}
        fun getAddressLocation(pinCodeWS: ZipCodeWS)
        fun getCountryData(countriesServiceWS: CountryWS?)
        fun getRegionData(regionsServiceWS: CountryWS?, regionWS: RegionWS?)
        /**
         * isLaunchReservationFlow defaults to false, so callers outside that flow can omit it.
         */
        fun saveAddress(saveAddress: AddressWS, isCoreCheckoutFlow: Boolean, isLaunchReservationFlow: Boolean = false)
        /**
         * Unlike saveAddress, updating takes the address id separately, plus a shipping flag.
         */
        fun updateAddress(updateAddress: UpdateAddressWS, addressId: String, isCoreCheckoutFlow: Boolean, isShipping: Boolean)
        fun verifyAddress(verificationAddressWS: VerificationAddressWS)
        fun getAddressSuggestions()
        fun sendAddAddressEventAnalytic(useAlternateEvent: Boolean)
        fun sendAddressApoFpoCheckedEventAnalytic()
        fun sendEditAddressEventAnalytic(useAlternateEvent: Boolean)
        fun sendAddressPageViewAnalytic(pageViewAnalytic: String)
    }
}
