/*
 * Runs the checkout payment form by answering the view's requests and returning results through
 * its view methods. It reads a fresh copy of the cart from CartManager and loads country and
 * region lists through RegionManager. It also fetches saved payments and zip locations from web
 * services and reads payment-method records from Realm. Submitting goes through updatePaymentData,
 * which sends an analytics event, rewrites the expiry year and logs the billing URL. It then sends
 * the billing address to the cart and opens the review page once that call succeeds. The view must
 * be bound in init before any callback can reach it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform

import android.app.Application
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatCreditCardExpiryYear
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationHandler
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.PaymentDetail
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.utils.CheckoutFlowUtil
import com.pelvarel.mobileapp.universalapplication.utils.RegionManager
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.PaymentDetailWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import timber.log.Timber

class PaymentFormPresenter(application: Application, paymentFormFragment: PaymentFormContract.View)
    : BasePresenter<PaymentFormContract.View>(application), PaymentFormContract.Presenter {

    /**
     * Binds the fragment as this presenter's view, so every later view call and callback targets
     * that fragment.
     */
    init {
        PaymentFormPresenter@this.setView(paymentFormFragment, this)
    }

    override fun getRegionData(country: CountryWS?, selectedRegion: RegionWS?) {
        // The listener is registered before the fetch is started so that the answer from
        // RegionManager has somewhere to go; regions are passed on without any null check.
        object : RegionManager.RegionDataReadyListener {
            override fun onRegionListReady(regions: RegionsWS?, regionCode: RegionWS?) {
                view.displayRegionData(regions, regionCode)
            }
        }.also { RegionManager.setRegionDataReadyListener(it) }
        RegionManager.getRegionData(applicationContext, country, selectedRegion)
    }

    override fun getCountryData(selectedCountry: CountryWS?) {
        // The "fleu" flavor builds its country list locally and shows it at once with no network
        // call, passing selectedCountry on even when it is null.
        if (BuildConfig.FLAVOR == "fleu") {
            val countryList = CountriesWS(CountryConfig.createEUCountryList(applicationContext))
            view.displayCountryData(countryList, selectedCountry)
        } else {
            object : RegionManager.CountryDataReadyListener {
                override fun onCountryListReady(countryData: CountriesWS?, selectedCountry: CountryWS?) {
                    // In the other flavors the view is updated only when a non-empty list and a
                    // selected country both come back; otherwise the screen is left as it was.
                    if (countryData != null && selectedCountry != null && countryData.countries?.isNotEmpty().nullSafe()) {
                        view.displayCountryData(countryData, selectedCountry)
                    }
                }
            }.also { RegionManager.setCountryDataReadyListener(it) }
            RegionManager.getCountryData(applicationContext, selectedCountry)
        }
    }

    /**
     * When there is no cart, nothing is shown.
     */
    override fun getFormData() {
        val cart = CartManager.getInstance().copyOfCart()
        if (cart != null) {
            view.populateFormData(cart)
        }
    }

    override fun updatePaymentData(address: AddressWS?,
                                   paymentData: PaymentDetailWS?,
                                   paymentType: String?,
                                   isKlarnaSelected: Boolean?,
                                   isClearPaySelected: Boolean?,
                                   isSofortSelected: Boolean?,
                                   isIDealPaySelected: Boolean?,
                                   iDealPayIssuer: String?) {

        var paymentWS = paymentData
        var billingAddress = address
        // Both the address and the payment detail are needed; if either is null the method does
        // nothing, not even show the progress dialog.
        if (billingAddress != null && paymentWS != null) {
            view.showProgressDialogWithMessage(getString(R.string.generic_updating_cart))
            // For an FPO address the regionFPO field is cleared before the address is sent.
            if (billingAddress.isFPO.nullSafe()) {
                billingAddress.regionFPO = null
            }

            // The flags are checked in the order written and the first set one wins. For example,
            // if both Klarna and Sofort are selected, "klarna_account" is recorded. With no flag
            // set the result is "creditcard".
            sendPaymentMethodAnalytics(when {
                isKlarnaSelected.nullSafe() -> "klarna_account"
                isClearPaySelected.nullSafe() -> "clearpay"
                isSofortSelected.nullSafe() -> "directBanking"
                isIDealPaySelected.nullSafe() -> "ideal"
                else -> "creditcard"
            })

            // This changes the caller's payment object in place.
            paymentWS.expiryYear = formatCreditCardExpiryYear(paymentWS.expiryYear)

            RiskifiedUtils.logRiskifiedRequest(applicationContext,
                "api/users/carts/{guid}/set-billing".getOriginalUrl())

            // Only the billing address goes to the cart call. On success the updated cart and the
            // caller's original flags and issuer are passed to the review page.
            CartManager.getInstance().updatePaymentAddress(applicationContext, billingAddress,
                    object : CallFinishedCallback<Cart> {

                        override fun onFailure(error: WebServiceError) {
                            view.dismissProgressDialog()
                            Timber.e(error.displayMessage())
                            FirebaseCrashlytics.getInstance().log("Update payment address failed: ${error.displayMessage().ifNull()}")
                            // Address update errors go to handleWebError with false, while the
                            // saved-payment fetch below passes true.
                            handleWebError(error, false)
                        }

                        override fun onSuccess(cart: Cart) {
                            view.dismissProgressDialog()
                            view.navigateToReviewPage(null, null, isKlarnaSelected, isClearPaySelected, isSofortSelected, isIDealPaySelected, iDealPayIssuer, cart)
                        }
                    })
        }
    }

    /**
     * Sets the saved payment that the form uses, stored in PaymentDetail and shown on the view.
     */
    override fun defaultPayment() {
        PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
            override fun onSuccess(userPaymentlistResponseWS: PaymentResponseWS) {

                // When PaymentDetail.paymentId is set, only the payment with that id matches; when
                // it is empty, every payment flagged as default matches. With an empty id and two
                // defaults, the first default in the response order is used.
                val paymentFiltered = userPaymentlistResponseWS.payments?.filter {
                    if (PaymentDetail.paymentId.length > 0) {
                        it.id == PaymentDetail.paymentId
                    } else {
                        it.defaultPayment.nullSafe()
                    }
                }
                // When nothing matches, PaymentDetail.savedPayment and the view are left
                // unchanged.
                if (paymentFiltered != null && paymentFiltered.isNotEmpty()) {
                    PaymentDetail.savedPayment = paymentFiltered[0]
                    view.updatePayment(paymentFiltered[0])
                }
            }

            override fun onFailure(error: WebServiceError) {
                handleWebError(error, true)
            }
        })
    }

    /**
     * Looks up the location for a zip code and hands the response to the view.
     */
    override fun getAddressLocation(pinCodeWS: ZipCodeWS) {
        AddressWebService.zipLocation(applicationContext, pinCodeWS, object : CallFinishedCallback<ZipCodeResponseWS> {

            override fun onSuccess(pinCodeWS: ZipCodeResponseWS) {
                view.getAddressLocationResponse(pinCodeWS)
            }

            // A failed lookup skips handleWebError and only tells the view to adjust its fields.
            override fun onFailure(error: WebServiceError) {
               view.updateFieldWhenAddressLocationFailed()
            }
        })
    }

    /**
     * Turns a payment-method code into the "&&events" value and sends it with the code under
     * eVar84. For example, "clearpay" sends event53 with eVar84 "clearpay". Any code not listed,
     * such as "creditcard", sends its own text as the event.
     */
    private fun sendPaymentMethodAnalytics(paymentMethodTachyonCode: String) {

        val eventAttributes = HashMap<String, String>()

        var analyticsEventString = when(paymentMethodTachyonCode) {
            "klarna_account"    -> "event45"
            "directBanking"     -> "event49"
            "ideal"             -> "event52"
            "clearpay"          -> "event53"
            else                -> "creditcard"
        }

        eventAttributes["&&events"] = analyticsEventString
        eventAttributes["eVar84"]   = paymentMethodTachyonCode

        AppAnalytics.getInstance(applicationContext).trackEvent("payment-method", eventAttributes)
    }

    /**
     * Returns the delivery address of a fresh cart copy, or null when there is no cart or no
     * address.
     */
    override fun getShippingAddressFromCart(): AddressWS? {
        val cart = CartManager.getInstance().copyOfCart()
        if (cart?.deliveryAddress != null) {
            return cart.deliveryAddress
        }

        return null
    }

    /**
     * Turns the billing address into a verification request and passes the view along with it to
     * AddressVerificationHandler.
     */
    override fun verifyAddress(billingAddress: AddressWS) {
        AddressVerificationHandler.apply {
            verifyAddress(applicationContext, view,
                    buildVerificationAddressWS(billingAddress))
        }
    }

    /**
     * Each of these getters takes a new cart copy, so it reflects the cart as it is at call time.
     */
    override fun getSubTotal(): String? {
        val cart = CartManager.getInstance().copyOfCart()
        return cart?.subTotal?.value.toString()
    }

    /**
     * Returns null when there is no cart or no subtotal.
     */
    override fun getCurrencyCode(): String? {
        val cart = CartManager.getInstance().copyOfCart()
        return cart?.subTotal?.currencyIso
    }

    /**
     * Each payment method is looked up by its code in the default Realm, and the view adds an
     * option only for the methods that are found. Google Pay also needs a price and PayPal also
     * needs a cart.
     */
    override fun getAvailablePaymentMethods(isPayPalCheckout: Boolean, priceWS: PriceWS?) {
        val cart = CartManager.getInstance().copyOfCart();
        val currentRealm = Realm.getDefaultInstance()

        val googlePayMethod = PaymentMethodTransactions.getPaymentMethod(currentRealm, "paywithgoogle")
        if (googlePayMethod != null && priceWS != null) {
            view.addGooglePay(googlePayMethod, priceWS)
        }

        val payPalMethod = PaymentMethodTransactions.getPaymentMethod(currentRealm, "PAYPAL")
        if (payPalMethod != null && cart != null) {
            view.addPayPal(payPalMethod, cart, isPayPalCheckout)
        }

        val sofortMethod = PaymentMethodTransactions.getPaymentMethod(currentRealm, "directEbanking")
        if(sofortMethod != null) {
            view.addSofort()
        }

        val iDealPayMethod = PaymentMethodTransactions.getPaymentMethod(currentRealm, "ideal")
        if(iDealPayMethod != null) {

            // The iDEAL issuer list comes from the items of the first detail whose key is
            // "issuer".
            val filteredIssuersList = iDealPayMethod.details.filter { it ->
                it.key == "issuer"
            }
            val paymentIssuerList = filteredIssuersList[0].items
            view.addIDealPay(iDealPayIssuerList = paymentIssuerList)
        }

        // Klarna and ClearPay are always added when the cart has a total with tax; their flag is
        // true only when the total is within that method's price range and the cart supports an
        // installment plan. For example, a total that is in range on a cart without installment
        // support is still added, but with false.
        val priceConstant = cart?.totalPriceWithTax
        if (cart != null && priceConstant != null) {
            var isKlarnaPaymentInRange = PaymentMethodTransactions
                    .priceInPaymentMethodRange(currentRealm, "klarna_account", priceConstant)
            var isClearPayInRange = PaymentMethodTransactions
                    .priceInPaymentMethodRange(currentRealm, "clearpay", priceConstant)
            var isEligibleForInstallment = CheckoutFlowUtil.supportsInstallmentPlan(cart)

            view.addKlarnaPay(priceConstant, isKlarnaPaymentInRange && isEligibleForInstallment)
            view.addClearPay(priceConstant, isClearPayInRange && isEligibleForInstallment)
        }
    }
}
