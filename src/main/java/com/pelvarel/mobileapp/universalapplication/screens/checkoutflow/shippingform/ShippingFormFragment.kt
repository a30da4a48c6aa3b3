/*
 * Runs the shipping-address step of checkout. It collects name, address, phone and e-mail fields,
 * sorts the cart's entries by delivery mode to decide whether an address is needed at all, and
 * hands the result to a presenter. onCreate creates the presenter, which hands itself back through
 * setPresenter and then calls into this view with the cart (populateFormData), country and region
 * lists, zip lookups and address-verification results. Spinner listeners and those callbacks write
 * shared fields such as currentCountry, currentRegion, isShippingAddressRequired, hasBOSSProduct
 * and the APO/FPO selections, and getAddressWS reads them back when it rebuilds the address from
 * the views. On continue, processForm validates and then verifies the address (possibly through
 * AddressVerificationActivity, whose answer comes back in onActivityResult) or asks the presenter
 * to save it; the host must implement ShippingFormFragmentListener to receive the resulting
 * navigation.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.cart.DeliveryUtils
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.KeyboardUtil
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationActivity
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationHandler
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.CheckoutFragmentInterface
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.CountrySpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.RegionSpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.utils.AddressUtil
import com.pelvarel.mobileapp.universalapplication.utils.CheckoutFlowUtil
import com.pelvarel.mobileapp.universalapplication.utils.isBopis
import com.pelvarel.mobileapp.universalapplication.utils.isSatori
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupEnum
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.SpinnerAdapterWithNoPadding
import com.pelvarel.mobileapp.widgets.ViewUtil
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import com.pelvarel.mobileapp.widgets.validation.PhoneFormFieldView
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import com.pelvarel.mobileapp.widgets.validation.ZipCodeFormFieldView
import com.pelvarel.mobileapp.widgets.validators.AddressValidator
import com.pelvarel.mobileapp.widgets.validators.CityValidator
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator
import com.google.android.material.card.MaterialCardView

/**
 * A view in the presenter contract, and also a checkout page, since CheckoutFragmentInterface
 * supplies fragmentBecameVisible.
 */
class ShippingFormFragment : BaseFragment(), ShippingFormContract.View, CheckoutFragmentInterface {

    /**
     * initForm replaces this on every call, so anything added to the previous instance is dropped;
     * the APO/FPO checkbox listener and populateFormData then add or remove the city field on
     * whichever instance is current.
     */
    private var validationForm: RequiredValidationForm? = null
    private var countrySpinnerAdapter: CountrySpinnerAdapter? = null
    private var regionSpinnerAdapter: RegionSpinnerAdapter? = null
    private var citySpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var statesAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var cityAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var shippingFormListener: ShippingFormFragmentListener? = null
    private lateinit var presenter: ShippingFormContract.Presenter
    /**
     * Set from the fragment arguments in onViewCreated and overridable through setIsPayPal; in
     * populateFormData it forces the saved-country check even when the cart has no delivery
     * address.
     */
    private var isPayPalCheckout: Boolean = false
    /**
     * The last region list delivered to displayRegionData, kept so the state spinner can be
     * rebuilt when the APO/FPO box is unchecked and so getAddressWS can resolve an APO/FPO region
     * against it.
     */
    private var regionsWS: RegionsWS? = null
    private var pickupTodayBopisRecyclerViewAdapter: ShippingFormBopisItemRecyclerViewAdapter? = null
    private var s2sBopisRecyclerViewAdapter: ShippingFormBopisItemRecyclerViewAdapter? = null
    /**
     * Reset to null only when the country spinner picks a country different from currentCountry,
     * so the region survives a re-selection of the same country.
     */
    private var currentRegion: RegionWS? = null
    private var currentCountry: CountryWS? = null
    /**
     * True from the moment a zip lookup is sent until getAddressLocationResponse finishes. It
     * blocks repeat lookups, stops the unchecked branch of the APO/FPO listener from wiping the
     * zip and city, and makes displayRegionData resend the lookup once regions arrive.
     */
    private var zipCodeCall = false
    /**
     * Saved spinner positions, so the APO/FPO state and city spinners come back at the same rows
     * each time the box is checked again; populateFormData seeds them from a saved APO/FPO
     * address.
     */
    private var selectedAPOFPORegionIndex = 0
    private var selectedAPOFPOTownIndex = 0
    /**
     * Raw spinner strings; getAddressWS turns them into a town code and a RegionWS through the
     * RegionManagerUtils armed-forces helpers.
     */
    private var selectedArmedForcesRegion: String? = null
    private var selectedArmedForcesTown: String? = null
    /**
     * Held only between onResume and onPause, on API levels with AutofillManager.
     */
    private var afm: AutofillManager? = null
    /**
     * Set by getProductsByDeliveryMode when an entry's fullfilmentLocation is "STORE". It decides
     * whether a PO box line is marked as an error and whether continuing goes to the shipping
     * notice.
     */
    private var hasBOSSProduct = false
    /**
     * Starts true and is recomputed on each populateFormData; false hides the address fields and
     * skips verification.
     */
    private var isShippingAddressRequired = true
    /**
     * Together with selectedAddress this is the verification snapshot: shouldVerifyAddress skips
     * verification while both are set and the form still matches selectedAddress.
     */
    private var addressVerified = false
    private var selectedAddress: AddressWS? = null
    /**
     * Filled per delivery mode by getProductsByDeliveryMode; productS2hList also receives the
     * "STORE" entries that have no point of service.
     */
    private var productS2hList = ArrayList<Entry>()
    private var pickupTodayList = ArrayList<Entry>()
    private var s2sList = ArrayList<Entry>()
    private var emailDeliveryList = ArrayList<Entry>()
    /**
     * The entries passed to the shipping notice screen; rebuilt from scratch on every
     * getProductsByDeliveryMode.
     */
    private var bossProductList = ArrayList<Entry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter hands itself back through setPresenter
        getApplication()?.let {
            // Every later presenter call assumes this ran with a non-null application; otherwise
            // the lateinit presenter is never set.
            ShippingFormPresenter(it, this)
        }

        setHasOptionsMenu(true)
    }

    companion object {
        private const val IS_PAY_PAL_CHECKOUT = "is_paypal_checkout"

        /**
         * The flag goes into the arguments Bundle, which the framework keeps across fragment
         * recreation, unlike a plain field.
         */
        fun newInstance(isPayPal: Boolean): ShippingFormFragment {
            return ShippingFormFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_PAY_PAL_CHECKOUT, isPayPal)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shipping_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Re-read on every view creation, so a value set earlier through setIsPayPal is replaced
        // by the argument value.
        isPayPalCheckout = arguments?.getBoolean(IS_PAY_PAL_CHECKOUT, false).nullSafe()

        // initView wires the listeners and ends with fragmentBecameVisible, which requests the
        // cart; the two address-line watchers are attached after that.
        initView()
        addressLine1FocusWatcher()
        addressLine2FocusWatcher()
    }

    private fun initView() {
        // With no validated activity, none of the listeners below are attached and no form data is
        // requested.
        getValidatedActivity()?.let { activity ->
            val cityList = activity.resources.getStringArray(R.array.apo_fpo_list_city).toMutableList()
            // The city spinner starts with the APO/FPO city list; the checkbox listener replaces
            // it with a fresh adapter on each check.
            citySpinnerAdapter =
                SpinnerAdapterWithNoPadding(activity, R.layout.spinner_shipping_form_item, cityList)
            requireView().findViewById<AppCompatSpinner>(R.id.spinner_city).adapter =
                citySpinnerAdapter

            requireView().findViewById<AppCompatSpinner>(R.id.spinner_country).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>, v: View?, position: Int, id: Long) {
                        // Spinner selection can fire after the fragment is gone, for example when
                        // an adapter is set late.
                        if (isAttached()) {
                            // The comparison runs before currentCountry is overwritten.
                            // Re-selecting the country already held keeps currentRegion, so a
                            // saved address's region can be preselected; a different country drops
                            // it.
                            if (countrySpinnerAdapter?.getItem(position) != currentCountry) {
                                currentRegion = null
                            }

                            currentCountry = countrySpinnerAdapter?.getItem(position)
                            // initForm rebuilds the validators for the new country's isocode, then
                            // getRegionData reconfigures the country-dependent fields and asks the
                            // presenter for that country's regions.
                            initForm()
                            getRegionData(currentCountry)
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>) {}
                }

            // Returning false leaves the touch unconsumed, so the spinner still opens; clearing
            // focus first hides the keyboard before the dropdown appears.
            requireView().findViewById<AppCompatSpinner>(R.id.spinner_country).setOnTouchListener { view, motionEvent ->
                view.performClick()
                clearFocusAndHideKeyboard()
                false
            }

            requireView().findViewById<AppCompatSpinner>(R.id.spinner_state).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>, v: View?, position: Int, id: Long) {
                        // spinner_state serves two adapters. With the box unchecked it holds the
                        // country's regions and sets currentRegion; with it checked it holds the
                        // APO/FPO state list, and the size check stops a stale position from
                        // indexing past that list.
                        if (!requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked && regionSpinnerAdapter != null) {
                            currentRegion = regionSpinnerAdapter?.getItem(position)
                        } else if (statesAPOSpinnerAdapter != null
                            && statesAPOSpinnerAdapter?.listSize.checkForNull() > position
                        ) {
                            selectedArmedForcesRegion = statesAPOSpinnerAdapter?.getItem(position)
                            selectedAPOFPORegionIndex = position
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>) {}
                }

            requireView().findViewById<AppCompatSpinner>(R.id.spinner_city).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>, v: View?, position: Int, id: Long) {
                        // spinner_city is visible only while the box is checked, so only then is
                        // its choice recorded.
                        if (requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked
                            && cityAPOSpinnerAdapter != null
                            && cityAPOSpinnerAdapter?.listSize.checkForNull() > 0
                        ) {
                            selectedArmedForcesTown = cityAPOSpinnerAdapter?.getItem(position)
                            selectedAPOFPOTownIndex = position
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>) {}
                }

            requireView().findViewById<AppCompatSpinner>(R.id.spinner_city).setOnTouchListener { view, motionEvent ->
                view.performClick()
                clearFocusAndHideKeyboard()
                false
            }

            requireView().findViewById<AppCompatSpinner>(R.id.spinner_state).setOnTouchListener { view, motionEvent ->
                view.performClick()
                clearFocusAndHideKeyboard()
                false
            }

            requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).setOnFocusChangeListener { view, hasFocus ->
                // Only for builds other than fleu and flca
                if (!hasFocus && "fleu" != "fleu" && "fleu" != "flca") {
                    presenter.getAddressLocation(ZipCodeWS(requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).text.toString()))
                }
            }
            // Lookups by zip also start from typing, through the watcher attached here.
            zipCodeTextWatcher()

            // Checking switches the form to APO/FPO mode: the city text field leaves validation
            // and is hidden, and the state and city spinners get the APO/FPO lists at their saved
            // positions. Unchecking restores the city field and rebuilds the country's region
            // spinner from regionsWS.
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        validationForm?.remove(requireView().findViewById<FormFieldView>(R.id.ffv_address_city))
                        requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).visibility =
                            View.GONE
                        requireView().findViewById<AppCompatTextView>(R.id.tv_region).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppCompatSpinner>(R.id.spinner_city).visibility =
                            View.VISIBLE

                        val statesList =
                            activity.resources.getStringArray(R.array.apo_fpo_list_state).toMutableList()
                        statesAPOSpinnerAdapter =
                            SpinnerAdapterWithNoPadding(activity, R.layout.spinner_shipping_form_item, statesList)
                        requireView().findViewById<AppCompatSpinner>(R.id.spinner_state).adapter = statesAPOSpinnerAdapter
                        // setSelection on a fresh adapter restores the earlier choice; without it
                        // the spinner falls back to the first row.
                        requireView().findViewById<AppCompatSpinner>(R.id.spinner_state)
                            .setSelection(selectedAPOFPORegionIndex)

                        val apoCityList =
                            activity.resources.getStringArray(R.array.apo_fpo_list_city).toMutableList()
                        cityAPOSpinnerAdapter =
                            SpinnerAdapterWithNoPadding(activity, R.layout.spinner_shipping_form_item, apoCityList)
                        requireView().findViewById<AppCompatSpinner>(R.id.spinner_city).adapter =
                            cityAPOSpinnerAdapter
                        requireView().findViewById<AppCompatSpinner>(R.id.spinner_city)
                            .setSelection(selectedAPOFPOTownIndex)

                        // A zip typed for a normal address is cleared, but a zip loaded with a
                        // saved APO/FPO region is kept.
                        if (!RegionManagerUtils.isAddressArmedForces(currentRegion)) {
                            requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).setText("")
                        }

                        // Any BOSS product shows the exception card on checking, because
                        // shouldGoToShippingNotice treats an FPO address like a PO box.
                        if (hasBOSSProduct) {
                            requireView().findViewById<MaterialCardView>(R.id.cv_shipping_exception).visibility =
                                View.VISIBLE
                            requireView().findViewById<AppCompatButton>(R.id.btn_see_details).setOnClickListener {
                                shippingFormListener?.navigateToShippingNoticeFragment(bossProductList)
                            }
                        }
                    } else {
                        // The city field rejoins the current validationForm so it is required
                        // again outside APO/FPO mode.
                        validationForm?.add(requireView().findViewById<FormFieldView>(R.id.ffv_address_city))
                        requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).visibility = View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(R.id.tv_region).visibility = View.GONE
                        requireView().findViewById<AppCompatSpinner>(R.id.spinner_city).visibility = View.GONE

                        // Rebuilt with currentRegion so the region held before checking is offered
                        // again.
                        regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(
                            context,
                            regionsWS,
                            currentRegion,
                            requireView().findViewById(R.id.spinner_state)
                        )
                        // When getAddressLocationResponse unchecks the box it does so while
                        // zipCodeCall is still true, so the zip and city just filled in are kept;
                        // a manual uncheck clears them and puts the state spinner back at index 0.
                        if (!zipCodeCall) {
                            requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).setText("")
                            requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).setText("")
                            requireView().findViewById<AppCompatSpinner>(R.id.spinner_state).setSelection(0)
                        }

                        // The card is hidden only if neither address line matches the PO box
                        // pattern; otherwise a PO box shown earlier keeps its warning.
                        if (!CartUtils.checkForPOBoxAddress(getAddressWS().line1, getString(R.string.checkout_po_box_regex))
                            && !CartUtils.checkForPOBoxAddress(getAddressWS().line2, getString(R.string.checkout_po_box_regex))
                        ) {
                            requireView().findViewById<MaterialCardView>(R.id.cv_shipping_exception).visibility =
                                View.GONE
                        }
                    }
                }

            requireView().findViewById<AppCompatButton>(R.id.btn_continue_shipping_form)
                .setOnClickListener {
                    processForm()
                }

            // Starts the cart request, so every listener above exists before populateFormData
            // fills the fields.
            fragmentBecameVisible()
        }
    }

    /**
     * With a PO box match, the field shows an error only when the cart has a BOSS product. The
     * exception card is then shown whenever either address line's field has an error enabled, and
     * is hidden otherwise unless the APO/FPO box is checked, because that mode manages the card
     * itself.
     */
    private fun validateAddressForPoBox(field: String?, v: FormFieldView) {
        if (isAttached()) {
            if (CartUtils.checkForPOBoxAddress(field, getString(R.string.checkout_po_box_regex))) {
                if (hasBOSSProduct) {
                    v.error = getString(R.string.checkout_address_error)
                    v.isErrorEnabled = true
                } else {
                    v.isErrorEnabled = false
                }
                if (!requireView().findViewById<TextFormFieldView>(R.id.ffv_postal_address).isErrorEnabled
                    && !requireView().findViewById<TextFormFieldView>(R.id.ffv_address_two).isErrorEnabled
                ) {
                    if (!requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked) {
                        requireView().findViewById<MaterialCardView>(R.id.cv_shipping_exception).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<MaterialCardView>(R.id.cv_shipping_exception).visibility = View.VISIBLE
                }

                // Rebinds See details on each PO box match so it always sends the current
                // bossProductList.
                requireView().findViewById<AppCompatButton>(R.id.btn_see_details).setOnClickListener {
                    shippingFormListener?.navigateToShippingNoticeFragment(bossProductList)
                }
            } else {
                if (!requireView().findViewById<TextFormFieldView>(R.id.ffv_postal_address).isErrorEnabled
                    && !requireView().findViewById<TextFormFieldView>(R.id.ffv_address_two).isErrorEnabled
                ) {
                    if (!requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked) {
                        requireView().findViewById<MaterialCardView>(R.id.cv_shipping_exception).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<MaterialCardView>(R.id.cv_shipping_exception).visibility = View.VISIBLE
                }

                // Without a PO box match the field's error is cleared after the card decision
                // above has run.
                v.isErrorEnabled = false
            }
        }
    }

    private fun addressLine1FocusWatcher() {
        // Both typing and focus changes run the PO box check; getAddressWS rebuilds the full
        // address just to read line1.
        val field = requireView().findViewById<TextFormFieldView>(R.id.ffv_postal_address).textInputEditText
        field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
                validateAddressForPoBox(
                    getAddressWS().line1,
                    requireView().findViewById(R.id.ffv_postal_address)
                )
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

        })
        // This sets the edit text's own focus listener, so any listener set on it earlier is
        // replaced.
        field.setOnFocusChangeListener { field, hasFocus ->
            validateAddressForPoBox(
                getAddressWS().line1,
                requireView().findViewById(R.id.ffv_postal_address)
            )
        }
    }

    private fun addressLine2FocusWatcher() {
        val field = requireView().findViewById<TextFormFieldView>(R.id.ffv_address_two).textInputEditText
        field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
                validateAddressForPoBox(
                    getAddressWS().line2,
                    requireView().findViewById(R.id.ffv_address_two)
                )
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

        })
        field.setOnFocusChangeListener { field, hasFocus ->
            validateAddressForPoBox(
                getAddressWS().line2,
                requireView().findViewById(R.id.ffv_address_two)
            )
        }
    }

    /**
     * Focus is cleared on the root layout so no text field keeps the keyboard open.
     */
    private fun clearFocusAndHideKeyboard() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_shipping_form).clearFocus()

        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Runs only when the validation form passes. With verification due, it goes either to the
     * shipping notice with its alert flag or to presenter.verifyAddress; otherwise it saves
     * directly. onAddressAccepted calls it again after a successful verification.
     */
    private fun processForm() {

        getValidatedActivity()?.let { activity ->
            if (validationForm?.validate().nullSafe()) {
                // getAddressWS sets isFPO only while the APO/FPO box is checked, so this event
                // counts APO/FPO submissions.
                if (getAddressWS().isFPO.nullSafe()) {
                    AppAnalytics.getInstance(activity).trackEvent("event-apo-fpo-checked")
                }

                if (shouldVerifyAddress()) {
                    // shouldVerifyAddress already requires the box unchecked, so here only a PO
                    // box line combined with a BOSS product diverts to the notice.
                    if (shouldGoToShippingNotice()) {
                        shippingFormListener?.navigateToShippingNoticeFragment(bossProductList, true)
                    } else {
                        presenter.verifyAddress(getAddressWS())
                    }
                } else {
                    // The e-mail field is hidden for signed-in users but is still read and sent.
                    presenter.updateShippingAddress(
                        requireView().findViewById<TextFormFieldView>(R.id.ffv_email).text.ifNull(),
                        getAddressWS(),
                        isShippingAddressRequired
                    )
                }

            }
        }
    }

    /**
     * True only when hasBOSSProduct is set and the address has a PO box in either line or is
     * APO/FPO. Example: a BOSS cart with line2 "PO Box 12" returns true, and the same cart with a
     * plain street address returns false.
     */
    private fun shouldGoToShippingNotice(): Boolean {
        if (CartUtils.checkForPOBoxAddress(getAddressWS().line1, getString(R.string.checkout_po_box_regex))
            || CartUtils.checkForPOBoxAddress(getAddressWS().line2, getString(R.string.checkout_po_box_regex))
            || getAddressWS().isFPO.nullSafe()
        ) {
            return hasBOSSProduct
        }

        return false
    }

    /**
     * Verification needs a Satori context, a required address and an unchecked APO/FPO box. It is
     * then due if nothing was verified yet, or if AddressVerificationHandler.addressFieldsChanged
     * reports a change between selectedAddress and the current form; with no snapshot that last
     * test counts as false.
     */
    private fun shouldVerifyAddress(): Boolean {
        return (getValidatedActivity() as Context).isSatori()
            && isShippingAddressRequired
            && !requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked
            && (!addressVerified
            || (selectedAddress?.let {
        AddressVerificationHandler.addressFieldsChanged(it, getAddressWS())
    } ?: false))
    }

    /**
     * Builds a new AddressWS from the views and the held selections on each call, so callers
     * always see the current form. Nothing is cached.
     */
    private fun getAddressWS(): AddressWS {
        var country = currentCountry
        var region = currentRegion
        var town: String? = requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).text
        var armedForcesTownCode: String? = null
        var isFpo = false

        // In APO/FPO mode the region comes from regionsWS through the selected APO/FPO state, and
        // the town text is replaced by the town code. Example: a checked box sends the town code
        // as both town and armed-forces town code, whatever the hidden city field holds.
        if (requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked) {
            armedForcesTownCode = RegionManagerUtils.getArmedForcesTownCode(selectedArmedForcesTown)
            region = RegionManagerUtils.getArmedForcesRegion(regionsWS, selectedArmedForcesRegion)
            isFpo = true
            town = armedForcesTownCode
        }

        // PhoneNumberUtils.normalizeNumber strips formatting such as spaces, dashes and brackets,
        // so "(555) 123-4567" becomes "5551234567".
        val phoneNumber = PhoneNumberUtils.normalizeNumber(
            requireView().findViewById<PhoneFormFieldView>(R.id.ffv_phone_number).text
        )
        // Arguments are positional, so any reordering must be checked against the AddressWS
        // constructor.
        return AddressWS(
            false,
            country,
            false,
            null,
            requireView().findViewById<TextFormFieldView>(R.id.ffv_first_name).text,
            null,
            null,
            isFpo,
            requireView().findViewById<TextFormFieldView>(R.id.ffv_last_name).text,
            requireView().findViewById<TextFormFieldView>(R.id.ffv_postal_address).text,
            requireView().findViewById<TextFormFieldView>(R.id.ffv_address_two).text,
            phoneNumber,
            requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).text,
            region,
            armedForcesTownCode,
            false,
            false,
            false,
            false,
            null,
            town,
            "Home/Business Address",
            false
        )
    }

    /**
     * Runs on each country selection and on each populateFormData, rebuilding the validation set
     * for the current country and for whether an address is required.
     */
    private fun initForm() {
        getValidatedActivity()?.let { activity ->

            AddressUtil.updateAddressCityLimit(
                activity,
                requireView().findViewById(R.id.ffv_postal_address),
                requireView().findViewById(R.id.ffv_address_two),
                requireView().findViewById(R.id.ffv_address_city)
            )

            // Labels for the address lines follow the current country's isocode.
            AddressUtil.updateAddressLineLabel(
                activity,
                requireView().findViewById(R.id.ffv_postal_address),
                requireView().findViewById(R.id.ffv_address_two),
                currentCountry?.isocode
            )

            // A fresh form each time; the city field is not added here but by the checkbox
            // listener or populateFormData, depending on APO/FPO mode.
            validationForm = RequiredValidationForm(requireView().findViewById(R.id.btn_continue_shipping_form))

            if (isShippingAddressRequired) {
                requireView().findViewById<Group>(R.id.clg_address_required).visibility = View.VISIBLE

                requireView().findViewById<FormFieldView>(R.id.ffv_first_name)
                    .addValidator(NameValidator(activity, getString(R.string.generic_first_name_field_name)))
                requireView().findViewById<FormFieldView>(R.id.ffv_last_name)
                    .addValidator(NameValidator(activity, getString(R.string.generic_last_name_field_name)))
                requireView().findViewById<FormFieldView>(R.id.ffv_postal_address)
                    .addValidator(AddressValidator(activity, getString(R.string.generic_address_field_name)))
                requireView().findViewById<FormFieldView>(R.id.ffv_address_city)
                    .addValidator(CityValidator(activity, getString(R.string.generic_city_field_name)))
                requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip)
                    .addValidator(ZipCodeValidator(activity, getString(R.string.generic_zip_code_field_name), currentCountry?.isocode.ifNull()))
                // The phone field is cleared first so only the current country's phone rule stays;
                // getRegionData does the same for the zip field.
                requireView().findViewById<PhoneFormFieldView>(R.id.ffv_phone_number)
                    .clearValidators().addValidator(PhoneValidator(activity, getString(R.string.generic_phone_number_field_name), currentCountry?.isocode.ifNull()))

                validationForm?.add(requireView().findViewById(R.id.ffv_first_name))
                validationForm?.add(requireView().findViewById(R.id.ffv_last_name))
                validationForm?.add(requireView().findViewById(R.id.ffv_postal_address))
                validationForm?.add(requireView().findViewById(R.id.ffv_address_zip))
                validationForm?.add(requireView().findViewById(R.id.ffv_phone_number))

            } else {
                // No address is needed, so the address group, city, APO/FPO box and state picker
                // are hidden and none of them are added to validation.
                requireView().findViewById<Group>(R.id.clg_address_required).visibility = View.GONE
                requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).visibility = View.GONE
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).visibility = View.GONE
                requireView().findViewById<Group>(R.id.clg_state).visibility = View.GONE
            }

            // Signed-in users skip the e-mail field; guests must pass EmailValidator.
            if (WebService.isAuthenticated(activity)) {
                requireView().findViewById<TextFormFieldView>(R.id.ffv_email).visibility = View.GONE
            } else {
                requireView().findViewById<TextFormFieldView>(R.id.ffv_email).visibility = View.VISIBLE

                requireView().findViewById<TextFormFieldView>(R.id.ffv_email)
                    .addValidator(EmailValidator(activity))
                validationForm?.add(requireView().findViewById(R.id.ffv_email))
            }
        }
    }

    /**
     * Reconfigures the country-dependent fields, then asks the presenter for regions with
     * currentRegion so displayRegionData can preselect it, then replaces the zip validator with
     * one for this country.
     */
    private fun getRegionData(country: CountryWS?) {
        getValidatedActivity()?.let { activity ->
            RegionManagerUtils.configureDependentFields(
                activity,
                null,
                null,
                country,
                validationForm,
                addressLineOneFormFieldView = requireView().findViewById(R.id.ffv_postal_address),
                addressLineTwoFormFieldView = requireView().findViewById(R.id.ffv_address_two),
                phoneFormFieldView = requireView().findViewById(R.id.ffv_phone_number),
                zipCodeFormFieldView = requireView().findViewById(R.id.ffv_address_zip),
                stateTextView = requireView().findViewById(R.id.tv_state),
                shippingAddressCheckBoxContainer = requireView().findViewById(R.id.cb_apo_fpo),
                shippingStatePickerContainer = requireView().findViewById(R.id.clg_state))

            // currentRegion is passed as it stands now, already null if the country just changed.
            presenter.getRegionData(country, currentRegion)

            requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).clearValidators().addValidator(
                ZipCodeValidator(
                    activity,
                    getString(R.string.generic_zip_code_field_name),
                    country?.isocode.ifNull()
                )
            )
        }
    }

    /**
     * Presenter callback. It goes to the notice (without the alert flag) when
     * shouldGoToShippingNotice holds, and to payment otherwise; a detached fragment does nothing.
     */
    override fun continueToNextPage() {
        if (isAttached()) {
            if (shouldGoToShippingNotice()) {
                shippingFormListener?.navigateToShippingNoticeFragment(bossProductList)
            } else {
                shippingFormListener?.navigateToPayment()
            }
        }
    }

    override fun showUpdateProgressDialog() {
        showProgressDialogWithMessage(getString(R.string.generic_updating_cart))
    }

    override fun dismissUpdateProgressDialog() {
        dismissProgressDialog()
    }

    /**
     * The progress dialog is dismissed first so the error dialog is not left behind it.
     */
    override fun showAddressErrorDialog(message: String) {
        dismissUpdateProgressDialog()
        showErrorDialog(message)
    }

    /**
     * The watcher on the zip field's edit text; its lookup body is gated by the same build check
     * as the zip focus listener.
     */
    private fun zipCodeTextWatcher() {
        requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip)
            .textInputEditText.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {
                    // Only for builds other than fleu and flca
                    if ("fleu" != "fleu" && "fleu" != "flca") {
                        // A lookup starts only with more than four characters, no lookup
                        // outstanding and a valid field. For example, a fifth digit on a valid zip
                        // sends it once, and zipCodeCall blocks more sends until the response
                        // arrives.
                        if (s.length > 4 && !zipCodeCall
                            && requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).isValid
                        ) {
                            zipCodeCall = true
                            val zipCodeObject =
                                ZipCodeWS(requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).text.toString())
                            presenter.getAddressLocation(zipCodeObject)
                            return
                        }
                        // Any other edit puts the state spinner back at index 0.
                        updateFieldWhenAddressLocationFailed()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
    }

    /**
     * A state that RegionManagerUtils recognises as an APO/FPO region code checks the box;
     * otherwise the region spinner is rebuilt, but only if a country is selected.
     */
    override fun getAddressLocationResponse(result: ZipCodeResponseWS) {
        if (isAttached()) {
            val isArmedForcesRegionCode = RegionManagerUtils.isAddressArmedForcesRegionCode(result.state)
            if (!isArmedForcesRegionCode && view?.findViewById<AppCompatSpinner>(R.id.spinner_country) != null) {

                if (requireView().findViewById<AppCompatSpinner>(R.id.spinner_country).selectedItem != null) {
                    regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(
                        context,
                        regionsWS,
                        currentRegion,
                        requireView().findViewById(R.id.spinner_state)
                    )
                }
            }

            // The city and region are applied first. The box is set while zipCodeCall is still
            // true, so the listener's uncheck branch keeps the fields, and only then is the flag
            // cleared.
            setLocation(result.city, result.state)
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked = isArmedForcesRegionCode
            zipCodeCall = false
        }
    }

    /**
     * Resets the state choice to the first row when a zip lookup fails.
     */
    override fun updateFieldWhenAddressLocationFailed() {
        if (isAttached()) {
            requireView().findViewById<AppCompatSpinner>(R.id.spinner_state).setSelection(0)
        }
    }

    /**
     * APO/FPO codes for both city and region move the two APO/FPO spinners and set currentRegion
     * from the state spinner's selected text. Otherwise a non-blank city fills the city field and
     * a non-blank region code selects its index in regionSpinnerAdapter.
     */
    private fun setLocation(city: String?, regionCode: String?) {

        if (isAttached()) {
            val isAddressArmedForces = RegionManagerUtils.isArmedForcesCode(city)
            if (isAddressArmedForces && RegionManagerUtils.isAddressArmedForcesRegionCode(regionCode)) {
                if (view?.findViewById<AppCompatSpinner>(R.id.spinner_city) != null) {
                    ViewUtil.spinnerSetSelectionChecked(
                        requireView().findViewById(R.id.spinner_city),
                        RegionManagerUtils.getArmedForcesTownCodeIndex(city)
                    )
                }
                if (view?.findViewById<AppCompatSpinner>(R.id.spinner_state) != null) {
                    ViewUtil.spinnerSetSelectionChecked(
                        requireView().findViewById(R.id.spinner_state),
                        RegionManagerUtils.getArmedForcesRegionIndex(regionCode)
                    )
                    // Reads the spinner after the selection call, so currentRegion matches what
                    // the spinner now shows.
                    currentRegion = RegionManagerUtils.getArmedForcesRegion(
                        regionsWS,
                        requireView().findViewById<AppCompatSpinner>(R.id.spinner_state).selectedItem.toString()
                    )
                }
            } else {
                if (city.isNotNullOrBlank()) {
                    requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).setText(city)
                }

                if (regionCode.isNotNullOrBlank()) {
                    val nonArmedForcesRegionIndex = RegionManagerUtils.getRegionIndex(regionCode, regionSpinnerAdapter)
                    ViewUtil.spinnerSetSelectionChecked(
                        requireView().findViewById(R.id.spinner_state),
                        nonArmedForcesRegionIndex
                    )
                    // Uses the same index as the selection call so currentRegion and the spinner
                    // agree.
                    regionSpinnerAdapter?.let { currentRegion = it.getItem(nonArmedForcesRegionIndex) as RegionWS? }
                }
            }
        }
    }

    /**
     * Request 11 is the one goToAddressVerification starts. Only a returned "selected_address"
     * marks the address as verified, records it and fills the form; a result without it changes
     * nothing besides dismissing the progress dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            11 -> {
                dismissUpdateProgressDialog()
                data?.extras?.getParcelable<AddressWS>("selected_address")?.let {
                    addressVerified = true
                    selectedAddress = it
                    updateFormWithSelectedAddress(it)
                }
            }
        }
    }

    /**
     * Waits one second on a Handler for the current thread's looper, then writes the chosen
     * address into the fields and saves it straight away. It goes through neither validation nor a
     * new verification, since addressVerified and selectedAddress were set just before.
     */
    private fun updateFormWithSelectedAddress(address: AddressWS) {
        getValidatedActivity()?.let {
            Handler().postDelayed({
                // The view may be gone by the time the delayed block runs.
                if (view == null) return@postDelayed
                requireView().findViewById<TextFormFieldView>(R.id.ffv_postal_address).setText(address.line1)
                requireView().findViewById<TextFormFieldView>(R.id.ffv_address_two).setText(address.line2)
                requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).setText(address.town)
                requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).setText(address.postalCode)
                // Held in currentRegion without moving the state spinner; getAddressWS uses
                // currentRegion whenever the box is unchecked.
                currentRegion = address.region

                presenter.updateShippingAddress(
                    requireView().findViewById<TextFormFieldView>(R.id.ffv_email).text.ifNull(),
                    getAddressWS(),
                    isShippingAddressRequired
                )
            }, 1000)
        }
    }

    /**
     * Accepting copies the first suggestion's postal code into the zip field, then snapshots the
     * form as verified. Calling processForm again then skips verification, because
     * addressFieldsChanged compares the form against that snapshot, so the address is saved.
     */
    override fun onAddressAccepted(result: VerificationAddressResponseWS) {
        dismissUpdateProgressDialog()
        result.suggestedAddresses?.get(0)?.let {
            it.postalCode?.let { zip -> requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).setText(zip) }
        }
        addressVerified = true
        selectedAddress = getAddressWS()
        processForm()
    }

    /**
     * Hands the suggestions and the entered address to AddressVerificationActivity; its answer
     * returns in onActivityResult under request 11.
     */
    override fun goToAddressVerification(result: VerificationAddressResponseWS) {
        dismissUpdateProgressDialog()
        getValidatedActivity()?.let { activity ->
            val intent = Intent(activity, AddressVerificationActivity::class.java)
            intent.putExtra("suggested_addresses", result)
            intent.putExtra("address_entered", getAddressWS())
            intent.putExtra("address-verification-location", "shipping")
            startActivityForResult(
                intent,
                11
            )
        }
    }

    /**
     * Called by initView and presumably by the checkout host. Each call logs a page view and asks
     * for the form data again, which refills the form.
     */
    override fun fragmentBecameVisible() {
        getValidatedActivity()?.let { activity ->
            AppAnalytics.getInstance(activity).trackPageView("check_out_flow_shipping")
            presenter.getFormData()
        }
    }

    /**
     * The AutofillManager reference is dropped on pause; onResume registers a new callback.
     */
    override fun onPause() {
        super.onPause()

        if (afm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                afm?.unregisterCallback(null)
                afm = null
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The presenter is subscribed again on each resume.
        presenter.subscribe()

        // AutofillManager exists only from API 26 (Build.VERSION_CODES.O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerAutoFillCallback()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun registerAutoFillCallback() {
        getValidatedActivity()?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                afm = it.getSystemService(AutofillManager::class.java)
                afm?.registerCallback(object : AutofillManager.AutofillCallback() {})
            }
        }
    }

    /**
     * The host context must implement ShippingFormFragmentListener; anything else fails at attach
     * time with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        shippingFormListener = when (context) {
            is ShippingFormFragmentListener -> context
            else -> {
                throw RuntimeException(context.toString() + getString(R.string.error_must_implement_fragment_listener))
            }
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Listeners are removed before the host reference is cleared; later navigation calls
        // through shippingFormListener are null-safe and do nothing.
        presenter.removeRegionListeners()

        shippingFormListener = null
    }

    /**
     * A call before onViewCreated is overwritten there by the argument value.
     */
    fun setIsPayPal(isPayPal: Boolean) {
        isPayPalCheckout = isPayPal
    }

    /**
     * Clearing hasBOSSProduct makes shouldGoToShippingNotice and continueToNextPage skip the
     * notice until getProductsByDeliveryMode sets it again; the current form is then sent for
     * verification.
     */
    fun setSatoriCheck(satoriChecked: Boolean) {
        if (satoriChecked) {
            hasBOSSProduct = false
            presenter.verifyAddress(getAddressWS())
        }
    }

    /**
     * Sorts the cart entries into delivery-mode lists, marks BOSS entries, and shows the e-mail
     * and pickup sections. It also decides isShippingAddressRequired from whether any shipped
     * entry remains. With an empty cart only hasBOSSProduct and bossProductList are reset, and the
     * other lists and flags keep their old values.
     */
    private fun getProductsByDeliveryMode(cart: Cart) {

        getValidatedActivity()?.let { activity ->
            hasBOSSProduct = false
            // A new list rather than clear(), so a list already handed to the shipping notice is
            // left as it was.
            bossProductList = ArrayList()

            if (cart.entries.isNotEmpty()) {

                // SHIP_TO_HOME and SHIP_FROM_STORE both count as shipped entries; delivery modes
                // of any other type are dropped.
                val deliveryModes = DeliveryUtils.buildDeliveryModesList(cart.deliveryModeGroups, cart.entries)
                productS2hList.clear()
                s2sList.clear()
                emailDeliveryList.clear()
                pickupTodayList.clear()

                if (deliveryModes.isNotEmpty()) {
                    deliveryModes.forEach { deliveryModeWS ->
                        when (deliveryModeWS.type) {
                            DeliveryModeGroupEnum.SHIP_TO_HOME, DeliveryModeGroupEnum.SHIP_FROM_STORE -> {
                                deliveryModeWS.entries?.let {
                                    productS2hList.addAll(it)
                                }
                            }
                            DeliveryModeGroupEnum.SHIP_TO_STORE -> {
                                deliveryModeWS.entries?.let {
                                    s2sList.addAll(it)
                                }
                            }
                            DeliveryModeGroupEnum.PICKUP_TODAY -> {
                                deliveryModeWS.entries?.let {
                                    pickupTodayList.addAll(it)
                                }
                            }
                            DeliveryModeGroupEnum.EMAIL_DELIVERY -> {
                                deliveryModeWS.entries?.let {
                                    emailDeliveryList.addAll(it)
                                }
                            }
                            else -> {}
                        }
                    }
                }

                if(emailDeliveryList.isNotEmpty()) {
                    requireView().findViewById<Group>(R.id.clg_email_delivery).visibility = View.VISIBLE
                    // The count is the sum of quantities, not of entries: entries with quantities
                    // 2 and 3 show as 5 items.
                    var numberofEmailDeliveryProducts = 0
                    emailDeliveryList.forEach {
                        numberofEmailDeliveryProducts += it.quantity
                    }

                    requireView().findViewById<AppCompatTextView>(R.id.tv_number_of_email_delivery_products)
                        .text =
                        CheckoutFlowUtil.numberofItems(activity, numberofEmailDeliveryProducts)

                    val emailDeliveryRecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_email_delivery)

                    // One item per distinct e-mail address
                    val emailList = mutableSetOf<String?>()
                    // Set.add returns false on a repeat, so the filter keeps the first entry for
                    // each EMAIL value. All entries with no EMAIL attribute share the null key, so
                    // only the first of those is kept.
                    val filterEmailDelivery = emailDeliveryList.filter {
                        emailList.add(it.additionalAttributes?.entry?.firstOrNull { entry -> entry.key == "EMAIL" }?.value)
                    }

                    emailDeliveryRecyclerView.adapter = ShippingFormEmailDeliveryRecyclerViewAdapter(
                        filterEmailDelivery,
                        activity
                    )
                    emailDeliveryRecyclerView.layoutManager =
                        LinearLayoutManager(activity)
                }

                // A "STORE" entry with no deliveryPointOfService counts as a BOSS entry and also
                // as a shipped entry, so it needs an address. contains() keeps it from being added
                // twice.
                cart.entries.forEach { entry ->
                    if (entry.fullfilmentLocation == "STORE" && entry.deliveryPointOfService == null) {
                        hasBOSSProduct = true

                        if (!bossProductList.contains(entry))
                            bossProductList.add(entry)
                        if (!productS2hList.contains(entry))
                            productS2hList.add(entry)
                    }
                }

                // An empty shipped list means no address is needed, which overrides the value
                // populateFormData got from DeliveryUtils just before.
                if (productS2hList.isEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_number_of_s2h_products).visibility =
                        View.GONE
                    isShippingAddressRequired = false
                } else {
                    var numberofS2HProducts = 0
                    productS2hList.forEach {
                        numberofS2HProducts += it.quantity

                        // Shipped entries fulfilled from "STORE" are BOSS entries too, even when
                        // they have a point of service.
                        if (it.fullfilmentLocation == "STORE") {
                            hasBOSSProduct = true

                            if (!bossProductList.contains(it)) {
                                bossProductList.add(it)
                            }
                        }
                    }

                    requireView().findViewById<AppCompatTextView>(R.id.tv_number_of_s2h_products).text =
                        CheckoutFlowUtil.numberofItems(activity, numberofS2HProducts)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_number_of_s2h_products).visibility =
                        View.VISIBLE
                    isShippingAddressRequired = true
                }

                // The pickup section exists only in BOPIS builds; the title group hides when both
                // pickup lists are empty.
                if (activity.isBopis()) {
                    if (s2sList.isEmpty() && pickupTodayList.isEmpty()) {
                        requireView().findViewById<Group>(R.id.clg_pickup_in_store_title).visibility = View.GONE
                    } else {
                        requireView().findViewById<Group>(R.id.clg_pickup_in_store_title).visibility = View.VISIBLE

                        var totalNumberOfBopis = 0

                        s2sList.forEach {
                            // Rewritten for each ship-to-store entry, so the text shows the last
                            // entry's delivery mode name.
                            requireView().findViewById<AppCompatTextView>(R.id.tv_available_timeframe).text =
                                getString(R.string.cart_available_for_pickup_in).formatWithMap(
                                    mapOf(
                                        StringResourceTokenConstants.CART_EXPECTED_TO_SHIP_IN to it.deliveryMode?.name
                                    )
                                )

                            totalNumberOfBopis += it.quantity
                        }

                        pickupTodayList.forEach {
                            totalNumberOfBopis += it.quantity
                        }

                        requireView().findViewById<AppCompatTextView>(R.id.tv_number_of_pickup_products).text =
                            CheckoutFlowUtil.numberofItems(activity, totalNumberOfBopis)

                        if (s2sList.isNotEmpty()) {
                            // One row per store: entries are kept only for the first appearance of
                            // their point-of-service address id.
                            val set = mutableSetOf<String?>()
                            val filteredList = s2sList.filter {
                                set.add(it.deliveryPointOfService?.address?.id)
                            }

                            s2sBopisRecyclerViewAdapter = ShippingFormBopisItemRecyclerViewAdapter(
                                filteredList,
                                activity
                            )
                            requireView().findViewById<RecyclerView>(R.id.rv_ship_to_store).adapter =
                                s2sBopisRecyclerViewAdapter
                            requireView().findViewById<RecyclerView>(R.id.rv_ship_to_store).layoutManager =
                                LinearLayoutManager(activity)
                            requireView().findViewById<Group>(R.id.clg_pickup_in_store_ship_to_store).visibility =
                                View.VISIBLE
                        }

                        if (pickupTodayList.isNotEmpty()) {
                            val set = mutableSetOf<String?>()
                            val filteredList = pickupTodayList.filter {
                                set.add(it.deliveryPointOfService?.address?.id)
                            }

                            pickupTodayBopisRecyclerViewAdapter =
                                ShippingFormBopisItemRecyclerViewAdapter(
                                    filteredList,
                                    activity
                                )
                            requireView().findViewById<RecyclerView>(R.id.rv_pickup_today).adapter =
                                pickupTodayBopisRecyclerViewAdapter
                            requireView().findViewById<RecyclerView>(R.id.rv_pickup_today).layoutManager =
                                LinearLayoutManager(activity)
                            requireView().findViewById<Group>(R.id.clg_pickup_in_store_today).visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters. The DeliveryUtils answer is replaced by getProductsByDeliveryMode, and
     * initForm then builds validation on the final isShippingAddressRequired. After that the saved
     * address is either rejected for its country or loaded into the fields.
     */
    override fun populateFormData(result: Cart) {

        getValidatedActivity()?.let { activity ->
            isShippingAddressRequired = DeliveryUtils.isShippingAddressRequired(result)

            getProductsByDeliveryMode(result)

            initForm()

            // The saved address must be in the country of this site
            val checkCountry = (isPayPalCheckout || result.deliveryAddress?.country?.isocode.isNotNullOrBlank())
            // Example: a PayPal cart with no delivery address has a null isocode, which differs
            // from the site's country, so the alert shows and default country data is requested
            // instead of filling the fields.
            if (checkCountry && isShippingAddressRequired
                && result.deliveryAddress?.country?.isocode != CountryUtils.countryCodeFromSiteId(
                    activity,
                    ManifestUtils.getSiteId(activity)
                )
            ) {
                showAlert(
                    getString(R.string.checkout_shipping_country_error_title),
                    getString(R.string.checkout_shipping_country_error_msg),
                    getString(R.string.generic_ok)
                )
                presenter.getCountryData(RegionManagerUtils.getDefaultCountry())
                // This uses whatever currentCountry already holds, not the default country passed
                // just before.
                getRegionData(currentCountry)
            } else {
                result.deliveryAddress?.let { address ->

                    requireView().findViewById<TextFormFieldView>(R.id.ffv_first_name).setText(address.firstName)

                    // The fields are filled before the country and region are set, and the country
                    // spinner may re-run initForm and getRegionData when its data arrives.
                    requireView().findViewById<TextFormFieldView>(R.id.ffv_last_name).setText(address.lastName)
                    requireView().findViewById<TextFormFieldView>(R.id.ffv_postal_address).setText(address.line1)
                    requireView().findViewById<TextFormFieldView>(R.id.ffv_address_two).setText(address.line2)
                    requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).setText(address.town)
                    requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).setText(address.postalCode)
                    requireView().findViewById<TextFormFieldView>(R.id.ffv_email).setText(address.email)
                    requireView().findViewById<PhoneFormFieldView>(R.id.ffv_phone_number)
                        .setText(formatPhoneNumber(address.phone))

                    // Both are set before getCountryData, so when the country spinner fires with
                    // the same country the listener keeps this region.
                    currentCountry = address.country
                    currentRegion = address.region

                    presenter.getCountryData(currentCountry)

                    // CompoundButton only notifies its listener on an actual change. Checking here
                    // runs the APO/FPO listener, which restores both spinners at the indices just
                    // computed; if the box was already checked, the listener does not run.
                    if (RegionManagerUtils.isAddressArmedForces(address.region)) {
                        selectedAPOFPOTownIndex = RegionManagerUtils.getArmedForcesTownCodeIndex(address.town)
                        selectedAPOFPORegionIndex =
                            RegionManagerUtils.getArmedForcesRegionIndex(currentRegion?.isocodeShort)
                        requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked = true
                    } else {
                        getRegionData(currentCountry)

                        requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked = false
                    }
                } ?: run {
                    // No saved address means the default country and no preselected region.
                    presenter.getCountryData(RegionManagerUtils.getDefaultCountry())
                    presenter.getRegionData(RegionManagerUtils.getDefaultCountry(), null)
                }
            }

            // APO/FPO is only offered for builds other than flca and fleu
            if ("fleu" != "flca" && "fleu" != "fleu") {
                // When an address is needed the box is shown, and the city field is hidden and
                // left out of validation in APO/FPO mode, or shown and validated otherwise.
                if (isShippingAddressRequired) {
                    requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).visibility = View.VISIBLE

                    if (requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked) {
                        requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).visibility = View.GONE
                        validationForm?.remove(requireView().findViewById<FormFieldView>(R.id.ffv_address_city))
                    } else {
                        requireView().findViewById<TextFormFieldView>(R.id.ffv_address_city).visibility =
                            View.VISIBLE
                        validationForm?.add(requireView().findViewById<FormFieldView>(R.id.ffv_address_city))
                    }
                }
            } else {
                // Unchecking runs the listener's uncheck branch if the box was checked, which
                // rebuilds the region spinner and may clear the zip and city.
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).isChecked = false
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_apo_fpo).visibility = View.GONE
            }

            if (!hasBOSSProduct) {
                requireView().findViewById<MaterialCardView>(R.id.cv_shipping_exception).visibility = View.GONE
                requireView().findViewById<TextFormFieldView>(R.id.ffv_postal_address).isErrorEnabled = false
            }
        }
    }

    /**
     * Tolerates a missing view; setCountrySpinner is given the view's country spinner or null.
     */
    override fun displayCountryData(countries: CountriesWS, currentCountry: CountryWS?) {
        countrySpinnerAdapter = RegionManagerUtils.setCountrySpinner(
            context,
            countries,
            currentCountry,
            view?.findViewById(R.id.spinner_country)
        )
    }

    /**
     * regionsWS is stored even for an APO/FPO region, so getAddressWS can still resolve one; the
     * state spinner gets the country's regions only when the region is not APO/FPO and a list
     * arrived.
     */
    override fun displayRegionData(result: RegionsWS?, currentRegion: RegionWS?) {
        getValidatedActivity()?.let { activity ->
            regionsWS = result

            if (!RegionManagerUtils.isAddressArmedForces(currentRegion) && regionsWS != null) {
                regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(
                    activity,
                    result,
                    currentRegion,
                    requireView().findViewById(R.id.spinner_state)
                )
                val zipFieldText = requireView().findViewById<ZipCodeFormFieldView>(R.id.ffv_address_zip).text

                // A zip lookup still pending is sent again now that the region spinner exists, so
                // its response can select the state in the new adapter.
                if (zipCodeCall && zipFieldText.isNotNullOrBlank()) getAddressLocationData(
                    zipFieldText.ifNull())
            }
        }
    }

    private fun getAddressLocationData(postal: String) {
        val zip = ZipCodeWS(postal)
        presenter.getAddressLocation(zip)
    }

    /**
     * The cast throws ClassCastException if any other presenter type is given.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ShippingFormContract.Presenter
    }

    /**
     * Both navigations come from this fragment. navigateToShippingNoticeFragment takes the BOSS
     * entries and an alert flag that defaults to false; only processForm passes true.
     */
    interface ShippingFormFragmentListener {
        fun navigateToPayment()

        fun navigateToShippingNoticeFragment(list: ArrayList<Entry>, hasAlert: Boolean? = false, addressString: String? = null)
    }

}
