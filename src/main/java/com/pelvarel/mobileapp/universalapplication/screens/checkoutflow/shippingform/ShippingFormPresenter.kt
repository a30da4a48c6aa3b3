/*
 * Runs the checkout shipping form. It fetches countries and regions through RegionManager, looks
 * up a location for a zip code, fills the form from a copy of the cart, verifies addresses and
 * saves the shipping address. Saving depends on authentication: a guest first has their email set
 * on the cart and then either moves on or goes on to save the address, while a signed-in user
 * saves the address directly. currentAddress is captured in getFormData and lets
 * setShippingAddress skip the save request when the address is unchanged. Listeners are set on
 * RegionManager before each fetch, and removeRegionListeners removes them.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform

import android.app.Application

import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationHandler
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.RegionManager
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.ShippingAddressWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class ShippingFormPresenter(application: Application, shippingFormFragment: ShippingFormContract.View) : BasePresenter<ShippingFormContract.View>(application), ShippingFormContract.Presenter {

    /**
     * Delivery address of the cart copy read by getFormData; while it is null, every save sends a
     * request.
     */
    private var currentAddress: AddressWS? = null

    init {
        setView(shippingFormFragment, this)
    }

    override fun getCountryData(currentCountry: CountryWS?) {

        // Set before the fetch below, so the listener is in place when the data arrives.
        RegionManager.setCountryDataReadyListener(object : RegionManager.CountryDataReadyListener {
            override fun onCountryListReady(countries: CountriesWS?, currCountry: CountryWS?) {
                // The view is updated only when the country list is non-null and non-empty and a
                // current country is given; otherwise the result is dropped without any call to
                // the view.
                if ((countries != null) && (countries.countries != null) && (currCountry != null)) {
                    countries.countries?.let {
                        if (it.isNotEmpty()) {
                            view.displayCountryData(countries, currCountry)
                        }
                    }
                }
            }
        })

        if (BuildConfig.FLAVOR == "fleu") {
            RegionManager.getCountryData(context = this.applicationContext, preferredCountry = currentCountry)
        } else {
            RegionManager.getCountryData(this.applicationContext, currentCountry)
        }
    }

    override fun getRegionData(currentCountry: CountryWS?, currentRegion: RegionWS?) {

        RegionManager.setRegionDataReadyListener(object : RegionManager.RegionDataReadyListener {
            override fun onRegionListReady(regions: RegionsWS?, currRegion: RegionWS?) {
                // Unlike the country listener, null regions or a null region are passed to the
                // view as they are.
                view.displayRegionData(regions, currRegion)
            }
        })

        RegionManager.getRegionData(this.applicationContext, currentCountry, currentRegion)

    }

    override fun getAddressLocation(pinCodeWS: ZipCodeWS) {
        // On failure the view gets no error detail, only the updateFieldWhenAddressLocationFailed
        // call.
        AddressWebService.zipLocation(applicationContext, pinCodeWS, object : CallFinishedCallback<ZipCodeResponseWS> {
            override fun onFailure(error: WebServiceError) {
                view.updateFieldWhenAddressLocationFailed()
            }

            override fun onSuccess(result: ZipCodeResponseWS) {
                view.getAddressLocationResponse(result)
            }
        })
    }

    override fun removeRegionListeners() {
        RegionManager.removeListeners()
    }

    override fun getFormData() {
        // copyOfCart may return null, and then neither currentAddress nor the form is set.
        CartManager.getInstance().copyOfCart()?.let {
            currentAddress = it.deliveryAddress
            view.populateFormData(it)
        }
    }

    /**
     * A guest with setAddressOnContinue true sets the email, then the address. A guest with false
     * sets the email only and then moves to the next page. An authenticated user sets only the
     * address, and the email is unused.
     */
    override fun updateShippingAddress(email: String, address: AddressWS, setAddressOnContinue: Boolean) {
        if (!WebService.isAuthenticated(applicationContext))
            if (setAddressOnContinue)
                setGuestEmail(email, address)
            else
                setGuestEmail(email)
        else
            setShippingAddress(address)
    }

    private fun setGuestEmail(email: String, address: AddressWS){
        view.showUpdateProgressDialog()
        val url = "api/users/carts/{guid}/email/{email}"
        // The /{email} segment is stripped from the logged path, leaving the cart email endpoint
        // with only its {guid} placeholder.
        RiskifiedUtils.logRiskifiedRequest(applicationContext, url.getOriginalUrl().replace("/{email}", ""))

        CartManager.getInstance().setGuestEmail(applicationContext, email, object : CallFinishedCallback<Cart> {
            override fun onFailure(error: WebServiceError) {
                view.dismissUpdateProgressDialog()
                Timber.e(error.displayMessage())
                // Each failure is recorded three ways: a Timber error, a Crashlytics log line
                // naming the step, and handleWebError with false.
                FirebaseCrashlytics.getInstance().log("Set email address failed: ".plus(error.displayMessage()))
                handleWebError(error, false)
            }

            override fun onSuccess(result: Cart) {
                view.dismissUpdateProgressDialog()
                // The address is sent only after the email call succeeds; if that call fails, the
                // address is never sent.
                setShippingAddress(address)
            }

        })
    }

    private fun setGuestEmail(email: String){
        view.showUpdateProgressDialog()
        val url = "api/users/carts/{guid}/email/{email}"
        RiskifiedUtils.logRiskifiedRequest(applicationContext, url.getOriginalUrl().replace("/{email}", ""))

        CartManager.getInstance().setGuestEmail(applicationContext, email, object : CallFinishedCallback<Cart> {
            override fun onFailure(error: WebServiceError) {
                view.dismissUpdateProgressDialog()
                Timber.e(error.displayMessage())
                FirebaseCrashlytics.getInstance().log("Set email address failed: ".plus(error.displayMessage()))
                handleWebError(error, false)
            }

            override fun onSuccess(result: Cart) {
                view.dismissUpdateProgressDialog()
                view.continueToNextPage()
            }
        })
    }

    private fun setShippingAddress(address: AddressWS) {
        // FPO addresses are sent without a region FPO value
        if (nullSafe(address.isFPO)) {
            address.regionFPO = null
        }

        // Wraps the address, after the FPO adjustment, in the request body; it is built even when
        // the request is skipped below.
        val shippingAddressUpdate = ShippingAddressWS().apply {
            this.address = address
        }

        // Skip the request when the address hasn't changed
        if (currentAddress != null && (currentAddress?.isSameAddressAs(address) == true)) {
            view.continueToNextPage()
        } else {
            view.showUpdateProgressDialog()

            val url = "api/users/carts/{guid}/addresses/shipping"
            RiskifiedUtils.logRiskifiedRequest(applicationContext, url.getOriginalUrl())

            CartManager.getInstance().addShippingAddress(applicationContext, shippingAddressUpdate, object : CallFinishedCallback<Cart> {
                override fun onFailure(error: WebServiceError) {
                    view.dismissUpdateProgressDialog()
                    Timber.e(error.displayMessage())
                    FirebaseCrashlytics.getInstance().log("Update shipping address failed: ".plus(error.displayMessage()))
                    handleWebError(error, false)
                }

                // currentAddress is not reassigned here, so a later call still compares against
                // the address captured by getFormData.
                override fun onSuccess(result: Cart) {
                    view.dismissUpdateProgressDialog()
                    view.continueToNextPage()
                }
            })

        }
    }

    /**
     * No dismiss call follows here; AddressVerificationHandler receives the view together with the
     * verification request built from the address.
     */
    override fun verifyAddress(address: AddressWS) {
        view.showUpdateProgressDialog()
        val verificationWS = AddressVerificationHandler.buildVerificationAddressWS(address)
        AddressVerificationHandler.verifyAddress(applicationContext, view, verificationWS)
    }
}
