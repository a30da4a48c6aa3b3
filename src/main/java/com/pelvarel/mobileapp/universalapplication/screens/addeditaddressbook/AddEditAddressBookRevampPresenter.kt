/*
 * Presenter for the add/edit address screen: it sends address saves, updates, deletions,
 * postal-code lookups and verification through web-service and helper singletons, then routes each
 * result back to the bound view. Country and region lists come from RegionManager callbacks. After
 * a save or update, the result is sent to one of three destinations: checkout, launch reservation
 * or the address book list. subscribe() reads the address book id and count passed to the
 * constructor to decide what the view shows at startup. Every network callback calls the view
 * directly, so the view must stay bound until the call finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook

import android.app.Application

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.revamp.AddEditAddressBookRevampContract
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationHandler
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationListener
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.RegionManager
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.UpdateAddressWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The constructor binds the view right away. An addressBookId of -1 means a new address is being
 * added. The count of existing addresses decides whether the default checkboxes are pre-set.
 */
class AddEditAddressBookRevampPresenter(application: Application,
                                        addEditAddressBookView: AddEditAddressBookRevampContract.View,
                                        private var addressBookId: Long,
                                        currentNumberTotalOfAddressBook: Int) : BasePresenter<AddEditAddressBookRevampContract.View>(application), AddEditAddressBookRevampContract.Presenter {

    /**
     * This is a nullable copy of the constructor argument. Only subscribe() reads it, and it
     * checks for null before comparing.
     */
    private var currentNumberTotalOfAddressBook: Int? = currentNumberTotalOfAddressBook

    init {
        setView(addEditAddressBookView, this)
    }

    /**
     * -1 is the marker for a new address, so any other id, including 0, counts as editing an
     * existing entry.
     */
    private fun isExistingAddressBook() = addressBookId != -1L

    override fun deleteAddress(id: String) {
        // On success the Unit result goes straight to the view. This method dismisses the progress
        // dialog only on the failure path.
        AddressWebService.deleteAddress(applicationContext, id, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                view.deleteAddressResponse(result)
            }

            override fun onFailure(error: WebServiceError) {
                // A failed delete closes the progress dialog and is passed to the shared error
                // handler, so the view always leaves its waiting state.
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    override fun getAddressLocation(pinCodeWS: ZipCodeWS) {
        // A failed lookup does not go through handleWebError. The view only updates its fields, so
        // the user sees no error from here.
        AddressWebService.zipLocation(applicationContext, pinCodeWS, object : CallFinishedCallback<ZipCodeResponseWS> {
            override fun onSuccess(result: ZipCodeResponseWS) {
                view.getAddressLocationResponse(result)
            }

            override fun onFailure(error: WebServiceError) {
                view.updateFieldWhenAddressLocationFailed()
            }
        })
    }

    override fun getAddressSuggestions() {
    }

    override fun getCountryData(countryWs: CountryWS?) {
        // The listener is registered before the fetch starts, so it is in place whenever
        // RegionManager reports the list.
        RegionManager.apply {
            setCountryDataReadyListener(object : RegionManager.CountryDataReadyListener {
                override fun onCountryListReady(countries: CountriesWS?, currentCountry: CountryWS?) {
                    // If the list is null or empty, or no current country is given, the callback
                    // returns without touching the view, so the view keeps whatever it last
                    // showed.
                    if (countries == null || countries.countries.isNullOrEmpty() || currentCountry == null) return
                    view.displayCountryData(countries, currentCountry)
                }
            })
            getCountryData(applicationContext, countryWs, CountryConfig.createEUCountryList(applicationContext))
        }
    }

    override fun getRegionData(countryWs: CountryWS?, regionWs: RegionWS?) {
        RegionManager.apply {
            setRegionDataReadyListener(object : RegionManager.RegionDataReadyListener {
                override fun onRegionListReady(regions: RegionsWS?, currentRegion: RegionWS?) {
                    // Unlike the country callback, null regions or a null current region are
                    // passed to the view unfiltered, so the view must handle nulls.
                    view.displayRegionData(regions, currentRegion)

                }
            })
            getRegionData(applicationContext, countryWs, regionWs);
        }

    }

    override fun saveAddress(saveAddress: AddressWS, isCoreCheckoutFlow: Boolean, isLaunchReservationFlow: Boolean) {
        AddressWebService.saveAddress(applicationContext, saveAddress, object : CallFinishedCallback<AddressWS> {
            override fun onSuccess(result: AddressWS) {
                view.dismissProgressDialog()
                // If the saved address comes back without an id, only the dialog is dismissed and
                // no navigation happens. Inside the block, this is the id.
                result.id?.apply {
                    // Core checkout takes precedence over launch reservation. If both flags are
                    // true, only displayCurrentAddressForCoreCheckout runs.
                    if (isCoreCheckoutFlow) {
                        view.displayCurrentAddressForCoreCheckout(result)
                    } else if(isLaunchReservationFlow){
                        view.finishForLaunchReservationResult()
                    } else
                        view.showAddressBookList(this)
                }
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    override fun sendAddAddressEventAnalytic(fromCheckout: Boolean) {
        if (fromCheckout)
            AppAnalytics.getInstance(applicationContext).trackEvent("event82")
        else
            AppAnalytics.getInstance(applicationContext).trackEvent("event81")
    }

    override fun sendAddressApoFpoCheckedEventAnalytic() {
        AppAnalytics.getInstance(applicationContext).trackEvent("event-apo-fpo-checked")
    }

    override fun sendAddressPageViewAnalytic(pageViewAnalytic: String) {
        AppAnalytics.getInstance(applicationContext).trackPageView(pageViewAnalytic)
    }

    override fun sendEditAddressEventAnalytic(fromCheckout: Boolean) {
        if (fromCheckout)
            AppAnalytics.getInstance(applicationContext).trackEvent("event90")
        else
            AppAnalytics.getInstance(applicationContext).trackEvent("event99")
    }

    override fun subscribe() {
        super.subscribe()
        // For example, if the screen opens with id 42 and a total of 0, the view shows the stored
        // address and then pre-checks both defaults. With id -1 and a total of 3, neither step
        // runs.
        if (isExistingAddressBook()) {
            view.showAddressBookInformation(addressBookId)
        }
        if (currentNumberTotalOfAddressBook != null)
            if (currentNumberTotalOfAddressBook == 0) view.checkBothShippingAndBillingDefaultsIfFirstSaving()
    }

    override fun updateAddress(updateAddress: UpdateAddressWS, addressId: String, isCoreCheckoutFlow: Boolean, isShipping: Boolean) {
        AddressWebService.updateAddress(applicationContext, updateAddress, addressId, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                view.dismissProgressDialog()
                // Outside core checkout, the view returns to the list with the updated id and no
                // AddressWS is built.
                if (!isCoreCheckoutFlow) {
                    view.showAddressBookList(addressId)
                    return
                }
                // A null isFPO is treated as unchecked through nullSafe.
                val fpoNotCheck = !updateAddress.isFPO.nullSafe()
                // A blank or null FPO region counts as empty.
                val emptyFPORegion = !updateAddress.regionFPO.isNotNullOrBlank()
                // Only the fields for the chosen role are set. If isShipping is true,
                // shippingAddress is true and billingAddress and setAsBilling stay null; if it is
                // false, the reverse holds. formattedAddress is taken from line1 alone. For
                // example, isFPO null and regionFPO "" give isFPO false and keep the original
                // recordType. A non-blank regionFPO makes isFPO true even if the checkbox was
                // unchecked.
                val addressWs = AddressWS(
                        billingAddress = if (!isShipping) true else null,
                        country = updateAddress.country,
                        defaultAddress = null,
                        email = updateAddress.email,
                        firstName = updateAddress.firstName,
                        id = updateAddress.id,
                        formattedAddress = updateAddress.line1,
                        isFPO = !(fpoNotCheck && emptyFPORegion),
                        lastName = updateAddress.lastName,
                        line1 = updateAddress.line1,
                        line2 = updateAddress.line2,
                        phone = updateAddress.phone,
                        postalCode = updateAddress.postalCode,
                        region = updateAddress.region,
                        regionFPO = updateAddress.regionFPO,
                        setAsBilling = if (!isShipping) true else null,
                        setAsDefaultBilling = updateAddress.setAsDefaultBilling,
                        setAsDefaultShipping = updateAddress.setAsDefaultShipping,
                        shippingAddress = if (isShipping) true else null,
                        town = updateAddress.town,
                        addressType = "Home/Business Address",
                        visibleInAddressBook = true,
                        // FPO addresses are sent with record type "D"
                        recordType = if (fpoNotCheck && emptyFPORegion) updateAddress.recordType else "D"
                )
                // The view gets this locally built address, not one returned by the server, since
                // the update call yields only Unit.
                view.displayCurrentAddressForCoreCheckout(addressWs)
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    override fun verifyAddress(verificationAddressWS: VerificationAddressWS) {
        // The view is cast to AddressVerificationListener. If the view does not implement that
        // interface, the cast throws ClassCastException before any verification starts. Results
        // reach the view through that listener, not through this presenter.
        AddressVerificationHandler.verifyAddress(applicationContext, view as AddressVerificationListener, verificationAddressWS)
    }
}
