/*
 * Declares the shipping step's split. The presenter is asked for the cart, the countries, the
 * regions, a location for a postcode, an address check and saving the address, and the view is
 * handed the matching results. Region lookups carry both the current country and the current
 * region, so the view gets the region back to reselect it. Verifying an address answers through
 * AddressVerificationListener, which the view inherits, rather than through a method of its own.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform

import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationListener
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS

/**
 * The checkout's shipping step: the cart's items by how they arrive and the address form; the
 * address check answers the view as an AddressVerificationListener.
 */
interface ShippingFormContract {
    interface View : BaseContract.View, AddressVerificationListener {
        fun populateFormData(result: Cart)
        fun displayCountryData(countries: CountriesWS, currentCountry: CountryWS?)
        /**
         * The view must cope with a null region list.
         */
        fun displayRegionData(result: RegionsWS?, currentRegion: RegionWS?)
        fun getAddressLocationResponse(result: ZipCodeResponseWS)
        fun updateFieldWhenAddressLocationFailed()
        /**
         * Show and dismiss are separate calls, so every show needs a matching dismiss on each
         * outcome.
         */
        fun showUpdateProgressDialog()
        fun dismissUpdateProgressDialog()
        fun continueToNextPage()
    }

    interface Presenter : BaseContract.Presenter {
        /** Called as the step comes back to the front; the form fills through getFormData. */
        fun subscribe() {}
        fun getFormData()
        fun getCountryData(currentCountry: CountryWS?)
        fun getRegionData(currentCountry: CountryWS?, currentRegion: RegionWS?)
        fun getAddressLocation(pinCodeWS: ZipCodeWS)
        fun removeRegionListeners()
        fun updateShippingAddress(email: String, address: AddressWS, setAddressOnContinue: Boolean)
        fun verifyAddress(address: AddressWS)
    }
}
