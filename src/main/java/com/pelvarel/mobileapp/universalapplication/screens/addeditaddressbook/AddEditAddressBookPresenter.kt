/*
 * Presenter for adding or editing a saved address. It passes view actions to AddressWebService,
 * RegionManager and AddressVerificationHandler and sends their asynchronous results back to view
 * methods. The view is attached in init, before subscribe runs; subscribe loads an existing entry
 * when addressBookId is not -1 and asks the view to check both defaults when no address is saved
 * yet. After a save or update, the next screen depends on the flow: core checkout gets an
 * AddressWS, launch reservation finishes, and otherwise the address book list is shown. Failures
 * dismiss the progress dialog and go to handleWebError.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook

import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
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
 * An addressBookId of -1 marks a new address. Any other value is treated as an existing entry by
 * isExistingAddressBook.
 */
class AddEditAddressBookPresenter(application: Application,
                                    addEditAddressBookView: AddEditAddressBookContract.View,
                                    private val addressBookId: Long = -1,
                                    numberOfAddressBook: Int)
    : BasePresenter<AddEditAddressBookContract.View>(application), AddEditAddressBookContract.Presenter {

    private val currentNumberTotalOfAddressBook: Int? = numberOfAddressBook

    init {
        setView(addEditAddressBookView, this)
    }

    override fun subscribe() {
        super.subscribe()
        if (isExistingAddressBook()) {
            view.showAddressBookInformation(addressBookId)
        }

        // A count of 0 means this save creates the first address, so the view is asked to check
        // both the shipping and billing default boxes.
        if (currentNumberTotalOfAddressBook == 0) {
            view.checkBothShippingAndBillingDefaultsIfFirstSaving()
        }
    }

    private fun isExistingAddressBook():Boolean{
        return addressBookId != -1L
    }

    override fun getAddressLocation(pinCodeWS: ZipCodeWS) {
        AddressWebService.zipLocation(getApplicationContext(), pinCodeWS, object : CallFinishedCallback<ZipCodeResponseWS> {
            override fun onSuccess(result: ZipCodeResponseWS) {
                view.getAddressLocationResponse(result)
            }

            override fun onFailure(error: WebServiceError) {
                view.updateFieldWhenAddressLocationFailed()
            }
        })
    }

    override fun getCountryData(countriesServiceWS: CountryWS?) {
        // The listener is registered before the request so it is in place when RegionManager
        // reports. The view is updated only when a selected country and a non-empty list both
        // arrive; an empty or partial result leaves the view unchanged.
        RegionManager.setCountryDataReadyListener(object : RegionManager.CountryDataReadyListener {
            override fun onCountryListReady(countries: CountriesWS?, country:CountryWS?) {
                if (countries?.countries != null && country != null && countries.countries!!.isNotEmpty()) {
                    view.displayCountryData(countries, country)
                }
            }
        })

        RegionManager.getCountryData(getApplicationContext(), countriesServiceWS, CountryConfig.createEUCountryList(getApplicationContext()))
    }

    override fun getRegionData(regionsServiceWS: CountryWS?, regionWS: RegionWS?) {
        RegionManager.setRegionDataReadyListener(object : RegionManager.RegionDataReadyListener {
            // Unlike the country callback, region results reach the view even when they are null,
            // so the view must handle a missing list or region.
            override fun onRegionListReady(regionWS: RegionsWS?, region: RegionWS?) {
                view.displayRegionData(regionWS, region)
            }
        })

        RegionManager.getRegionData(getApplicationContext(), regionsServiceWS, regionWS)
    }

    override fun saveAddress(saveAddress: AddressWS, isCoreCheckoutFlow:Boolean, isLaunchReservationFlow:Boolean) {
        AddressWebService.saveAddress(getApplicationContext(), saveAddress, object : CallFinishedCallback<AddressWS> {
            override fun onSuccess(result: AddressWS) {
                view.dismissProgressDialog()
                // When the response has no id, nothing follows, although the dialog has already
                // been dismissed. Core checkout wins when both flow flags are true.
                result.id?.let {
                    when {
                        isCoreCheckoutFlow -> { view.displayCurrentAddressForCoreCheckout(result) }
                        isLaunchReservationFlow -> { view.finishForLaunchReservationResult() }
                        else -> {view.showAddressBookList(it)}
                    }
                }
            }
            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    override fun getAddressSuggestions() {
    }

    override fun sendAddAddressEventAnalytic(useAlternateEvent: Boolean){
        // The flag only chooses which of two event names is sent. The edit events below follow the
        // same pattern.
        if(useAlternateEvent)
            AppAnalytics.getInstance(getApplicationContext()).trackEvent("event82")
        else
            AppAnalytics.getInstance(getApplicationContext()).trackEvent("event81")
    }

    override fun sendAddressApoFpoCheckedEventAnalytic(){
        AppAnalytics.getInstance(getApplicationContext()).trackEvent("event-apo-fpo-checked")
    }

    override fun sendEditAddressEventAnalytic(useAlternateEvent: Boolean){
        if(useAlternateEvent)
            AppAnalytics.getInstance(getApplicationContext()).trackEvent("event90")
        else
            AppAnalytics.getInstance(getApplicationContext()).trackEvent("event99")
    }

    override fun sendAddressPageViewAnalytic(pageViewAnalytic: String) {
        AppAnalytics.getInstance(getApplicationContext()).trackPageView(pageViewAnalytic, null)
    }

    override fun updateAddress(updateAddress: UpdateAddressWS, addressId:String, isCoreCheckoutFlow: Boolean, isShipping: Boolean) {
        AddressWebService.updateAddress(getApplicationContext(), updateAddress, addressId, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                view.dismissProgressDialog()

                // The update returns Unit, so for core checkout the AddressWS is rebuilt from the
                // submitted request rather than read from the response.
                if (isCoreCheckoutFlow) {
                    // isShipping sets the flag arguments: for shipping, the first and sixteenth
                    // are null and the twentieth is true; for billing it is the reverse. The
                    // address counts as FPO when isFPO is true or regionFPO has text, and that
                    // same test forces record type "D". For example, isFPO false with a non-blank
                    // regionFPO still gives FPO true and type "D".
                    val addressWS = AddressWS(
                        if (isShipping) null else true,
                        updateAddress.country,
                        null,
                        updateAddress.email,
                        updateAddress.firstName,
                        updateAddress.line1,
                        updateAddress.id,
                        updateAddress.isFPO.nullSafe() || updateAddress.regionFPO.isNotNullOrBlank(),
                        updateAddress.lastName,
                        updateAddress.line1,
                        updateAddress.line2,
                        updateAddress.phone,
                        updateAddress.postalCode,
                        updateAddress.region,
                        updateAddress.regionFPO,
                        if (isShipping) null else true,
                        updateAddress.setAsDefaultBilling,
                        updateAddress.setAsDefaultShipping,
                        null,
                        if (isShipping) true else null,
                        updateAddress.town,
                        "Home/Business Address",
                        true,
                        null,
                        if (updateAddress.isFPO.nullSafe() || updateAddress.regionFPO.isNotNullOrBlank()) "D" else updateAddress.recordType
                    )
                    view.displayCurrentAddressForCoreCheckout(addressWS)
                } else {
                    // Outside checkout, the list is shown with the id that was passed in, because
                    // the update returns none.
                    view.showAddressBookList(addressId)
                }
            }

            override fun onFailure(error: WebServiceError) {
                view.dismissProgressDialog()
                handleWebError(error, false)
            }
        })
    }

    /**
     * The cast requires the view to implement AddressVerificationListener, and it throws
     * ClassCastException if it does not. Verification results go straight to the view, not through
     * this presenter.
     */
    override fun verifyAddress(verificationAddressWS: VerificationAddressWS) {
        AddressVerificationHandler.verifyAddress(
            getApplicationContext(),
            view as AddressVerificationListener,
            verificationAddressWS)
    }
}
