/*
 * The presenter loads the cart, countries, regions, postcode lookups, the saved card and the
 * available payment methods, and the view draws each as it arrives. Billing address checks report
 * back through the view's AddressVerificationListener side. Each extra way to pay is added to the
 * view by its own call, several with a price and a visibility flag. updatePaymentData ends the
 * step in navigateToReviewPage, which carries the chosen way to pay as flags along with the cart.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform

import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationListener
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDB
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDetailsItemsDB
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.PaymentDetailWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import io.realm.RealmList

/** The checkout's payment step: the card or other way to pay, and the billing address. */
interface PaymentFormContract {
    /**
     * Extends AddressVerificationListener so the view itself receives the outcome of
     * verifyAddress.
     */
    interface View : BaseContract.View, AddressVerificationListener {
        fun showProgressDialogWithMessage(message: String?)
        fun dismissProgressDialog()
        fun populateFormData(result: Cart)
        /**
         * selectedCountry may be null, meaning no country is preselected.
         */
        fun displayCountryData(countries: CountriesWS, selectedCountry: CountryWS?)
        /**
         * Both arguments may be null.
         */
        fun displayRegionData(regionsResponseWS: RegionsWS?, selectedRegion: RegionWS?)
        /**
         * getAddressLocation ends in either this call with the lookup result or
         * updateFieldWhenAddressLocationFailed.
         */
        fun getAddressLocationResponse(result: ZipCodeResponseWS)
        fun updateFieldWhenAddressLocationFailed()
        /** Shows the user's saved card in the card fields. */
        fun updatePayment(response: PaymentWS?)
        fun addGooglePay(googlePaymentMethod: PaymentMethodDB, priceWS: PriceWS)
        fun addPayPal(paymentMethodDB: PaymentMethodDB, result: Cart, isVisible: Boolean)
        fun addSofort()
        fun addIDealPay(iDealPayIssuerList: RealmList<PaymentMethodDetailsItemsDB>?)
        fun addKlarnaPay(priceWS: PriceWS, isVisible: Boolean)
        fun addClearPay(priceWS: PriceWS, isVisible: Boolean)
        /**
         * Only sameAsShipping and cartResponse lack defaults. Every way-to-pay flag defaults to
         * false and googlePay and idealIssuer to null, so a plain card checkout passes just those
         * two.
         */
        fun navigateToReviewPage(sameAsShipping: Boolean?, googlePay: GooglePayPayment? = null, klarnaPay: Boolean? = false,
                                 clearPay: Boolean? = false, pay: Boolean? = false, idealPay: Boolean? = false,
                                 idealIssuer: String? = null, cartResponse: Cart)
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Has an empty default body, so a presenter need not override it.
         */
        fun subscribe() {}
        fun getFormData()
        /**
         * The country passed in goes back to the view as displayCountryData's selected country.
         */
        fun getCountryData(selectedCountry: CountryWS?)
        fun getRegionData(country: CountryWS?, selectedRegion: RegionWS?)
        fun getAddressLocation(pinCodeWS: ZipCodeWS)
        fun verifyAddress(billingAddress: AddressWS)
        /**
         * Returns null when no shipping address is available.
         */
        fun getShippingAddressFromCart(): AddressWS?
        /** The user's saved card to offer: the one chosen before in this checkout, else the default one. */
        fun defaultPayment()
        /**
         * priceWS is nullable, while the view's Google Pay, Klarna and Clearpay additions each
         * need a non-null price.
         */
        fun getAvailablePaymentMethods(isPayPalCheckout: Boolean, priceWS: PriceWS?)
        fun getSubTotal(): String?
        fun getCurrencyCode(): String?
        /** Sets the billing address on the cart, then goes on to review with the way to pay chosen. */
        fun updatePaymentData(address: AddressWS?, payment: PaymentDetailWS?, securityCode: String?, shouldAmazonPay: Boolean?,
                              shouldClearPay: Boolean?, shouldPaySofort: Boolean?, shouldPayIdeal: Boolean?, idealIssuer: String?)
    }
}
