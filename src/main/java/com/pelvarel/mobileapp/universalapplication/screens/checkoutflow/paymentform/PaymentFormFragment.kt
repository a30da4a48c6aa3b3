/*
 * Runs the billing and payment step of checkout as a fragment that serves as the passive view for
 * a presenter. The presenter pushes the cart, countries, regions, zip-code lookups and available
 * payment methods in through the contract callbacks. The fragment then switches which panel and
 * which continue button are visible for each method. Tapping a method sets the activated flags on
 * the method buttons, and processForm reads those flags to choose between going straight to
 * review, verifying the billing address, or sending payment data to the presenter. Shared fields
 * such as currentRegion, zipCodeCall and addressVerified link the spinner listeners, zip lookups
 * and verification results, so the order in which they change matters.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.AdapterView
import android.widget.Toast
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.DeliveryUtils
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.CreditCardTypeUtil
import com.pelvarel.mobileapp.core.utils.KeyboardUtil
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationActivity
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationHandler
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.CheckoutCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.CheckoutFragmentInterface
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.PaymentDetail
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.CountrySpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.IdealIssuerSpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.RegionSpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDB
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDetailsItemsDB
import com.pelvarel.mobileapp.universalapplication.utils.AddressUtil
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.equalPaymentFormatted
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.isGooglePay
import com.pelvarel.mobileapp.universalapplication.utils.isSatori
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CardTypeWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum
import com.pelvarel.mobileapp.webservice.models.PaymentDetailWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.SpinnerAdapterWithNoPadding
import com.pelvarel.mobileapp.widgets.ViewUtil
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.AddressValidator
import com.pelvarel.mobileapp.widgets.validators.CityValidator
import com.pelvarel.mobileapp.widgets.validators.CreditCardExpiredDateValidator
import com.pelvarel.mobileapp.widgets.validators.CreditCardNumberValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.SecurityCodeValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.newrelic.agent.android.instrumentation.Instrumented
import io.card.payment.CardIOActivity
import io.realm.RealmList
import kotlinx.android.synthetic.main.fragment_payment_form.*
import org.json.JSONArray
import timber.log.Timber

@Instrumented
class PaymentFormFragment : BaseFragment(), PaymentFormContract.View, CheckoutFragmentInterface, PaymentFormCallback {
    /**
     * Set to true after the server accepts the address or the user picks a suggestion on the
     * verification screen. Nothing in this class sets it back to false, so later submits skip
     * verification unless shouldVerifyAddress detects changed fields.
     */
    private var addressVerified: Boolean = false
    private lateinit var checkoutCallback: CheckoutCallback
    private var citySpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var cityAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var countrySpinnerAdapter: CountrySpinnerAdapter? = null
    private var currentCountry: CountryWS? = null
    /**
     * Holds the billing region for non-APO addresses. It is cleared when a different country is
     * picked, and it is set by the state spinner, by zip lookups, by a saved payment address or by
     * a verified address. getAddressWS reads it.
     */
    internal var currentRegion: RegionWS? = null
    private var idealPayIssuer: String? = null
    private var isPayPalCheckout: Boolean = false
    private var paymentFormListener: PaymentFormFragmentListener? = null
    private var paymentsClient: PaymentsClient? = null
    private var presenter: PaymentFormContract.Presenter? = null
    private var regionSpinnerAdapter: RegionSpinnerAdapter? = null
    private var regionsWS: RegionsWS? = null
    private var statesAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var validationForm: RequiredValidationForm? = null
    /**
     * True while a zip lookup started by the text watcher is outstanding. It blocks repeated
     * lookups on every keystroke and stops the APO checkbox listener from wiping the zip and city
     * when a lookup result toggles the checkbox. getAddressLocationResponse resets it to false.
     */
    private var zipCodeCall: Boolean = false

    /**
     * Keeps the user's last same-as-shipping choice, so populateFormData can restore it when the
     * cart addresses do not settle the question.
     */
    private var sameAsShippingWasChecked = false

    /**
     * Raw APO region entry taken from the state spinner. getAddressWS later resolves it against
     * regionsWS.
     */
    private var selectedArmedForcesRegion: String? = null
    /**
     * Raw APO town entry taken from the city spinner. getAddressWS converts it into the address id
     * and the town code.
     */
    private var selectedArmedForcesTown: String? = null

    /**
     * Spinner positions applied when the APO checkbox builds its spinners. They default to the
     * first entry and are preset from a saved armed-forces payment address.
     */
    private var selectedAPOFPORegionIndex: Int = 0
    private var selectedAPOFPOTownIndex: Int = 0

    /**
     * True when the cart needs no shipping address. configureValidation then keeps the billing
     * fields shown and required even if the same-as-shipping box is checked.
     */
    private var showBillingAddress: Boolean = false

    /**
     * The address chosen on the verification screen. shouldVerifyAddress compares it with the
     * current form to decide whether the address needs verifying again.
     */
    private var selectedAddress: AddressWS? = null

    /**
     * One-shot flag. While it is true, onResume and fragmentBecameVisible blank the security code.
     * updateFormWithSelectedAddress sets it to false so the code survives one return from the
     * verification screen, and the next check sets it back to true.
     */
    private var clearSecurityCode: Boolean = true

    /**
     * Only assigned on API 26 and above. It is registered in onResume and released and nulled in
     * onPause.
     */
    private var afm: AutofillManager? = null

    companion object {
        /**
         * Stores the flag under "is_paypal_checkout", the same key onCreateView reads back. A
         * missing argument is read as false there.
         */
        fun newInstance(isPayPalCheckout: Boolean): PaymentFormFragment {
            val fragment = PaymentFormFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_paypal_checkout", isPayPalCheckout)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Wipes saved card data only when the card number contains '*', which is the masked form shown
     * after updatePayment fills a stored card. It clears the shared PaymentDetail and all three
     * card fields, then puts them back into validation, because updatePayment had removed the
     * number and expiry from it.
     */
    private fun clearCardInfo() {
        if(isAttached()) {
            if (ffv_card_number.text.toString().contains("*")) {
                PaymentDetail.clear()
                ffv_card_number.text = ""
                ffv_cc_expiration_date.text = ""
                ffv_cc_security_code.text = ""

                validationForm?.add(ffv_card_number)
                validationForm?.add(ffv_cc_expiration_date)
                validationForm?.add(ffv_cc_security_code)
            }
        }
    }

    /**
     * Called from the spinner touch listeners, so an open keyboard does not cover the dropdown.
     */
    private fun clearFocusAndHideKeyboard() {
        group_payment_address.clearFocus()
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * The six billing fields are required and shown when same-as-shipping is unchecked or when
     * showBillingAddress forces them; otherwise they are dropped from validation and hidden.
     * validateForm runs afterwards so the form re-evaluates its state with the changed field set.
     * For example, checking the box on a cart that needs shipping hides the fields and removes
     * them from validation.
     */
    private fun configureValidation(isChecked: Boolean) {
        if(isAttached()) {
            if (!isChecked || showBillingAddress) {
                validationForm?.add(ffv_first_name)
                validationForm?.add(ffv_last_name)
                validationForm?.add(ffv_postal_address)
                validationForm?.add(ffv_address_city)
                validationForm?.add(ffv_address_zip)
                validationForm?.add(ffv_phone_number)
                showShippingFormFields()
            } else {
                validationForm?.remove(ffv_first_name)
                validationForm?.remove(ffv_last_name)
                validationForm?.remove(ffv_postal_address)
                validationForm?.remove(ffv_address_city)
                validationForm?.remove(ffv_address_zip)
                validationForm?.remove(ffv_phone_number)
                hideShippingFormFields()
            }
            validationForm?.validateForm()
        }
    }

    /**
     * Selection is stored inverted: every other method button is marked activated and the tapped
     * view is deactivated, so the one button with isActivated false is the chosen method. For
     * example, tapping Klarna leaves btn_klarna_pay false and the other six true, which
     * processForm and updatePaymentData read later.
     */
    private fun enableButtons(view : View) {
        if(isAttached()) {
            when(view.id) {
                R.id.btn_credit -> {
                    btn_google_pay.isActivated = true
                    btn_paypal.isActivated = true
                    btn_klarna_pay.isActivated = true
                    btn_clear_pay.isActivated = true
                    btn_sofort.isActivated = true
                    btn_ideal_pay.isActivated = true
                }
                R.id.btn_google_pay -> {
                    btn_credit.isActivated = true
                    btn_paypal.isActivated = true
                    btn_klarna_pay.isActivated = true
                    btn_clear_pay.isActivated = true
                    btn_sofort.isActivated = true
                    btn_ideal_pay.isActivated = true
                }
                R.id.btn_paypal -> {
                    btn_google_pay.isActivated = true
                    btn_credit.isActivated = true
                    btn_klarna_pay.isActivated = true
                    btn_clear_pay.isActivated = true
                    btn_sofort.isActivated = true
                    btn_ideal_pay.isActivated = true
                }
                R.id.btn_ideal_pay -> {
                    btn_google_pay.isActivated = true
                    btn_paypal.isActivated = true
                    btn_klarna_pay.isActivated = true
                    btn_clear_pay.isActivated = true
                    btn_sofort.isActivated = true
                    btn_credit.isActivated = true
                }
                R.id.btn_klarna_pay -> {
                    btn_google_pay.isActivated = true
                    btn_paypal.isActivated = true
                    btn_ideal_pay.isActivated = true
                    btn_clear_pay.isActivated = true
                    btn_sofort.isActivated = true
                    btn_credit.isActivated = true
                }
                R.id.btn_clear_pay -> {
                    btn_google_pay.isActivated = true
                    btn_paypal.isActivated = true
                    btn_klarna_pay.isActivated = true
                    btn_ideal_pay.isActivated = true
                    btn_sofort.isActivated = true
                    btn_credit.isActivated = true
                }
                R.id.btn_sofort -> {
                    btn_google_pay.isActivated = true
                    btn_credit.isActivated = true
                    btn_paypal.isActivated = true
                    btn_klarna_pay.isActivated = true
                    btn_clear_pay.isActivated = true
                    btn_ideal_pay.isActivated = true
                }
            }
            // This line also covers the button whose own branch above does not reset it, such as
            // btn_credit in the btn_credit case.
            view.isActivated = false
        }
    }

    /**
     * Wraps the raw zip in a ZipCodeWS for the presenter. The answer comes back through
     * getAddressLocationResponse.
     */
    private fun getAddressLocationData(zipCode: String) {
        presenter?.getAddressLocation(ZipCodeWS(zipCode))
    }

    /**
     * Builds the card part of the payment request from the form. The expiry is split only when its
     * text has 5 or 7 characters. For example, "04/27" gives month "04" and year "27", and
     * "04/2027" gives "04" and "2027". Any other length leaves both null.
     */
    private fun getPaymentDetailWS(): PaymentDetailWS {
        val expirationMonth = if (ffv_cc_expiration_date.text?.length == 5 || ffv_cc_expiration_date.text?.length == 7) {
            ffv_cc_expiration_date.text?.substring(0, 2)
        } else {
            null
        }
        val expirationYear = if (ffv_cc_expiration_date.text?.length == 5 || ffv_cc_expiration_date.text?.length == 7) {
            // The year is taken from index 3 to the end, skipping the two month digits and the
            // separator.
            ffv_cc_expiration_date.text?.substring(3, ffv_cc_expiration_date.text?.length!!)
        } else {
            null
        }

        val cardNumber = ffv_card_number.text

        // Card type code and name both come from CreditCardTypeUtil applied to the entered number.
        // Without a number, the card type is null.
        val creditCardCrypto =  if(cardNumber != null) {
            CardTypeWS(
                    CreditCardTypeUtil.getCreditCardTypeCode(cardNumber),
                    CreditCardTypeUtil.getCreditCardTypeName(cardNumber))
        } else {
            null
        }

        return PaymentDetailWS(
                expiryMonth = expirationMonth,
                expiryYear = expirationYear,
                cardType = creditCardCrypto,
                cardNumber = cardNumber
        )
    }

    /**
     * Returns true when there is no activity, no cart or no entries. Otherwise it groups the
     * cart's delivery modes per entry with DeliveryUtils, and any group of type PICKUP_TODAY or
     * SHIP_TO_STORE turns PayPal off. For example, one ship-to-home group plus one pickup-today
     * group gives false.
     */
    private fun getProductsAcceptPaypal(cartResponse : Cart?) : Boolean {
        if (validatedActivity == null || cartResponse == null || cartResponse.entries.isEmpty())
            return true

        val deliveryModes = cartResponse.deliveryModeGroups

        val cartEntries = cartResponse.entries
        val buildDeliveryMode = DeliveryUtils.buildDeliveryModesList(deliveryModes, cartEntries)
        var paypalAccepted = true
        if (!buildDeliveryMode.isEmpty()) {
            for (i in buildDeliveryMode.indices) {
                val deliveryModeGroup = buildDeliveryMode[i]
                when (deliveryModeGroup.type) {
                    DeliveryModeGroupEnum.PICKUP_TODAY,
                    DeliveryModeGroupEnum.SHIP_TO_STORE ->
                        paypalAccepted = false
                    else -> {}
                }
            }
        }
        return paypalAccepted
    }

    /**
     * Reconfigures the address fields that depend on the country, then asks the presenter for that
     * country's regions, keeping currentRegion as the preferred selection. The regions come back
     * through displayRegionData.
     */
    private fun getRegionData(country: CountryWS?) {
        validatedActivity?.let {
            RegionManagerUtils.configureDependentFields(
                    context = it,
                    countryWS = country,
                    form = validationForm,
                    addressLineOneFormFieldView = ffv_postal_address,
                    addressLineTwoFormFieldView = ffv_address_two,
                    phoneFormFieldView = ffv_phone_number,
                    zipCodeFormFieldView = ffv_address_zip,
                    stateTextView = tv_state,
                    shippingAddressCheckBoxContainer = checkbox_apo_fpo,
                    shippingStatePickerContainer = clg_state)
            presenter?.getRegionData(country, currentRegion)
            // The zip validator is replaced, not added to, so only the new country's rule applies.
            // A null country passes through ifNull.
            ffv_address_zip.clearValidators().addValidator(ZipCodeValidator(it, getString(R.string.generic_zip_code_field_name), country?.isocode.ifNull()))
        }
    }

    /**
     * Used when billing is the same as shipping. The APO checkbox and state picker are hidden
     * along with the address group.
     */
    private fun hideShippingFormFields() {
        validatedActivity?.let {
            group_payment_address.visibility = GONE
            checkbox_apo_fpo.visibility = GONE
            ffv_address_city.visibility = GONE
            clg_state.visibility = GONE
        }
    }

    /**
     * Opens the card scanner with expiry scanning on and manual entry and confirmation turned off.
     */
    private fun initCreditCardCamera() {
        validatedActivity?.let {
            val intent = Intent(it, CardIOActivity::class.java).apply {
                putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false)
                putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true)
                putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true)
            }
            // The scanner is started from the activity, not the fragment, so result code 2222
            // reaches the activity's onActivityResult and not this fragment's.
            it.startActivityForResult(intent, 2222)
        }
    }

    /**
     * Attaches a validator to every input, but only the name, security code and address fields are
     * put into the required form here. populateFormData adds the card number and expiry later. The
     * zip and phone validators use the current country's iso code and are replaced when the
     * country changes.
     */
    private fun initForm() {
        validatedActivity?.let {
            AddressUtil.updateAddressCityLimit(it, ffv_postal_address, ffv_address_two, ffv_address_city)
            AddressUtil.updateAddressLineLabel(it, ffv_postal_address, ffv_address_two, currentCountry?.isocode)
            ffv_card_number.addValidator(CreditCardNumberValidator(it))
            ffv_cc_expiration_date.addValidator(CreditCardExpiredDateValidator(it))
            ffv_cc_security_code.addValidator(SecurityCodeValidator(it, getString(R.string.generic_security_code_field_name)))
            ffv_first_name.addValidator(NameValidator(it, getString(R.string.generic_first_name_field_name)))
            ffv_last_name.addValidator(NameValidator(it, getString(R.string.generic_last_name_field_name)))
            ffv_postal_address.addValidator(AddressValidator(it, getString(R.string.generic_address_field_name)))
            ffv_address_city.addValidator(CityValidator(it, getString(R.string.generic_city_field_name)))
            ffv_address_zip.addValidator(ZipCodeValidator(it, getString(R.string.generic_zip_code_field_name), currentCountry?.isocode.ifNull()))
            ffv_phone_number.addValidator(PhoneValidator(it, getString(R.string.generic_phone_number_field_name), currentCountry?.isocode.ifNull()))
            // The required form is built around the credit-card continue button. Every later add
            // and remove call relies on this instance, and they are all null-safe until it exists.
            validationForm = RequiredValidationForm(btn_continue_payment_form)
            validationForm?.add(ffv_first_name)
            validationForm?.add(ffv_last_name)
            validationForm?.add(ffv_cc_security_code)
            validationForm?.add(ffv_postal_address)
            validationForm?.add(ffv_address_city)
            validationForm?.add(ffv_address_zip)
            validationForm?.add(ffv_phone_number)
        }
    }

    /**
     * Wires all listeners once the view exists. Keeping these listeners consistent matters because
     * several of them write the same shared fields, such as currentRegion, zipCodeCall and the APO
     * selections.
     */
    private fun initView() {
        validatedActivity?.let {
            // Remembers the choice for later repopulation, then shows or hides and requires or
            // releases the billing fields.
            checked_box_same_as_shipping.setOnCheckedChangeListener { _, isChecked ->
                sameAsShippingWasChecked = isChecked
                configureValidation(isChecked)
            }
            // Fills the city spinner with the APO town list up front. The APO checkbox listener
            // swaps in its own adapter later.
            val citiesArray = resources.getStringArray(R.array.apo_fpo_list_city)
            val cities = citiesArray.toMutableList()
            citySpinnerAdapter = SpinnerAdapterWithNoPadding(it, R.layout.spinner_shipping_form_item,
                    cities)
            spinner_city.adapter = citySpinnerAdapter
            spinner_country.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if(isAttached()) {
                        // The region is dropped only when the country actually changes.
                        // Re-selecting the same country keeps it for the upcoming region lookup.
                        if (countrySpinnerAdapter?.getItem(position) != currentCountry) {
                            currentRegion = null
                        }
                        currentCountry = countrySpinnerAdapter?.getItem(position)
                        // The phone validator and address labels depend on the country iso code,
                        // so they are refreshed for the new country.
                        validatedActivity?.let { activity ->
                            AddressUtil.updateAddressLineLabel(activity, ffv_postal_address, ffv_address_two, currentCountry?.isocode)
                            ffv_phone_number.clearValidators().addValidator(PhoneValidator(activity, getString(R.string.generic_phone_number_field_name), currentCountry?.isocode.ifNull()))
                        }
                        getRegionData(currentCountry)
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>) {
                    // No-op
                }
            })
            // The touch listener returns false, so the spinner still handles the touch and opens
            // after the keyboard is hidden.
            spinner_country.setOnTouchListener { view, _ ->
                view.performClick()
                clearFocusAndHideKeyboard()
                false
            }
            spinner_state.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // While APO is checked, the state spinner shows APO regions, so currentRegion
                    // is left alone and the choice goes to selectedArmedForcesRegion.
                    if (!checkbox_apo_fpo.isChecked) {
                        regionSpinnerAdapter?.let {
                            currentRegion = regionSpinnerAdapter?.getItem(position)
                        }
                    }
                    // The size check stops a position from the regular region list from indexing
                    // past the shorter APO list.
                    statesAPOSpinnerAdapter?.let {
                        if (it.getListSize() > position)
                            selectedArmedForcesRegion = statesAPOSpinnerAdapter?.getItem(position)
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>) {
                    // No-op
                }
            })

            spinner_city.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                    cityAPOSpinnerAdapter?.let {
                        // The town is recorded only while APO is checked and the APO adapter has
                        // entries.
                        if (checkbox_apo_fpo.isChecked && it.getListSize() > 0) {
                            selectedArmedForcesTown = cityAPOSpinnerAdapter?.getItem(position)
                        }
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>) {
                    // No-op
                }
            })
            spinner_city.setOnTouchListener { view, _ ->
                view.performClick()
                clearFocusAndHideKeyboard()
                false
            }
            spinner_state.setOnTouchListener { view, _ ->
                view.performClick()
                clearFocusAndHideKeyboard()
                false
            }

            // For the two excluded flavors, leaving the zip field triggers no lookup. In other
            // flavors, the lookup runs even when the text watcher already started one.
            ffv_address_zip.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && BuildConfig.FLAVOR != "flca" && BuildConfig.FLAVOR != "fleu") {
                    presenter?.getAddressLocation(ZipCodeWS(ffv_address_zip.text.toString()))
                }
            }

            // This registers the first zip watcher. Later focus listeners on the card number call
            // it again, and each call adds another watcher to the same field.
            zipCodeTextWatcher()

            // Checking APO swaps the city field for the APO spinners and restores the indexes from
            // a saved address. A zip that does not belong to an armed-forces region is cleared.
            // Unchecking restores the city field and the regular region spinner.
            checkbox_apo_fpo.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    validationForm?.remove(ffv_address_city)
                    ffv_address_city.visibility = GONE
                    text_view_region.visibility = VISIBLE
                    spinner_city.visibility = VISIBLE
                    val statesArray = it.resources.getStringArray(R.array.apo_fpo_list_state)
                    val states = statesArray.toMutableList()
                    statesAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(it, R.layout.spinner_shipping_form_item, states)
                    spinner_state.adapter = statesAPOSpinnerAdapter
                    // The indexes preset in populateFormData are applied here, which is why they
                    // must be set before the checkbox is checked.
                    spinner_state.setSelection(selectedAPOFPORegionIndex)

                    val citiesArray = it.resources.getStringArray(R.array.apo_fpo_list_city)
                    val cities = citiesArray.toMutableList()
                    cityAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(it, R.layout.spinner_shipping_form_item, cities)
                    spinner_city.adapter = cityAPOSpinnerAdapter
                    spinner_city.setSelection(selectedAPOFPOTownIndex)
                    // A zip that already belongs to an armed-forces region is kept, so toggling
                    // APO after a matching lookup does not lose it.
                    if(!RegionManagerUtils.isAddressArmedForces(currentRegion)) {
                        ffv_address_zip.text = ""
                    }
                } else {
                    validationForm?.add(ffv_address_city)
                    ffv_address_city.visibility = VISIBLE
                    text_view_region.visibility = GONE
                    spinner_city.visibility = GONE
                    // Rebuilds the normal region list from the cached regionsWS, keeping
                    // currentRegion selected when possible.
                    regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(context, regionsWS, currentRegion, spinner_state)
                    // When a lookup result unchecks APO, zipCodeCall is still true at this point,
                    // so the zip and city just typed are kept.
                    if(!zipCodeCall) {
                        ffv_address_zip.text = ""
                        ffv_address_city.text = ""
                        spinner_state.setSelection(0)
                    }
                }
            }
            image_button_card_capture.setOnClickListener {
                initCreditCardCamera()
            }
        }
    }

    /**
     * Shows the Clearpay panel and the shared continue button and hides the card inputs. The card
     * fields leave validation so the button is not held back by empty card inputs.
     */
    private fun populateClearPayViews(price: PriceWS) {
        validatedActivity?.let {
            enableButtons(btn_clear_pay)
            sv_credit_card.visibility = VISIBLE
            group_credit_payment.visibility = GONE
            group_klarna_payment.visibility = GONE
            include_clear_pay_payments.visibility = VISIBLE
            tv_paypal_email.visibility = GONE
            tv_payment_method_description.visibility = GONE
            btn_continue_klarna_clearpay_sofort_form.visibility = VISIBLE
            btn_buy_with_gpay.visibility = GONE
            btn_continue_payment_form.visibility = GONE
            btn_continue_paypal_form.visibility = GONE
            spinner_ideal_issuers.visibility = GONE

            // The same formatted amount from equalPaymentFormatted is shown in all four instalment
            // labels. A blank result leaves the labels as they were.
            val formattedPrice = equalPaymentFormatted(price.value, it)
            if (formattedPrice.isNotNullOrBlank()) {
                tv_clear_pay_payment_one.text = formattedPrice
                tv_clear_pay_payment_two.text = formattedPrice
                tv_clear_pay_payment_three.text = formattedPrice
                tv_clear_pay_payment_four.text = formattedPrice
            }

            validationForm?.remove(ffv_card_number)
            validationForm?.remove(ffv_cc_expiration_date)
            validationForm?.remove(ffv_cc_security_code)
        }
    }

    /**
     * Shows the card inputs and the normal continue button and marks credit as chosen.
     * populateFormData and addPayPal use it as the default panel.
     */
    private fun populateCreditViews() {
        if(isAttached()) {
            enableButtons(btn_credit)
            btn_buy_with_gpay.visibility = GONE
            tv_paypal_email.visibility = GONE
            btn_continue_klarna_clearpay_sofort_form.visibility = GONE
            tv_payment_method_description.visibility = GONE
            btn_continue_paypal_form.visibility = GONE
            include_clear_pay_payments.visibility = GONE
            btn_continue_payment_form.visibility = VISIBLE
            sv_credit_card.visibility = VISIBLE
            group_credit_payment.visibility = VISIBLE
            group_klarna_payment.visibility = GONE
            spinner_ideal_issuers.visibility = GONE
        }
    }

    /**
     * Hides the card form and shows the Google Pay button. The buy button's listener captures this
     * price, so each call replaces the listener with the current amount.
     */
    private fun populateGooglePayViews(price: PriceWS) {
        validatedActivity?.let {
            enableButtons(btn_google_pay)
            sv_credit_card.visibility = GONE
            tv_payment_method_description.visibility = VISIBLE
            tv_payment_method_description.text = getString(R.string.checkout_payment_connect_to_google_pay)
            btn_buy_with_gpay.visibility = VISIBLE
            btn_continue_payment_form.visibility = GONE
            btn_continue_paypal_form.visibility = GONE
            btn_continue_klarna_clearpay_sofort_form.visibility = GONE
            tv_paypal_email.visibility = GONE
            spinner_ideal_issuers.visibility = GONE

            // Tracks the analytics event, then hands the client and price to the checkout host,
            // which runs the payment sheet.
            btn_buy_with_gpay.setOnClickListener { _ ->
                val eVars = hashMapOf(Pair("&&events", "event47"), Pair("eVar84", "paywithgoogle"))
                AppAnalytics.getInstance(it).trackEvent("payment-method", eVars)
                checkoutCallback.requestPayment(paymentsClient, price)
            }
        }
    }

    /**
     * Shows the iDEAL message and issuer spinner and removes the card fields from validation.
     * Without issuer data, the spinner keeps its previous adapter.
     */
    private fun populateIDealPayViews(data: RealmList<PaymentMethodDetailsItemsDB>?) {
        validatedActivity?.let {
            enableButtons(btn_ideal_pay)
            sv_credit_card.visibility = GONE
            group_credit_payment.visibility = GONE
            group_klarna_payment.visibility = GONE
            include_clear_pay_payments.visibility = GONE
            tv_paypal_email.visibility = GONE
            tv_payment_method_description.visibility = VISIBLE
            tv_payment_method_description.text = getString(R.string.checkout_payment_idealpay_message)
            btn_continue_klarna_clearpay_sofort_form.visibility = VISIBLE
            btn_buy_with_gpay.visibility = GONE
            btn_continue_payment_form.visibility = GONE
            btn_continue_paypal_form.visibility = GONE
            spinner_ideal_issuers.visibility = VISIBLE

            data?.let { issuersList ->
                val issuersAdapter = IdealIssuerSpinnerAdapter(it, R.layout.spinner_shipping_form_item, issuersList)
                spinner_ideal_issuers.adapter = issuersAdapter
                spinner_ideal_issuers.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // idealPayIssuer holds the selected issuer's id, and processForm passes it
                        // on as idealIssuer.
                        idealPayIssuer = issuersAdapter.getItem(position)?.id
                    }

                    override fun onNothingSelected(p0: AdapterView<*>) {
                        // No-op
                    }
                })
            }

            validationForm?.remove(ffv_card_number)
            validationForm?.remove(ffv_cc_expiration_date)
            validationForm?.remove(ffv_cc_security_code)
        }
    }

    /**
     * Mirrors the Clearpay panel, using the Klarna group and labels instead.
     */
    private fun populateKlarnaViews(price: PriceWS) {
        validatedActivity?.let {
            enableButtons(btn_klarna_pay)
            sv_credit_card.visibility = VISIBLE
            group_credit_payment.visibility = GONE
            group_klarna_payment.visibility = VISIBLE
            tv_paypal_email.visibility = GONE
            tv_payment_method_description.visibility = GONE
            btn_continue_klarna_clearpay_sofort_form.visibility = VISIBLE
            btn_buy_with_gpay.visibility = GONE
            btn_continue_payment_form.visibility = GONE
            btn_continue_paypal_form.visibility = GONE
            spinner_ideal_issuers.visibility = GONE

            val formattedPrice = equalPaymentFormatted(price.value, it)
            if (formattedPrice.isNotNullOrBlank()) {
                tv_klarna_payment_one.text = formattedPrice
                tv_klarna_payment_two.text = formattedPrice
                tv_klarna_payment_three.text = formattedPrice
                tv_klarna_payment_four.text = formattedPrice
            }

            validationForm?.remove(ffv_card_number)
            validationForm?.remove(ffv_cc_expiration_date)
            validationForm?.remove(ffv_cc_security_code)
        }
    }

    /**
     * Marks PayPal as chosen and rebinds its connect button to start express checkout with the
     * method's key, or with the ifNull fallback when the key is null.
     */
    private fun populatePayPalViews(cartResponse: Cart, paymentMethod : PaymentMethodDB) {
        validatedActivity?.let {
            enableButtons(btn_paypal)
            tv_payment_method_description.visibility = VISIBLE
            sv_credit_card.visibility = GONE
            btn_buy_with_gpay.visibility = GONE
            btn_continue_klarna_clearpay_sofort_form.visibility = GONE
            spinner_ideal_issuers.visibility = GONE

            btn_continue_paypal_form.setOnClickListener { _ ->
                val eVars = hashMapOf(Pair("&&events", "event11"), Pair("eVar84", "paypal"))
                AppAnalytics.getInstance(it).trackEvent("payment-method", eVars)
                setupBraintreeAndStartExpressCheckout(paymentMethod.key.ifNull())
            }

            // After a completed PayPal login, the user's uid is shown as the account and the
            // normal continue button finishes the step. Otherwise only the connect button is
            // offered.
            if (isPayPalCheckout) {
                tv_payment_method_description.text = getString(R.string.checkout_payment_paypal_connected)
                tv_paypal_email.visibility = VISIBLE
                tv_paypal_email.text = cartResponse.user?.uid
                btn_continue_paypal_form.visibility = GONE
                btn_continue_payment_form.visibility = VISIBLE
            } else {
                tv_payment_method_description.text = getString(R.string.checkout_payment_connect_to_paypal)
                btn_continue_payment_form.visibility = GONE
                btn_continue_paypal_form.visibility = VISIBLE
                tv_paypal_email.visibility = GONE
            }
        }
    }

    /**
     * Sofort has no inputs: it shows a message and the shared continue button and removes the card
     * fields from validation.
     */
    private fun populateSofortViews() {
        if(isAttached()) {
            enableButtons(btn_sofort)
            sv_credit_card.visibility = GONE
            group_credit_payment.visibility = GONE
            group_klarna_payment.visibility = GONE
            include_clear_pay_payments.visibility = GONE
            tv_paypal_email.visibility = GONE
            tv_payment_method_description.visibility = VISIBLE
            tv_payment_method_description.text = getString(R.string.checkout_payment_klarna_sofort)
            btn_continue_klarna_clearpay_sofort_form.visibility = VISIBLE
            btn_buy_with_gpay.visibility = GONE
            btn_continue_payment_form.visibility = GONE
            btn_continue_paypal_form.visibility = GONE
            spinner_ideal_issuers.visibility = GONE

            validationForm?.remove(ffv_card_number)
            validationForm?.remove(ffv_cc_expiration_date)
            validationForm?.remove(ffv_cc_security_code)
        }
    }

    /**
     * Returns early when GooglePayManager produces no readiness JSON. Otherwise it asks the client
     * asynchronously whether Google Pay can be used. When no client exists, the safe call skips
     * the check and the button is left unchanged.
     */
    private fun possiblyShowGooglePayButton(paymentsClient: PaymentsClient?, price: PriceWS) {
        val isReadyToPayJson = GooglePayManager.isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        paymentsClient?.isReadyToPay(request)?.let { task ->
            task.addOnCompleteListener { completedTask ->
                try {
                    // getResult rethrows an ApiException, which is only logged, so a failed check
                    // leaves the button in its current state.
                    setGooglePayAvailable(completedTask.getResult(ApiException::class.java) as Boolean, price)
                } catch (exception: ApiException) {
                    Timber.d(exception)
                }
            }
        }
    }

    private fun processForm(cartResponse: Cart) {
        //This is to make sure to cover google pay.
        if (btn_credit.isActivated &&
                btn_klarna_pay.isActivated &&
                btn_clear_pay.isActivated &&
                btn_sofort.isActivated &&
                btn_ideal_pay.isActivated) {
            // Reached when none of these five methods is the chosen one, which covers Google Pay
            // and PayPal: the step skips form validation and goes to review with sameAsShipping
            // true.
            navigateToReviewPage(sameAsShipping = true, cartResponse = cartResponse)
        } else {
            // Nothing happens unless every required field passes. Which fields those are depends
            // on the method panels and the same-as-shipping box.
            if (validationForm?.validate() == true) {
                val paymentDetailWS = getPaymentDetailWS()

                // The entered card and security code are stored in the shared PaymentDetail before
                // any network call, so they survive the verification round trip.
                PaymentDetail.setPayment(paymentDetailWS, ffv_cc_security_code.text.ifNull())

                // When verification is needed, the presenter answers through
                // goToAddressVerification, onAddressAccepted or showAddressErrorDialog. When the
                // address is null, nothing is sent.
                if (shouldVerifyAddress()) {
                    getAddressWS()?.let {
                        presenter?.verifyAddress(it)
                    }
                } else {
                    // Each should flag is true only for the method whose button is deactivated.
                    // Klarna's selection is passed as shouldAmazonPay.
                    presenter?.updatePaymentData(
                            address = getAddressWS(),
                            payment = getPaymentDetailWS(),
                            securityCode = ffv_cc_security_code.text,
                            shouldAmazonPay = !btn_klarna_pay.isActivated,
                            shouldClearPay = !btn_clear_pay.isActivated,
                            shouldPaySofort = !btn_sofort.isActivated,
                            shouldPayIdeal = !btn_ideal_pay.isActivated,
                            idealIssuer = idealPayIssuer)
                }
            }
        }
    }

    /**
     * Registers an empty autofill callback on API 26 and above. The manager is kept so onPause can
     * unregister it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun registerAutoFillCallback(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            validatedActivity?.let {
                afm = it.getSystemService(AutofillManager::class.java)
                if (afm != null) {
                    afm?.registerCallback(object : AutofillManager.AutofillCallback() {})
                }
            }
        }
    }

    /**
     * When Google Pay is available, its method button appears and opens the Google Pay panel with
     * the given price. When it is not, the button is hidden and a toast tells the user.
     */
    private fun setGooglePayAvailable(visible: Boolean, price: PriceWS) {
        validatedActivity?.let {
            if (visible) {
                btn_google_pay.visibility = VISIBLE
                btn_google_pay.setOnClickListener {
                    populateGooglePayViews(price)
                }
            } else {
                btn_google_pay.visibility = GONE
                Toast.makeText(it, "Unfortunately, Google Pay is not available on this device", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Applies a zip lookup result. When both the town and state are armed-forces codes, the APO
     * spinners are selected and the region is resolved from regionsWS by the selected state text.
     * Otherwise a non-blank town fills the city field and a non-blank state selects its index in
     * the regular region list.
     */
    private fun setLocation(town: String?, state: String?) {
        if(isAttached()) {
            val showCityStateSpinners: Boolean = RegionManagerUtils.isArmedForcesCode(town)
            val showStateSpinner: Boolean = RegionManagerUtils.isAddressArmedForcesRegionCode(state)
            if (showCityStateSpinners && showStateSpinner) {
                ViewUtil.spinnerSetSelectionChecked(spinner_city, RegionManagerUtils.getArmedForcesTownCodeIndex(town))
                ViewUtil.spinnerSetSelectionChecked(spinner_state, RegionManagerUtils.getArmedForcesRegionIndex(state))
                // The region is read back from the spinner's selected text, not from the lookup,
                // so it matches what the user now sees.
                currentRegion = RegionManagerUtils.getArmedForcesRegion(regionsWS, spinner_state.selectedItem.toString())
            } else {
                if (town.isNotNullOrBlank()) {
                    ffv_address_city.text = town
                }
                if (state.isNotNullOrBlank()) {
                    val regionIndex = RegionManagerUtils.getRegionIndex(state, regionSpinnerAdapter)
                    ViewUtil.spinnerSetSelectionChecked(spinner_state, regionIndex)
                    currentRegion = regionSpinnerAdapter?.getItem(regionIndex)
                }
            }
        }
    }

    /**
     * Sends the presenter's subtotal and currency code with the token to the host, which runs the
     * PayPal flow.
     */
    private fun setupBraintreeAndStartExpressCheckout(expressCheckoutToken: String) {
        checkoutCallback.setupPayPalAndStartExpressCheckout(presenter?.getSubTotal(), presenter?.getCurrencyCode(), expressCheckoutToken)
    }

    private fun shouldVerifyAddress(): Boolean {
        validatedActivity?.let {
            if (isSatori(it) && !checkbox_apo_fpo.isChecked) {
                val selectedAddr = selectedAddress
                val currentAddr = getAddressWS()
                if (selectedAddr != null && currentAddr != null) {
                    val addressChanged = AddressVerificationHandler.addressFieldsChanged(selectedAddr, currentAddr)
                    return !addressVerified || addressChanged
                } else {
                    return !addressVerified
                }
            }
        }
        return false
    }

    /**
     * The city field comes back only when APO is off, because APO uses the town spinner. The two
     * excluded flavors never show the APO checkbox.
     */
    private fun showShippingFormFields() {
        validatedActivity?.let {
            group_payment_address.visibility = VISIBLE
            if (!checkbox_apo_fpo.isChecked) {
                ffv_address_city.visibility = VISIBLE
            }

            if (BuildConfig.FLAVOR != "flca" && BuildConfig.FLAVOR != "fleu") {
                checkbox_apo_fpo.visibility = VISIBLE
            } else {
                checkbox_apo_fpo.visibility = GONE
            }
        }
    }

    /**
     * Fills the form with the address chosen on the verification screen and sends it to the
     * presenter directly, without going through processForm validation.
     */
    private fun updateFormWithSelectedAddress(address: AddressWS) {
        if(isAttached()) {
            // Keeps the typed security code through the onResume that follows the return from the
            // verification screen.
            clearSecurityCode = false
            ffv_postal_address.text = address.line1
            ffv_address_two.text = address.line2
            ffv_address_city.text = address.town
            ffv_address_zip.text = address.postalCode
            currentRegion = address.region
            presenter?.updatePaymentData(
                    address = getAddressWS(),
                    payment = getPaymentDetailWS(),
                    securityCode = ffv_cc_security_code.text,
                    shouldAmazonPay = !btn_klarna_pay.isActivated,
                    shouldClearPay = !btn_clear_pay.isActivated,
                    shouldPaySofort = !btn_sofort.isActivated,
                    shouldPayIdeal = !btn_ideal_pay.isActivated,
                    idealIssuer = idealPayIssuer)
        }
    }

    /**
     * Adds a listener that looks up the address once the zip is longer than four characters, valid
     * and not already being looked up. For example, "1234" only resets the state spinner, while a
     * valid "12345" sets zipCodeCall and calls the presenter. The two excluded flavors do nothing.
     */
    private fun zipCodeTextWatcher() {
        val editText = ffv_address_zip.textInputEditText

        if(isAttached()) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    if (BuildConfig.FLAVOR != "fleu" && BuildConfig.FLAVOR != "flca") {
                        // Every other change, including further typing while a lookup is pending,
                        // resets the state spinner to its first entry through
                        // updateFieldWhenAddressLocationFailed.
                        if (s.length > 4 && !zipCodeCall && ffv_address_zip.isValid()) {
                            zipCodeCall = true
                            presenter?.getAddressLocation(ZipCodeWS(ffv_address_zip.text.toString()))
                        } else {
                            updateFieldWhenAddressLocationFailed()
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // No-op
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // No-op
                }
            })
        }
    }

    /**
     * The presenter decides visibility. When visible, the button opens the Clearpay panel with the
     * given price.
     */
    override fun addClearPay(priceWS: PriceWS, isVisible: Boolean) {
        validatedActivity?.let {
            if (isVisible) {
                btn_clear_pay.visibility = VISIBLE
                btn_clear_pay.setOnClickListener { populateClearPayViews(priceWS) }
            } else {
                btn_clear_pay.visibility = GONE
            }
        }
    }

    /**
     * Sets the gateway merchant id, allowed card networks, allowed auth methods and merchant name
     * on the shared GooglePayManager before creating the client and running the readiness check.
     * Where isGooglePay is false, the button stays hidden.
     */
    override fun addGooglePay(googlePaymentMethod : PaymentMethodDB, priceWS: PriceWS) {
        validatedActivity?.let {
            if (isGooglePay(it)) {

                // brands and merchantCapabilities are parsed as JSON arrays, so they must hold
                // JSON array text.
                GooglePayManager.merchantGatewayId = googlePaymentMethod.gatewayMerchantId
                GooglePayManager.allowedCardNetworks = JSONArray(googlePaymentMethod.brands)
                GooglePayManager.allowedCardAuthMethods = JSONArray(googlePaymentMethod.merchantCapabilities)

                GooglePayManager.merchantName = googlePaymentMethod.displayName
                paymentsClient = GooglePayManager.createPaymentsClient(it)
                possiblyShowGooglePayButton(paymentsClient, priceWS)
            } else {
                btn_google_pay.visibility = GONE
            }
        }
    }

    /**
     * iDEAL is selected as soon as it is offered, then its button is shown so the user can return
     * to it.
     */
    override fun addIDealPay(data: RealmList<PaymentMethodDetailsItemsDB>?) {
        validatedActivity?.let {
            populateIDealPayViews(data)
            btn_ideal_pay.visibility = VISIBLE
            btn_ideal_pay.setOnClickListener {
                populateIDealPayViews(data)
            }
        }
    }

    /**
     * Same pattern as addClearPay, for the Klarna button.
     */
    override fun addKlarnaPay(priceWS: PriceWS, isVisible: Boolean) {
        validatedActivity?.let {
            if (isVisible) {
                btn_klarna_pay.visibility = VISIBLE
                btn_klarna_pay.setOnClickListener { populateKlarnaViews(priceWS) }
            } else {
                btn_klarna_pay.visibility = GONE
            }
        }
    }

    /**
     * When PayPal is offered, it becomes the starting panel only for a PayPal checkout. Otherwise
     * the credit panel is reset as the default.
     */
    override fun addPayPal(paymentMethodDB : PaymentMethodDB, result: Cart, isVisible: Boolean) {
        validatedActivity?.let {
            if (isVisible) {
                btn_paypal.visibility = VISIBLE
                btn_paypal.setOnClickListener { populatePayPalViews(result, paymentMethodDB) }

                if (isPayPalCheckout) {
                    populatePayPalViews(result, paymentMethodDB)
                } else {
                    populateCreditViews()
                }
            } else {
                btn_paypal.visibility = GONE
            }
        }
    }

    /**
     * Sofort is always shown when the presenter offers it.
     */
    override fun addSofort() {
        validatedActivity?.let {
            btn_sofort.visibility = VISIBLE
            btn_sofort.setOnClickListener { populateSofortViews() }
        }
    }

    /**
     * Keeps the adapter RegionManagerUtils builds, so the country listener can map positions back
     * to countries.
     */
    override fun displayCountryData(countries: CountriesWS, selectedCountry: CountryWS?) {
        countrySpinnerAdapter = RegionManagerUtils.setCountrySpinner(context, countries, selectedCountry, spinner_country)
    }

    /**
     * The region list is cached even for armed-forces regions, because setLocation and
     * getAddressWS resolve APO regions from it.
     */
    override fun displayRegionData(regionsResponseWS: RegionsWS?, selectedRegion: RegionWS?) {
        validatedActivity?.let {
            regionsWS = regionsResponseWS
            if (!RegionManagerUtils.isAddressArmedForces(selectedRegion)) {
                regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(it, regionsResponseWS, selectedRegion, spinner_state)
                // The zip is looked up again after the list loads, so setLocation can select the
                // region in the new adapter.
                if (zipCodeCall && ffv_address_zip.text?.isNotEmpty() == true) {
                    getAddressLocationData(ffv_address_zip.text!!)
                }
            }
        }
    }

    /**
     * Runs when the checkout pager shows this step. It tracks the page view, rebinds the card
     * focus listener and removes the expiry focus listener. It then asks the presenter to reload
     * the form through getFormData.
     */
    override fun fragmentBecameVisible() {
        validatedActivity?.let {
            AppAnalytics.getInstance(it).trackPageView("check_out_flow_payment")
        }

        // setOnFocusChangeListener keeps a single listener, so this replaces the one from
        // populateFormData. This version does not clear a masked card.
        ffv_card_number?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                zipCodeTextWatcher()
            }
        }

        ffv_cc_expiration_date?.setOnFocusChangeListener(null)

        // Same one-shot rule as in onResume: the code is kept only once after clearSecurityCode
        // was set to false.
        if(clearSecurityCode) {
            ffv_cc_security_code?.text = ""
        } else{
            clearSecurityCode = true
        }

        presenter?.getFormData()
    }

    /**
     * The armed-forces check uses the looked-up state. A non-APO result first rebuilds the region
     * spinner, but only when a country is selected.
     */
    override fun getAddressLocationResponse(result: ZipCodeResponseWS) {
        if(isAttached()) {
            val isArmedForces = RegionManagerUtils.isAddressArmedForcesRegionCode(result.state)
            if (!isArmedForces && spinner_country != null && spinner_country.selectedItem != null) {
                regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(context, regionsWS, currentRegion, spinner_state)
            }
            // Changing the checkbox runs its listener while zipCodeCall is still true, which swaps
            // the spinners without clearing the zip.
            checkbox_apo_fpo.isChecked = isArmedForces
            setLocation(result.city, result.state)
            // Reset last, so both the checkbox listener and setLocation see the pending-lookup
            // state.
            zipCodeCall = false
        }
    }

    /**
     * Returns the shipping address from the cart when same-as-shipping is checked; otherwise it
     * builds an address from the form. That address is never the default one or saved to the
     * address book.
     */
    fun getAddressWS(): AddressWS? {
        if (checked_box_same_as_shipping.isChecked) {
            return presenter?.getShippingAddressFromCart()
        } else {
            var isArmedForces = false
            var id: String? = null
            var region = currentRegion
            var city = ffv_address_city.text
            // For APO, the town code serves as both the id and the town, and the region comes from
            // regionsWS, replacing the city field and currentRegion.
            if (checkbox_apo_fpo.isChecked) {
                isArmedForces = true
                id = RegionManagerUtils.getArmedForcesTownCode(selectedArmedForcesTown)
                region = RegionManagerUtils.getArmedForcesRegion(regionsWS, selectedArmedForcesRegion)
                city = id
            }

            // The phone is normalized with PhoneNumberUtils, which keeps digits and a leading
            // plus. For example, "(555) 123-4567" becomes "5551234567".
            val phone = PhoneNumberUtils.normalizeNumber(ffv_phone_number.text)

            return AddressWS(
                    apartment = false,
                    country = currentCountry,
                    defaultAddress = false,
                    firstName = ffv_first_name.text.toString(),
                    isFPO = isArmedForces,
                    lastName = ffv_last_name.text.toString(),
                    line1 = ffv_postal_address.text.toString(),
                    line2 = ffv_address_two.text.toString(),
                    phone = phone,
                    postalCode = ffv_address_zip.text,
                    region = region,
                    town = city,
                    visibleInAddressBook = false,
                    id = id)
        }
    }

    /**
     * Shows the suggested addresses alongside the entered one. Request code 11 is what
     * onActivityResult checks for.
     */
    override fun goToAddressVerification(result: VerificationAddressResponseWS) {
        dismissProgressDialog()
        validatedActivity?.let {
            val verifyAddressIntent = Intent(it, AddressVerificationActivity::class.java)
            verifyAddressIntent.putExtra("suggested_addresses", result)
            verifyAddressIntent.putExtra("address_entered", getAddressWS())
            verifyAddressIntent.putExtra("address-verification-location", "billing")
            // The activity is started from the fragment, so its result comes back to this
            // fragment's onActivityResult.
            startActivityForResult(verifyAddressIntent, 11)
        }
    }

    /**
     * Forwards the arguments to the host listener together with the current security code text.
     */
    override fun navigateToReviewPage(sameAsShipping: Boolean?, googlePay: GooglePayPayment?, klarnaPay: Boolean?, clearPay: Boolean?, pay: Boolean?, idealPay: Boolean?, idealIssuer: String?, cartResponse: Cart) {
        if(isAttached()) {
            paymentFormListener?.navigateToReview(securityCode = ffv_cc_security_code.text.toString(), sameAsShipping = sameAsShipping, payPayment = googlePay, isKlarnaPayment = klarnaPay, isClearPayPayment = clearPay, isPayPayment = pay, isIdealPayment = idealPay, idealIssuer = idealIssuer, cartResponse = cartResponse)
        }
    }

    /**
     * Android delivers this before onResume, so updateFormWithSelectedAddress can lower
     * clearSecurityCode in time. If the user backs out without a selected_address, only the
     * progress dialog is dismissed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Result of the address verification screen
        if (requestCode == 11) {
            dismissProgressDialog()
            // Marks the address as verified, remembers it for the change check, and submits it.
            intent?.extras?.getParcelable<AddressWS>("selected_address")?.let {
                addressVerified = true
                selectedAddress = it
                updateFormWithSelectedAddress(it)
            }
        }
    }

    /**
     * Copies the first suggestion's postal code into the zip, marks the address verified and runs
     * processForm again on a copy of the cart. This time shouldVerifyAddress returns false when
     * nothing changed, so the payment data goes to the presenter.
     */
    override fun onAddressAccepted(result: VerificationAddressResponseWS) {
        validatedActivity?.let {
            dismissProgressDialog()
            result.suggestedAddresses?.get(0)?.postalCode?.let {
                ffv_address_zip.text = it
            }
            addressVerified = true
            val cart = CartManager.getInstance().copyOfCart()
            cart?.let {
                processForm(cart)
            }
        }
    }

    /**
     * The listener is cleared again in onDetach, so navigateToReview calls after detaching are
     * skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaymentFormFragmentListener) {
            paymentFormListener = context
        } else {
            throw RuntimeException(context.toString() + getString(R.string.error_must_implement_fragment_listener))
        }
    }

    /**
     * The cast throws when the host is not a CheckoutCallback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The constructed presenter is not stored here. The presenter field is set only through
        // setPresenter, so calls made before that are skipped by the null-safe access.
        checkoutCallback = activity as CheckoutCallback

        // Nothing is created when application is null.
        application?.let {
            PaymentFormPresenter(it, this)
        }
        setHasOptionsMenu(true)
    }

    /**
     * Reads the flag written by newInstance. A missing bundle or key is treated as false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isPayPalCheckout = arguments?.getBoolean("is_paypal_checkout", false).nullSafe()
        return inflater.inflate(R.layout.fragment_payment_form, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        paymentFormListener = null
    }

    /**
     * The autofill callback is unregistered and the manager released, so onResume registers a
     * fresh one.
     */
    override fun onPause(){
        super.onPause()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (afm != null) {
                afm?.unregisterCallback(null)
                afm = null
            }
        }
    }

    /**
     * Clears the security code on each resume unless clearSecurityCode was set to false, then
     * starts the presenter and registers the autofill callback.
     */
    override fun onResume(){
        super.onResume()

        if(clearSecurityCode) {
            ffv_cc_security_code?.text = ""
        }else{
            clearSecurityCode = true
        }
        presenter?.subscribe()
        registerAutoFillCallback()
    }

    /**
     * initView runs before initForm, so the listeners exist before the validators and the required
     * form are set up. The billing fields start out visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initForm()
        showShippingFormFields()
    }

    /**
     * Blank values leave the existing card number or expiry in place.
     */
    override fun populateCreditCardData(creditCardNumber: String, expiryDate: String) {
        if(isAttached()) {
            if (creditCardNumber.isNotNullOrBlank()) {
                ffv_card_number.text = creditCardNumber
            }

            if (expiryDate.isNotNullOrBlank()) {
                ffv_cc_expiration_date.text = expiryDate
            }
        }
    }

    /**
     * Rebuilds the whole form from the cart. It sets up the same-as-shipping state, the required
     * card fields, focus listeners, the address fields, the continue buttons and the default
     * credit panel, and finally requests the available payment methods.
     */
    override fun populateFormData(result: Cart) {
        validatedActivity?.let {
            //Check for shipping address.
            if (DeliveryUtils.isShippingAddressRequired(result)) {
                checked_box_same_as_shipping.visibility = VISIBLE
                showBillingAddress = false
                // When shipping is needed, the box is checked if there is a delivery address but
                // no billing address, or if both ids are equal. For example, ids "A" and "B" fall
                // back to the user's last choice.
                if (result.deliveryAddress != null && (result.paymentAddress == null)) {
                    checked_box_same_as_shipping.isChecked = true
                } else {
                    // Equal ids also cover the case where both are null.
                    if (result.deliveryAddress?.id == result.paymentAddress?.id)
                        checked_box_same_as_shipping.isChecked = true
                    else
                        checked_box_same_as_shipping.isChecked = sameAsShippingWasChecked
                }
            } else {
                showBillingAddress = true
                checked_box_same_as_shipping.isChecked = false
                checked_box_same_as_shipping.visibility = GONE
            }

            ffv_cc_security_code.text = ""
            // APO applies only when billing reuses an armed-forces shipping address.
            checkbox_apo_fpo.isChecked = RegionManagerUtils.isAddressArmedForces(result.deliveryAddress?.region) && checked_box_same_as_shipping.isChecked

            // A fresh form always requires the card number, expiry and security code, until a
            // payment method panel or updatePayment removes them.
            validationForm?.add(ffv_card_number)
            validationForm?.add(ffv_cc_expiration_date)
            validationForm?.add(ffv_cc_security_code)

            //set focus change.
            ffv_card_number?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Adds another zip watcher and wipes a masked stored card when the user
                    // focuses the card number.
                    zipCodeTextWatcher()
                    clearCardInfo()
                }
            }

            // Focusing the expiry also clears a masked stored card.
            ffv_cc_expiration_date?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    clearCardInfo()
                }
            }

            // Copies the saved billing address into the fields and requests country and region
            // lists, preselecting its country and region.
            if (result.paymentAddress != null) {
                ffv_first_name.text = result.paymentAddress?.firstName
                ffv_last_name.text = result.paymentAddress?.lastName
                ffv_postal_address.text = result.paymentAddress?.line1
                ffv_address_two.text = result.paymentAddress?.line2
                ffv_address_city.text = result.paymentAddress?.town
                ffv_address_zip.text = result.paymentAddress?.postalCode

                currentCountry = result.paymentAddress?.country
                currentRegion = result.paymentAddress?.region
                presenter?.getCountryData(result.paymentAddress?.country)
                result.paymentAddress?.country?.let {
                    presenter?.getRegionData(it, result.paymentAddress?.region)
                }

                // The APO indexes are set before the checkbox is checked, because its listener
                // applies them when building the spinners.
                if (RegionManagerUtils.isAddressArmedForces(result.paymentAddress?.region)) {
                    selectedAPOFPOTownIndex = RegionManagerUtils.getArmedForcesTownCodeIndex(result.paymentAddress?.town)
                    selectedAPOFPORegionIndex = RegionManagerUtils.getArmedForcesRegionIndex(result.paymentAddress?.region?.isocodeShort)
                    checkbox_apo_fpo.isChecked = true
                }

                ffv_phone_number.text = formatPhoneNumber(result.paymentAddress?.phone)
            } else {
                // Without a saved billing address, the default country's lists are loaded, and
                // same-as-shipping follows whether shipping is required.
                presenter?.getCountryData(RegionManagerUtils.getDefaultCountry())
                presenter?.getRegionData(RegionManagerUtils.getDefaultCountry(), null)
                checked_box_same_as_shipping.isChecked = DeliveryUtils.isShippingAddressRequired(result)
            }

            btn_credit.setOnClickListener { populateCreditViews() }

            configureValidation(checked_box_same_as_shipping.isChecked)

            // The stored default payment is requested only for signed-in users who have not
            // entered a method yet.
            if (WebService.isAuthenticated(it) && !PaymentDetail.hasEnteredPaymentMethod()) {
                presenter?.defaultPayment()
            }

            // Every other flavor checks the cart's delivery groups before offering PayPal.
            val paypalAccepted = if(BuildConfig.FLAVOR == "flca") {
                true
            } else {
                getProductsAcceptPaypal(result)
            }

            // The card continue button tracks the analytics event, then validates and submits
            // through processForm using this cart.
            btn_continue_payment_form.setOnClickListener { _ ->
                val eVars = hashMapOf(Pair("eVar84", "creditcard"))
                AppAnalytics.getInstance(it).trackEvent("payment-method", eVars)
                processForm(result)
            }
            // Klarna, Clearpay, Sofort and iDEAL share this button. processForm tells them apart
            // by the activated flags.
            btn_continue_klarna_clearpay_sofort_form.setOnClickListener { processForm(result) }

            // default to credit
            populateCreditViews()

            // get available payment option
            presenter?.getAvailablePaymentMethods(paypalAccepted, result.subTotal)
        }
    }

    /**
     * Overrides the flag read from the arguments, which changes the panel addPayPal and
     * populatePayPalViews choose next.
     */
    fun setIsPayPal(isPayPalCheckout: Boolean) {
        this.isPayPalCheckout = isPayPalCheckout
    }

    /**
     * The cast throws when a presenter of another contract is passed.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as PaymentFormContract.Presenter
    }

    /**
     * Closes the progress dialog opened for verification before showing the message.
     */
    override fun showAddressErrorDialog(message: String) {
        dismissProgressDialog()
        showErrorDialog(message)
    }

    /**
     * Selects the first state entry after a missing or failed zip match.
     */
    override fun updateFieldWhenAddressLocationFailed() {
        if(this.isAttached()) {
            spinner_state.setSelection(0)
        }
    }

    /**
     * Fills a stored card. The number and expiry are shown as sent and taken out of validation,
     * while the security code stays required and takes focus.
     */
    override fun updatePayment(response: PaymentWS?) {
        if(isAttached()) {
            ffv_card_number.text = response?.cardNumber
            var expiryDate = ""
            if (response?.expiryMonth == null && response?.expiryYear == null) {
                expiryDate = ""
            } else {
                // The month and year are joined with a slash. For example, "04" and "27" give
                // "04/27". When both are null, the field is emptied.
                expiryDate = "${response?.expiryMonth}/${response?.expiryYear}"
            }
            ffv_cc_expiration_date.text = expiryDate
            ffv_cc_security_code.requestFocus()

            // The prefilled number and expiry skip validation, which is what allows a masked card
            // to pass. clearCardInfo puts them back when the user edits them.
            validationForm?.remove(ffv_card_number)
            validationForm?.remove(ffv_cc_expiration_date)
            validationForm?.add(ffv_cc_security_code)
        }
    }

    /**
     * The host's review navigation. Every parameter except the cart has a default, so callers pass
     * only the values that apply to the chosen method.
     */
    interface PaymentFormFragmentListener {
        fun navigateToReview(securityCode: String = "",
                             sameAsShipping: Boolean? = false,
                             payPayment: GooglePayPayment? = null,
                             isKlarnaPayment: Boolean? = false,
                             isClearPayPayment: Boolean? = false,
                             isPayPayment: Boolean? = false,
                             isIdealPayment: Boolean? = false,
                             idealIssuer: String? = null,
                             cartResponse: Cart)
    }
}
