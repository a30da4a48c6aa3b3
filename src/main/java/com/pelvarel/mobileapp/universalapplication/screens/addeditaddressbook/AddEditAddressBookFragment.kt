/*
 * Lets the user add or edit a postal address, passes the form values to a presenter and hands the
 * outcome back to the hosting activity. onCreate reads the arguments and builds the presenter.
 * onViewCreated wires the spinners, checkboxes and save button. initForm then picks either a short
 * name-and-street form that opens an address suggestions screen, or the full form built by
 * restoreFields. The presenter answers through the View overrides, which fill the spinners, apply
 * zip-code lookups and verification results, or finish the activity. Saving ends in updateAddress,
 * which reads shared state that spinner listeners and activity results keep changing, such as
 * currentCountry, currentRegion, recordType and addressVerified.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.AdapterView
import android.widget.CompoundButton

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.KeyboardUtil
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAddEditAddressBookBinding
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationActivity
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationHandler
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.europe.AddressSuggestionsActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.CountrySpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.RegionSpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.utils.AddressUtil
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.isSatori
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.models.UpdateAddressWS
import com.pelvarel.mobileapp.webservice.models.ValidateEuropeAddressWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeResponseWS
import com.pelvarel.mobileapp.webservice.models.ZipCodeWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.SpinnerAdapterWithNoPadding
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.AddressValidator
import com.pelvarel.mobileapp.widgets.validators.CityValidator
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator

import timber.log.Timber

class AddEditAddressBookFragment : BaseFragment(), AddEditAddressBookContract.View {

    /**
     * Assigned only in setPresenter, so setPresenter must run before any lifecycle method or
     * listener that calls the presenter; otherwise reading this lateinit property throws.
     */
    private lateinit var presenter : AddEditAddressBookContract.Presenter
    /**
     * Replaced as a whole by initForm (short form) and restoreFields (full form), so it holds only
     * the fields that count for the form now on screen; it stays null until one of them runs.
     */
    private var validationForm : RequiredValidationForm? = null

    /**
     * Set by the country spinner listener or, when editing, taken from the address in
     * populateFormData; its isocode drives the phone and zip validators and the choice between
     * short and full form.
     */
    private var currentCountry : CountryWS? = null
    /**
     * Cleared when a different country is picked, then set from the region spinner, a zip lookup,
     * a verification result or the edited address; for APO/FPO saves updateAddress sends a region
     * derived from the armed forces spinners instead.
     */
    internal var currentRegion : RegionWS? = null
    /**
     * Server id of the address being edited, copied in populateFormData; updateAddress sends an
     * update only while this is non-null.
     */
    private var addressId : String? = null
    /**
     * Raw strings picked in the APO/FPO state and city spinners; updateAddress and verifyAddress
     * turn them into a region and a town code through RegionManagerUtils.
     */
    private var selectedArmedForcesRegion : String? = null
    private var selectedArmedForcesTown : String? = null
    /**
     * The three flags below come from the fragment arguments in onCreate and select which
     * checkboxes, labels, analytics and result paths are used.
     */
    private var isCoreCheckoutFlow = false
    private var isLaunchReservationFlow = false
    private var isShipping = true
    /**
     * The address passed in for editing; null means a new address. It decides between
     * populateFormData and updateFormData, and whether initForm may show the short suggestions
     * form.
     */
    private var addressBook : AddressWS? = null
    /**
     * Number of stored addresses from the arguments; zero makes a new address in the default
     * country checked as default shipping with the box disabled.
     */
    private var currentNumberTotalOfAddressBook : Int = 0


    private var countrySpinnerAdapter : CountrySpinnerAdapter? = null
    private var regionSpinnerAdapter : RegionSpinnerAdapter? = null
    /**
     * True only after showAddressBookInformation found an address to edit; updateAddress then
     * builds an UpdateAddressWS instead of saving a new AddressWS.
     */
    private var isUpdate = false
    /**
     * Last region list delivered by displayRegionData, kept even for armed forces regions so
     * APO/FPO selections can still be mapped to a RegionWS and the normal region spinner can be
     * rebuilt.
     */
    private var regionsWS : RegionsWS? = null

    /**
     * Holds the APO/FPO state list while it replaces the region adapter on spinnerState; its
     * listSize tells the state listener whether a position belongs to this list.
     */
    private var statesAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var citySpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    /**
     * Only set by hideShowAPOFPO; the city listener records a town only when this adapter has
     * items and the APO/FPO box is checked.
     */
    private var cityAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null

    //APO - FPO

    private var selectedAPOFPORegionIndex = 0
    /**
     * Remembered positions in the APO/FPO spinners, so hideShowAPOFPO can restore the same choices
     * after it rebuilds the adapters.
     */
    private var selectedAPOFPOTownIndex = 0

    /* --- EUROPEAN ADDRESS VALIDATION*/
    private var selectedEuropeAddress: ValidateEuropeAddressWS? = null

    /**
     * Address chosen on the verification screen (request 11); verifyAddress compares it with the
     * current fields to decide whether to verify again.
     */
    private var selectedAddress: AddressWS? = null
    /**
     * Set once an address has been accepted, suggested or picked; it stops initForm from showing
     * the short form again and lets verifyAddress skip a new check.
     */
    private var addressVerified: Boolean = false

    //ZipCodeCall is true if getRegionData from zip code.
    var zipCodeCall = false
    /**
     * Obtained in registerAutoFillCallback on Oreo and later; onPause cancels the autofill session
     * and drops the reference, and onResume obtains it again.
     */
    private var afm: AutofillManager? = null

    companion object {
        /**
         * Extra keys shared by the arguments bundle and the result intent; other keys in this file
         * are written as inline strings.
         */
        const val ARGUMENT_EDIT_ADDRESS_BOOK = "ARGUMENT_EDIT_ADDRESS_BOOK"
        const val ARGUMENT_IS_SHIPPING = "ARGUMENT_IS_SHIPPING"

        /**
         * The bundle is attached unchanged; onCreate reads the address, the flags and the address
         * count from it.
         */
        fun newInstance(arguments: Bundle?):AddEditAddressBookFragment {
            val fragment =  AddEditAddressBookFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     *
     * Method to hide keyboard and clear focus from all selected fields
     *
     */
    private fun clearFocusAndHideKeyboard() {
        // Clearing focus on the root layout removes focus from whichever text field holds it,
        // before the keyboard is hidden.
        binding.clAddEditAddressBookFragment.clearFocus()
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Returns the address to the caller without a server save: the result carries the address, the
     * shipping flag and a core checkout marker, and any progress dialog opened by updateAddress is
     * closed first.
     */
    override fun displayCurrentAddressForCoreCheckout(address: AddressWS) {
        val activity = validatedActivity ?: return
        dismissProgressDialog()
        val intent = Intent()
        intent.putExtra(ARGUMENT_EDIT_ADDRESS_BOOK, address)
        intent.putExtra(ARGUMENT_IS_SHIPPING, isShipping)
        intent.putExtra("CORE_CHECKOUT_FLOW", true)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Finishes with RESULT_OK and no data intent.
     */
    override fun finishForLaunchReservationResult() {
        val activity = validatedActivity ?: return

        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun updateFieldWhenAddressLocationFailed() {
        if (!isAttached()) return
        // A failed zip lookup resets the state spinner to its first entry, so no region from an
        // earlier lookup stays selected.
        binding.spinnerState.setSelection(0)
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws if any other presenter type is passed in.
        this.presenter = presenter as AddEditAddressBookContract.Presenter
    }

    /**
     * Takes the postal code of the first suggested address when there is one, keeps the returned
     * record type, marks the address verified and then saves through updateAddress, which
     * validates the form again.
     */
    override fun onAddressAccepted(result: VerificationAddressResponseWS) {
        getValidatedActivity() ?: return

        dismissProgressDialog()
        result.suggestedAddresses?.get(0)?.let {
            it.postalCode?.let { postalCode ->
                binding.ffvAddressZip.text = postalCode
            }
        }
        recordType = result.recordType
        addressVerified = true
        updateAddress()
    }

    override fun showAddressErrorDialog(message: String) {
        dismissProgressDialog()
        // Closes the progress dialog shown by verifyAddress before showing the message.
        showErrorDialog(message)
    }

    /**
     * A dateUpdated of -1 leaves the form untouched. Otherwise an address passed in for editing
     * fills the form and switches to update mode, and without one the country and region data are
     * loaded for a new address.
     */
    override fun showAddressBookInformation(dateUpdated: Long) {

        if (dateUpdated == -1L) return

        addressBook?. let {
            isUpdate = true
            populateFormData(it)
        } ?: run {
            isUpdate = false
            updateFormData()
        }
    }

    /**
     * Passes the saved address id back under its own key. finishActivity(6) also closes any
     * activity this one started with request code 6, before this activity finishes.
     */
    override fun showAddressBookList(addressBookId: String) {
        val activity = validatedActivity ?: return
        val intent = Intent()
        intent.putExtra("ARGUMENT_ADD_UPDATE_ADDRESS_ID", addressBookId)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finishActivity(6)
        activity.finish()
    }

    /**
     * Handles a zip-code lookup. For a state that is not an armed forces code, the region spinner
     * is rebuilt first so setLocation can find the state in it. Setting the checkbox fires its
     * listener, which swaps in or out the APO/FPO spinners. Clearing zipCodeCall stops
     * displayRegionData from starting another lookup.
     */
    override fun getAddressLocationResponse(result: ZipCodeResponseWS) {
        val activity = validatedActivity ?: return
        val isStateArmed = RegionManagerUtils.isAddressArmedForcesRegionCode(result.state)

        if (!isStateArmed &&
            binding.spinnerCountry.selectedItem != null) {

            regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(activity, regionsWS, this.currentRegion, binding.spinnerState)
        }

        setLocation(result.city, result.state)
        binding.cbApoFpo.isChecked = isStateArmed
        zipCodeCall = false
    }

    /**
     * Opens the verification screen with the suggestions and a snapshot of the entered fields; the
     * chosen address returns in onActivityResult under request code 11.
     */
    override fun goToAddressVerification(result: VerificationAddressResponseWS) {
        dismissProgressDialog()
        val activity = validatedActivity ?: return

        val intent = Intent(activity, AddressVerificationActivity::class.java)
        intent.putExtra("suggested_addresses", result)
        intent.putExtra("address_entered",getAddressVerificationData())
        intent.putExtra("address-verification-location", "address-book")
        startActivityForResult(intent, 11)
    }

    override fun displayCountryData(countries: CountriesWS, country: CountryWS) {
        val activity = validatedActivity ?: return

        // A country picked on the suggestions screen is passed along as mapPick when the country
        // spinner is built.
        val mapPick = selectedEuropeAddress?.country
        countrySpinnerAdapter = RegionManagerUtils.setCountrySpinner(activity, countries, country, binding.spinnerCountry, mapPick)
    }

    /**
     * The region list is stored before the armed forces check so APO/FPO mapping keeps working,
     * but the region spinner is left alone for an armed forces region. When the update came from a
     * zip lookup and a zip is entered, the lookup runs again against the new spinner.
     */
    override fun displayRegionData(regionsWS: RegionsWS?, region: RegionWS?) {
        val activity = validatedActivity ?: return
        this.regionsWS = regionsWS
        if (RegionManagerUtils.isAddressArmedForces(region)) return
        regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(activity, regionsWS, region, binding.spinnerState)
        val zipVal = binding.ffvAddressZip.text
        if (zipCodeCall) {
            if (zipVal != null && zipVal.isNotEmpty()) {
                getAddressLocationData(zipVal)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults when an argument is missing: zero stored addresses, both flow flags false, and
        // shipping rather than billing.
        currentNumberTotalOfAddressBook = arguments?. getInt("ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL", 0) ?: 0
        addressBook = arguments?.getParcelable(ARGUMENT_EDIT_ADDRESS_BOOK)
        isCoreCheckoutFlow = arguments?.getBoolean("CORE_CHECKOUT_FLOW", false).nullSafe()
        isLaunchReservationFlow = arguments?.getBoolean("IS_LAUNCH_RESERVATION_FLOW", false).nullSafe()
        isShipping = arguments?.getBoolean(ARGUMENT_IS_SHIPPING, true).nullSafe()

        // The presenter is built only when the application object is available; the fragment
        // passes itself as the view along with the address count.
        application?.let {
            AddEditAddressBookPresenter(it, this, 0L, currentNumberTotalOfAddressBook)
        }
        setHasOptionsMenu(true)

        // Autofill callbacks need API 26 (Oreo), so older devices skip the registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerAutoFillCallback()
        }
    }

    private var _binding: FragmentAddEditAddressBookBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException, which is why the callbacks check the activity or isAttached first.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAddEditAddressBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding before super.onDestroyView releases the view hierarchy while the
        // fragment itself lives on.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Copies an existing address into the form. Country and region come from the address only when
     * none is chosen yet, so a country picked in the spinner survives a later call. The country
     * and region requests fill the spinners later, through displayCountryData and
     * displayRegionData.
     */
    private fun populateFormData(addressBookWS: AddressWS) {
        if (!isAttached()) return
        binding.run {
            ffvFirstName.text = addressBookWS.firstName
            ffvLastName.text = addressBookWS.lastName
            ffvPostalAddress.text = addressBookWS.line1
            ffvAddressTwo.text = addressBookWS.line2
            ffvAddressCity.text = addressBookWS.town
            ffvAddressZip.text = addressBookWS.postalCode
            ffvEmail.text = addressBookWS.email
            recordType = addressBookWS.recordType

            if (currentCountry == null) {
                currentCountry = addressBookWS.country
                currentRegion = addressBookWS.region
            }

            presenter.getCountryData(currentCountry)
            presenter.getRegionData(currentCountry, currentRegion)
            ffvPhoneNumber.text = addressBookWS.phone.formatPhoneNumber()

            with(RegionManagerUtils) {
                // The APO/FPO indexes are stored before the box is checked because its listener
                // calls hideShowAPOFPO, which selects these indexes in the rebuilt spinners.
                if (isAddressArmedForces(addressBookWS.region)) {
                    selectedAPOFPOTownIndex = getArmedForcesTownCodeIndex(addressBookWS.town)
                    selectedAPOFPORegionIndex = getArmedForcesRegionIndex(addressBookWS.region?.isocodeShort)
                    cbApoFpo.isChecked = true
                }

                cbDefaultPayment.isChecked = addressBookWS.setAsDefaultBilling.nullSafe()
                // Default shipping counts only in the default country. An address already default
                // in that country shows checked and disabled. In another country it shows
                // unchecked and disabled, so it cannot be made default there.
                cbDefaultShipping.isChecked = addressBookWS.setAsDefaultShipping.nullSafe() && (currentCountry == defaultCountry)

                // A payment box already set as default is locked, so the default billing flag
                // cannot be removed here; a null flag leaves the box enabled.
                addressBookWS.setAsDefaultBilling?.let {
                    cbDefaultPayment.isEnabled = !it.nullSafe()
                }

                cbDefaultShipping.isEnabled = !(addressBookWS.setAsDefaultShipping.nullSafe() || (currentCountry != defaultCountry))
            }

            addressId = addressBookWS.id
        }
    }

    /**
     * For a new address, country data is requested for the chosen country or the default one, but
     * region data is always requested for the default country with no region preselected.
     */
    private fun updateFormData() {
        if (!isAttached()) return
        val currentCountry = currentCountry

        if (currentCountry != null) {
            presenter.getCountryData(currentCountry)
        } else {
            presenter.getCountryData(RegionManagerUtils.defaultCountry)
        }

        presenter.getRegionData(RegionManagerUtils.defaultCountry, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = validatedActivity ?: return

        binding.run {
            // The label text has a defaultCountryCode placeholder, which is filled with the
            // default country's name.
            cbDefaultShipping.text = getString(R.string.address_book_set_as_default_shipping).formatWithMap(
                    mapOf("defaultCountryCode" to RegionManagerUtils.defaultCountry.name))

            spinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val activityValidated = validatedActivity ?: return

                    // The comparison runs before currentCountry is reassigned, so the region is
                    // cleared only when the user picks a different country; picking the same one
                    // again keeps it.
                    if (countrySpinnerAdapter?.getItem(position)as CountryWS? != currentCountry) {
                        currentRegion = null
                    }
                    currentCountry = countrySpinnerAdapter?.getItem(position)as CountryWS?
                    cbDefaultShipping.isEnabled = currentCountry == RegionManagerUtils.defaultCountry &&
                            currentNumberTotalOfAddressBook > 0 && !addressBook?.setAsDefaultShipping.nullSafe()
                    cbDefaultShipping.isChecked = (currentCountry == RegionManagerUtils.defaultCountry) && (currentNumberTotalOfAddressBook == 0 ||
                            addressBook?.setAsDefaultShipping.nullSafe())

                    // The phone validator is swapped for one built with the newly selected
                    // country's isocode, so the phone number is checked by that country's rules.
                    ffvPhoneNumber.clearValidators().addValidator(
                            PhoneValidator(activityValidated, getString(R.string.generic_phone_number_field_name), currentCountry?.isocode.ifNull()))
                    // initForm runs again because the country decides between the short
                    // suggestions form and the full form, and sets the labels and limits for the
                    // address lines.
                    initForm(activityValidated)
                    // Reconfigures the country-dependent fields and asks the presenter for that
                    // country's regions, which arrive in displayRegionData.
                    getRegionData(currentCountry)
                }

                override fun onNothingSelected(p0: AdapterView<*>) {
                    // no op
                }
            }

            // Returning false lets the spinner still handle the touch and open its list after
            // focus is cleared and the keyboard hidden.
            spinnerCountry.setOnTouchListener { v, _ ->
                v.performClick()
                clearFocusAndHideKeyboard()
                false
            }

            // The city spinner starts with the APO/FPO city list; hideShowAPOFPO later swaps in a
            // fresh adapter built from the same array.
            val adapterCity = activity.resources.getStringArray(R.array.apo_fpo_list_city).toMutableList()

            citySpinnerAdapter = SpinnerAdapterWithNoPadding(activity, R.layout.spinner_shipping_form_item, adapterCity)
            spinnerCity.adapter = citySpinnerAdapter

            spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    validatedActivity ?: return

                    val stateAPOSize = statesAPOSpinnerAdapter?.listSize

                    // The same position means different things: with APO/FPO off it indexes the
                    // region adapter, with it on it indexes the APO/FPO state list, and it is used
                    // only when smaller than that list's size.
                    if (!cbApoFpo.isChecked && regionSpinnerAdapter != null) {
                        currentRegion = regionSpinnerAdapter?.getItem(position)as RegionWS?
                    } else if (stateAPOSize != null && stateAPOSize > position) {
                        selectedArmedForcesRegion = statesAPOSpinnerAdapter?.getItem(position)as String?
                        selectedAPOFPORegionIndex = position
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>) {
                    // no op
                }
            }

            ffvAddressZip.setHint(R.string.generic_postal_code)

            spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    validatedActivity ?: return
                    val citySize = cityAPOSpinnerAdapter?.listSize
                    // A town is recorded only while APO/FPO is on and its city adapter has items,
                    // so the initial city adapter set above never feeds selectedArmedForcesTown.
                    if (cbApoFpo.isChecked && citySize.checkForNull() > 0) {
                        selectedArmedForcesTown = cityAPOSpinnerAdapter?.getItem(position)as String?
                        selectedAPOFPOTownIndex = position
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>) {
                    //no op
                }
            }

            spinnerState.setOnTouchListener{ v, _->
                v.performClick()
                clearFocusAndHideKeyboard()
                false
            }

            // Toggling the box swaps the city field and region spinner for the APO/FPO state and
            // city spinners, and changes whether the city field is required.
            cbApoFpo.setOnCheckedChangeListener { _, isChecked ->
                getValidatedActivity() ?: return@setOnCheckedChangeListener
                hideShowAPOFPO(isChecked)
            }

            ffvAddressZip.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val zipCode = ffvAddressZip.text
                }
            }

            // Validates first; Satori builds then verify the address unless it is APO/FPO, and all
            // other cases save directly. initForm, called just below, replaces this listener.
            btnSaveAddressBook.setOnClickListener {
                val activityValidated = getValidatedActivity() ?: return@setOnClickListener

                if (validationForm?.validate().nullSafe()) {
                    if (activityValidated.isSatori() && !cbApoFpo.isChecked) {
                        verifyAddress()
                    } else {
                        updateAddress()
                    }
                }
            }

            activity.run {
                // On first display currentCountry is still null, and null is neither US nor CA, so
                // a new unverified address starts with the short form until the country spinner
                // reports a selection.
                initForm(this)
            }
        }
    }

    /*
    Sets up the form fields and validators for the current country. For countries other than US and CA,
    a new address that is not verified yet only asks for name and address lines and the save button opens
    the address suggestions. Otherwise all fields are restored. In the core checkout flow the
    save-to-account/default checkboxes or the email field are shown depending on authentication,
    outside of it the address book checkboxes are shown.
     */
    private fun initForm(activityContext : Context) {
        binding.run {
            // The city limit and the address line labels are reapplied on each call, because the
            // line labels depend on the current country's isocode.
            AddressUtil.updateAddressCityLimit(activityContext, ffvPostalAddress, ffvAddressTwo, ffvAddressCity)
            AddressUtil.updateAddressLineLabel(activityContext, ffvPostalAddress, ffvAddressTwo, currentCountry?.isocode)

            // Example: a new, unverified address in a country with isocode other than US or CA
            // gets the short form; US, CA, any edited address or an already verified one gets the
            // full form from restoreFields.
            if (currentCountry?.isocode != "US" && currentCountry?.isocode != "CA" && addressBook == null && !addressVerified ) {
                btnSaveAddressBook.text = resources.getString(R.string.address_book_address_suggestions)
                ffvAddressZip.visibility = View.GONE
                ffvAddressCity.visibility = View.GONE
                ffvPhoneNumber.visibility = View.GONE
                clgState.visibility = View.GONE
                clgAddressBookCb.visibility = View.GONE

                btnSaveAddressBook.setOnClickListener {
                    val activityValidated = validatedActivity ?: return@setOnClickListener
                    if (validationForm?.validate().nullSafe()) {
                        // The two street lines are joined with one space, so "Main Street 5" and
                        // "Apt 2" become "Main Street 5 Apt 2", and the result is sent as line1 to
                        // the suggestions screen under request code 12.
                        val combinedAddress = "${ffvPostalAddress.text} ${ffvAddressTwo.text}"
                        val europeanAddress = ValidateEuropeAddressWS(line1 = combinedAddress, country = currentCountry)
                        val intent = Intent(activityValidated, AddressSuggestionsActivity::class.java)
                        intent.putExtra("address_search_data", europeanAddress)
                        startActivityForResult(intent, 12)
                    }
                }

                ffvFirstName.addValidator(NameValidator(activityContext, getString(R.string.generic_first_name_field_name)))
                ffvLastName.addValidator(NameValidator(activityContext, getString(R.string.generic_last_name_field_name)))
                ffvPostalAddress.addValidator(AddressValidator(activityContext, getString(R.string.generic_address_field_name)))

                // Only the two names and the first street line are required in the short form;
                // zip, city and phone are hidden and left out.
                validationForm = RequiredValidationForm(btnSaveAddressBook).apply {
                    add(ffvFirstName)
                    add(ffvLastName)
                    add(ffvPostalAddress)
                }
            } else {
                restoreFields()
            }

            validatedActivity?.run {
                when {
                    isCoreCheckoutFlow -> {
                        clgAddressBookCb.visibility = View.GONE

                        // The suggestions label set for the short form is kept; otherwise the
                        // checkout flow shows a plain save label.
                        if (btnSaveAddressBook.text != (getString(R.string.address_book_address_suggestions))) {
                            btnSaveAddressBook.text = getString(R.string.generic_save)
                        }
                        // In the checkout flow the country cannot be changed.
                        spinnerCountry.isEnabled = false


                        // Signed-in checkout users adding an address see save-to-account and
                        // default checked. The email field is hidden because it is not asked of
                        // them. Editing in checkout hides both boxes.
                        if(WebService.isAuthenticated(this)) {

                            if (addressBook == null) {
                                cbSaveToMyAccount.isEnabled = true
                                cbSaveToMyAccount.isChecked = true
                                cbDefaultAddress.visibility = View.VISIBLE
                                cbSaveToMyAccount.visibility = View.VISIBLE
                                cbDefaultAddress.isEnabled = true
                                cbDefaultAddress.isChecked = true
                                // Registered after the initial isChecked = true, so that first
                                // change does not reach the shipping or payment box; later toggles
                                // copy into the box matching isShipping.
                                cbDefaultAddress.setOnCheckedChangeListener { _, isChecked ->
                                    if (isShipping) {
                                        cbDefaultShipping.isChecked = isChecked
                                    } else {
                                        cbDefaultPayment.isChecked = isChecked
                                    }
                                }


                                // With zero stored addresses (read again from the arguments),
                                // saving to the account forces default on and locks it. Otherwise
                                // default starts unchecked and editable, and unchecking save
                                // clears and disables default.
                                cbSaveToMyAccount.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                                    if (isChecked) {
                                        if (arguments?.getInt("ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL", 0).checkForNull() == 0) {
                                            cbDefaultAddress.isChecked = true
                                            cbDefaultAddress.isEnabled = false
                                        } else {
                                            cbDefaultAddress.isChecked = false
                                            cbDefaultAddress.isEnabled = true
                                        }
                                    } else {
                                        cbDefaultAddress.isChecked = false
                                        cbDefaultAddress.isEnabled = false
                                    }
                                }
                            } else {
                                cbDefaultAddress.visibility = View.GONE
                                cbSaveToMyAccount.visibility = View.GONE
                            }

                            ffvEmail.visibility = View.GONE
                        } else {
                            cbDefaultAddress.visibility = View.GONE
                            cbSaveToMyAccount.visibility = View.GONE
                            // Guests entering a shipping address must give an email, so the field
                            // is shown, validated and added to the current form.
                            if (isShipping) {
                                ffvEmail.apply {
                                    visibility = View.VISIBLE
                                    addValidator(EmailValidator(this@run))
                                }

                                validationForm?.add(ffvEmail)
                            }
                        }
                    }
                    else -> {
                        // Outside checkout the address book checkboxes are shown, except in the
                        // launch reservation flow, where restoreFields shows save-to-account
                        // instead.
                        if (!isLaunchReservationFlow) {
                            cbSaveToMyAccount.visibility = View.GONE
                            clgAddressBookCb.visibility = View.VISIBLE
                        }
                        cbDefaultAddress.visibility = View.GONE

                        cbApoFpo.visibility = View.VISIBLE

                        ffvEmail.visibility = View.GONE
                        spinnerCountry.isEnabled = true
                        // Overrides the save label that restoreFields or the short form set.
                        btnSaveAddressBook.text = getString(R.string.generic_continue)
                    }
                }
            }
        }
    }

    /**
     * Builds the full form. Zip, city and phone are shown again. In the launch reservation flow a
     * default-address message appears and the default box for the side being edited is
     * pre-checked. New validators and a new six-field validationForm replace whatever the short
     * form used.
     */
    private fun restoreFields() {
        val activityContext = getValidatedActivity() ?: return

        binding.run {
            btnSaveAddressBook.text = resources.getString(R.string.generic_save)
            ffvAddressZip.visibility = View.VISIBLE
            ffvAddressCity.visibility = View.VISIBLE
            ffvPhoneNumber.visibility = View.VISIBLE
            if (isLaunchReservationFlow) {
                tvDefaultAddressMessage.apply {
                    setText(if (isShipping) R.string.entry_submission_default_shipping_address_message
                    else R.string.entry_submission_default_billing_address_message)
                }
                clgAddressBookCb.visibility = View.GONE
                cbSaveToMyAccount.visibility = View.VISIBLE
                tvDefaultAddressMessage.visibility = View.VISIBLE
                if (isShipping) {
                    cbDefaultShipping.isChecked = true
                } else {
                 // Billing
                    cbDefaultPayment.isChecked = true
                }
            } else {
                clgAddressBookCb.visibility = View.VISIBLE
                cbSaveToMyAccount.visibility = View.GONE
            }

            ffvFirstName.addValidator(NameValidator(activityContext, getString(R.string.generic_first_name_field_name)))
            ffvLastName.addValidator(NameValidator(activityContext, getString(R.string.generic_last_name_field_name)))
            ffvAddressZip.addValidator(ZipCodeValidator(activityContext, getString(R.string.generic_zip_code_field_name), currentCountry?.isocode.ifNull()))
            ffvPostalAddress.addValidator(AddressValidator(activityContext, getString(R.string.generic_address_field_name)))
            ffvAddressCity.addValidator(CityValidator(activityContext, getString(R.string.generic_city_field_name)))
            ffvPhoneNumber.addValidator(PhoneValidator(activityContext, getString(R.string.generic_phone_number_field_name), currentCountry?.isocode.ifNull()))

            // Same save decision as in onViewCreated: validate, then verify on Satori builds
            // unless APO/FPO, otherwise save.
            btnSaveAddressBook.setOnClickListener {
                val activityValidated = getValidatedActivity() ?: return@setOnClickListener
                if (validationForm?.validate().nullSafe()) {
                    if (activityValidated.isSatori() && !cbApoFpo.isChecked) {
                        verifyAddress()
                    } else {
                        updateAddress()
                    }
                }
            }
            validationForm = RequiredValidationForm(btnSaveAddressBook).apply {
                add(ffvFirstName)
                add(ffvLastName)
                add(ffvAddressZip)
                add(ffvPostalAddress)
                add(ffvAddressCity)
                add(ffvPhoneNumber)
            }
            // Must run after validationForm is rebuilt, because hideShowAPOFPO takes the city
            // field out of it when APO/FPO is checked.
            hideShowAPOFPO(cbApoFpo.isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        // updateOnResume starts true, so each resume normally re-subscribes the presenter; after
        // request 11 it is false once, and that resume skips the reload so the chosen address is
        // not overwritten.
        if (updateOnResume) {
            presenter.subscribe()
        } else {
            updateOnResume = true
        }

        // Registered again on each resume because onPause cancels and forgets the autofill
        // manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerAutoFillCallback()
        }

        // Sends one page view per resume in the checkout flow, named by billing or shipping and by
        // edit (address passed in) or add.
        if (isCoreCheckoutFlow) {
            if (isShipping) {
                if (addressBook != null) {
                    presenter.sendAddressPageViewAnalytic("checkout_flow_edit_shipping_address")
                } else {
                    presenter.sendAddressPageViewAnalytic("checkout_flow_add_shipping_address")
                }
            } else {
                if (addressBook != null) {
                    presenter.sendAddressPageViewAnalytic("checkout_flow_edit_billing_address")
                } else {
                    presenter.sendAddressPageViewAnalytic("checkout_flow_add_billing_address")
                }
            }
        }
    }

    override fun onPause() {
        val afm = afm
        if (afm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            afm.cancel()
            this.afm = null
        }
        super.onPause()
    }

    /**
     * Registers an empty callback with the platform autofill manager.
     */
    private fun registerAutoFillCallback() {
        validatedActivity?.run {
            // register callback only in Oreo or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                afm = getSystemService(AutofillManager::class.java)
                afm?.registerCallback(object: AutofillManager.AutofillCallback() {})
            }
        }
    }

    /**
     * Forces both default boxes on and locks them.
     */
    override fun checkBothShippingAndBillingDefaultsIfFirstSaving() {
        binding.run {
            cbDefaultPayment.apply {
                isChecked = true
                isEnabled = false
            }
            cbDefaultShipping.apply {
               isChecked = true
               isEnabled = false
            }
        }
    }

    private var updateOnResume = true

    /**
     * Starts as "S" and is replaced by the edited address, a verification result or a picked
     * address; every save and verification snapshot sends the current value.
     */
    private var recordType : String? = "S"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The full form is restored and the address marked verified, even when no address
            // comes back. A picked address fills the fields after a one second delay on the main
            // looper. The binding is captured first, so the delayed writes never read the property
            // after onDestroyView.
            12 -> {
                Timber.d("returned address selections")
                restoreFields()
                addressVerified = true

                data?.extras?.getParcelable<ValidateEuropeAddressWS>("selected_address")?.let { address ->
                    if (isAttached()) {
                        val binding = this.binding
                        Handler(Looper.getMainLooper()).postDelayed({
                            selectedEuropeAddress = address
                            binding.ffvPostalAddress.text = address.line1
                            binding.ffvAddressTwo.text = address.line2
                            binding.ffvAddressCity.text = address.town
                            binding.ffvAddressZip.text = address.postalCode
                        }, 1000)
                    }
                }
            }
            11 -> {
                // Suppresses the next presenter reload in onResume so the address picked on the
                // verification screen is not replaced by stored data.
                updateOnResume = false
                data?.extras?.getParcelable<AddressWS>("selected_address")?.let { address ->
                    addressVerified = true
                    selectedAddress = address
                    if (isAttached()) {
                        val binding = this.binding
                        // After the delay the picked address fills the fields, its region and
                        // record type replace the current ones, and updateAddress saves it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.ffvPostalAddress.text = address.line1
                            binding.ffvAddressTwo.text = address.line2
                            binding.ffvAddressCity.text = address.town
                            binding.ffvAddressZip.text = address.postalCode
                            currentRegion = address.region
                            recordType = address.recordType
                            updateAddress()
                        }, 1000)
                    }
                }
            }
        }
    }

    /**
     * Builds the address from the form and sends it. Update or save depends on isUpdate, and the
     * checkout flow, sign-in and save-to-account decide between a server call and a direct return
     * to the caller. It returns without doing anything when the form does not validate.
     */
    private fun updateAddress() {
        val activity = validatedActivity ?: return

        binding.run {
            if (!validationForm?.validate().nullSafe()) return

            var util = currentRegion
            var townCode: String? = ffvAddressCity.text
            var isApoFpoAddress: Boolean? = false
            var armedForcesTownCode: String? = null

            // For APO/FPO addresses the typed city and chosen region are replaced by the armed
            // forces town code and the region mapped from the APO/FPO state, and the town code is
            // also sent separately.
            if (cbApoFpo.isChecked) {
                isApoFpoAddress = true
                townCode = RegionManagerUtils.getArmedForcesTownCode(selectedArmedForcesTown)
                util = RegionManagerUtils.getArmedForcesRegion(regionsWS, selectedArmedForcesRegion)
                armedForcesTownCode = townCode
            }

            // normalizeNumber drops formatting characters, so a number typed as "(555) 123-4567"
            // is sent as "5551234567".
            val phoneNumber = PhoneNumberUtils.normalizeNumber(ffvPhoneNumber.text.ifNull())

            // In the checkout flow the single default box decides the default flag; elsewhere the
            // shipping box does.
            val defaultAddressCb = (if(isCoreCheckoutFlow) cbDefaultAddress else cbDefaultShipping).isChecked

            // Arguments are positional, so their order must match the AddressWS constructor; the
            // non-form values are fixed for every save.
            val addressWS = AddressWS(true, currentCountry, true,
                    ffvEmail.text,
                    ffvFirstName.text,
                    null,
                    null,
                    isApoFpoAddress,
                    ffvLastName.text,
                    ffvPostalAddress.text,
                    ffvAddressTwo.text,
                    phoneNumber,
                    ffvAddressZip.text,
                    util,
                    armedForcesTownCode,
                    true,
                    cbDefaultPayment.isChecked,
                    defaultAddressCb,
                    true,
                    true,
                    townCode,
                    "Home/Business Address",
                    true,
                    null,
                    recordType)

            if (isUpdate) {
                if (isLaunchReservationFlow) {
                    showProgressDialogWithMessage(getString(R.string.entry_submission_updating_default_address))
                } else {
                    showProgressDialogWithMessage(getString(R.string.address_book_updating_address))
                }

                // Also positional; unlike the new-address path, the default shipping flag here
                // always comes from cbDefaultShipping.
                val updateAdded = UpdateAddressWS(false, currentCountry, false,
                        ffvEmail.text,
                        ffvFirstName.text,
                        ffvPostalAddress.text,
                        addressId,
                        ffvLastName.text,
                        ffvPostalAddress.text,
                        ffvAddressTwo.text,
                        phoneNumber,
                        ffvAddressZip.text,
                        util,
                        true,
                        cbDefaultPayment.isChecked,
                        cbDefaultShipping.isChecked,
                        true,
                        townCode,
                        true,
                        "Home/Business Address",
                        isApoFpoAddress,
                        armedForcesTownCode,
                        null,
                        recordType)

                // Signed-in checkout edits mark only the side being edited (the other flag null)
                // and go to the server only when the address id is known. Guest edits return the
                // local address directly, with no server call, and the edit analytic is sent in
                // both cases.
                if (isCoreCheckoutFlow) {
                    if (WebService.isAuthenticated(activity)) {
                        updateAdded.billingAddress = if (isShipping) null else true
                        updateAdded.shippingAddress = if (isShipping) true else null
                        addressId?.let {
                            if (updateAdded.isFPO.nullSafe()) {
                                presenter.sendAddressApoFpoCheckedEventAnalytic()
                            }
                            presenter.updateAddress(updateAdded, it, isCoreCheckoutFlow, isShipping)
                        }
                    } else {
                        addressWS.billingAddress = if (isShipping) null else true
                        addressWS.shippingAddress = if (isShipping) true else null
                        displayCurrentAddressForCoreCheckout(addressWS)
                    }
                    presenter.sendEditAddressEventAnalytic(isShipping)
                } else {
                    addressId?.let { presenter.updateAddress(updateAdded, it, isCoreCheckoutFlow, isShipping) }
                }
            } else {
                if (isLaunchReservationFlow) {
                    showProgressDialogWithMessage(getString(R.string.address_book_saving_address_reservation_flow))
                } else {
                    showProgressDialogWithMessage(getString(R.string.address_book_saving_address))
                }

                // A new checkout address is saved to the account only when the user is signed in
                // and keeps save-to-account checked; otherwise it goes straight back to the caller
                // without a server save.
                if (isCoreCheckoutFlow) {
                    if (WebService.isAuthenticated(activity) && cbSaveToMyAccount.isChecked) {
                        addressWS.billingAddress = if (isShipping) null else true
                        addressWS.shippingAddress = if (isShipping) true else null

                        if (addressWS.isFPO.nullSafe()) {
                            presenter.sendAddressApoFpoCheckedEventAnalytic()
                        }
                        presenter.saveAddress(addressWS, isCoreCheckoutFlow)
                    } else {

                        addressWS.billingAddress = if (isShipping) null else true
                        addressWS.shippingAddress = if (isShipping) true else null
                        displayCurrentAddressForCoreCheckout(addressWS)
                    }
                    presenter.sendAddAddressEventAnalytic(isShipping)
                } else {
                    // Outside checkout the save also passes the launch reservation flag to the
                    // presenter.
                    presenter.saveAddress(addressWS, isCoreCheckoutFlow, isLaunchReservationFlow)
                }
            }
        }
    }


    /* ---- FORM SPINNER COUNTRY and REGION ---- */

    /**
     *
     * Method to set all location data when valid zipcode is given
     *
     * @param city - city param obtained from zipcode service
     * @param region - region param obtained from zipcode service
     */
    private fun setLocation(city: String?, region: String?) {
        // Applies a zip lookup. When both the city and the state are armed forces codes, the state
        // spinner switches to the APO/FPO list, the lookup's selections are shown and
        // currentRegion is derived from the selected state text. Otherwise the city is written in
        // upper case and the state is looked up in the region adapter.
        val activity = getValidatedActivity() ?: return

        binding.run {
            if (RegionManagerUtils.isArmedForcesCode(city) && RegionManagerUtils.isAddressArmedForcesRegionCode(region)) {
                val adapterState = activity.resources.getStringArray(R.array.apo_fpo_list_state).toMutableList()
                statesAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(activity, R.layout.spinner_shipping_form_item, adapterState)

                spinnerState.adapter = statesAPOSpinnerAdapter

                selectedAPOFPORegionIndex = RegionManagerUtils.getArmedForcesRegionIndex(region)

                spinnerCity.setSelection(RegionManagerUtils.getArmedForcesTownCodeIndex(city))
                spinnerState.setSelection(selectedAPOFPORegionIndex)
                currentRegion = RegionManagerUtils.getArmedForcesRegion(regionsWS, spinnerState.selectedItem.toString())
            } else {
                if (city.isNotNullOrBlank()) {
                    ffvAddressCity.text = city?.uppercase()
                }
                if (region.isNotNullOrBlank()) {
                    val totalRegion = regionSpinnerAdapter?.count
                    // The index comes from searching the current region adapter, so the region
                    // spinner must already be built for the lookup's country, which
                    // getAddressLocationResponse ensures.
                    val regionIndex = RegionManagerUtils.getRegionIndex(region, regionSpinnerAdapter)
                    totalRegion?.run {
                        if (this >= regionIndex) {
                            spinnerState.setSelection(regionIndex)
                            currentRegion = regionSpinnerAdapter?.getItem(regionIndex)as RegionWS?
                        }
                    }
                }
            }
        }
    }

    /**
     * Reconfigures the country-dependent fields and their validation, requests the country's
     * regions while keeping currentRegion as the preselection, and swaps the zip validator for one
     * using the country's isocode.
     */
    private fun getRegionData(countryWS: CountryWS?) {
        val activity = getValidatedActivity() ?: return

        binding.run {
            RegionManagerUtils.configureDependentFields(activity, null, null, countryWS, validationForm, ffvPostalAddress,
                    ffvAddressTwo, ffvPhoneNumber, ffvAddressZip, tvState, cbApoFpo, clgState )

            presenter.getRegionData(countryWS, currentRegion)
            ffvAddressZip.clearValidators().addValidator(ZipCodeValidator(activity, getString(R.string.generic_zip_code_field_name), countryWS?.isocode.ifNull()))
        }
    }

    private fun getAddressLocationData(zipCode: String) {
        // Any earlier error on the city field is cleared; the lookup always uses the default
        // country, whatever the spinner shows.
        binding.ffvAddressCity.setErrorEnabled(false)
        val zipCodeRequestWS = ZipCodeWS(zipCode, RegionManagerUtils.defaultCountry)

        presenter.getAddressLocation(zipCodeRequestWS)
    }

    /**
     * Snapshot of the entered fields used by the verification screen and by the changed-fields
     * check in verifyAddress; recordType is qualified to read the fragment's field, not the one on
     * the AddressWS being built.
     */
    private fun getAddressVerificationData() = AddressWS().apply {
        binding.run {
            line1 = ffvPostalAddress.text
            line2 = ffvAddressTwo.text
            town = ffvAddressCity.text
            region = currentRegion
            postalCode = ffvAddressZip.text
            recordType = this@AddEditAddressBookFragment.recordType
        }

    }

    private fun verifyAddress() {
        binding.run {
            // With no address picked on the verification screen this is false, so after
            // onAddressAccepted or a suggestions result the verified flag alone lets the save skip
            // a new check.
            val addressChanged = selectedAddress?.let {
                AddressVerificationHandler.addressFieldsChanged(it, getAddressVerificationData())
            } ?: false

            if (addressVerified && !addressChanged) { // Current address already verified
                updateAddress()
            } else { // Needs to be verified
                var region = currentRegion
                var city = ffvAddressCity.text
                // Armed forces addresses are verified with the town code and region mapped from
                // the APO/FPO spinners rather than the hidden city field.
                if (cbApoFpo.isChecked) {
                    city = RegionManagerUtils.getArmedForcesTownCode(selectedArmedForcesTown)
                    region = RegionManagerUtils.getArmedForcesRegion(regionsWS, selectedArmedForcesRegion)
                }
                if (isLaunchReservationFlow) {
                    showProgressDialogWithMessage(getString(R.string.address_book_saving_address_reservation_flow))
                } else {
                    showProgressDialogWithMessage(getString(R.string.address_book_saving_address))
                }
                val addressVerificationRequest = VerificationAddressWS(currentCountry, region, ffvPostalAddress.text, ffvAddressTwo.text,
                        ffvAddressZip.text, city)

                // The verification outcome returns through this fragment's View callbacks, which
                // close the progress dialog opened above.
                presenter.verifyAddress(addressVerificationRequest)
            }
        }
    }

    /**
     * Showing APO/FPO removes the city field from validation, hides it and puts the APO/FPO state
     * and city lists in the spinners at the remembered positions. It clears the zip unless the
     * current region is already armed forces. Hiding puts the city back under validation and
     * rebuilds the normal region spinner.
     */
    private fun hideShowAPOFPO(isShow: Boolean) {

        val activity = getValidatedActivity() ?: return

        binding.run {
            if (isShow) {
                validationForm?.remove(ffvAddressCity)
                // Runs again after the field set changes so the form state matches the fields that
                // are now required.
                validationForm?.validateForm()
                ffvAddressCity.visibility = View.GONE
                tvRegion.visibility = View.VISIBLE
                spinnerCity.visibility = View.VISIBLE
                val adapterState = activity.resources.getStringArray(R.array.apo_fpo_list_state).toMutableList()
                statesAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(activity, R.layout.spinner_shipping_form_item, adapterState)
                spinnerState.adapter = statesAPOSpinnerAdapter
                spinnerState.setSelection(selectedAPOFPORegionIndex)

                val adapterCity = activity.resources.getStringArray(R.array.apo_fpo_list_city).toMutableList()
                cityAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(activity, R.layout.spinner_shipping_form_item, adapterCity)
                spinnerCity.adapter = cityAPOSpinnerAdapter
                spinnerCity.setSelection(selectedAPOFPOTownIndex)

                if (!RegionManagerUtils.isAddressArmedForces(currentRegion)) {
                    ffvAddressZip.text = ""
                }
            } else {
                validationForm?.add(ffvAddressCity)
                validationForm?.validateForm()
                ffvAddressCity.visibility = View.VISIBLE
                tvRegion.visibility = View.GONE
                spinnerCity.visibility = View.GONE
                regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(context, regionsWS, currentRegion, spinnerState)
            }
        }
    }

    /**
     * Adds a zip watcher. Armed forces codes are looked up at once. A five-character zip of digits
     * not starting with 0 sets zipCodeCall and starts a lookup. Anything else switches the field's
     * error on, so "90210" is looked up while "01234" and "9021" are flagged.
     */
    private fun zipCodeTextWatcher() {
        if (!isAttached()) return
        binding.run {
            val zipCode = ffvAddressZip.getTextInputEditText()
            zipCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* Nothing here */ }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val zipCodeText = s.toString()
                    val zip = zipCodeText.substring(0)

                    ffvAddressZip.setErrorEnabled(false)

                    if (RegionManagerUtils.isArmedForcesCode(zip)) {

                        // Armed forces codes go to the presenter without setting zipCodeCall, so
                        // displayRegionData does not repeat the lookup.
                        val zipCodeRequestWS = ZipCodeWS(zip, RegionManagerUtils.defaultCountry)
                        presenter.getAddressLocation(zipCodeRequestWS)
                    } else {
                        if (ffvAddressZip.text?.length == 5 && (zipCodeText.matches("^((?!(0))[0-9]{1})[0-9]{4}$".toRegex())
                                        || zipCodeText.matches("^[0-9]{5}\\-[0-9]{4}$".toRegex()))) {
                            zipCodeCall = true
                            getAddressLocationData(zipCodeText)
                        } else {
                            ffvAddressZip.setErrorEnabled(true)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) { /* Nothing here either */ }
            })
        }
    }
}
