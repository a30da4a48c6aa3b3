/*
 * Shows a form for adding or editing a saved address and hands every save, verification, lookup
 * and delete to a presenter, which answers through the View callbacks in this class. Arguments
 * read in onCreate fix the mode: core checkout flow, launch-reservation flow, and shipping versus
 * billing. Choosing a country reruns initForm and getRegionData, which rebuild labels, validators
 * and the region spinner. The save button validates the form and then goes to verifyAddress or
 * straight to updateAddress. A verification or suggestion screen can return through
 * onActivityResult and resume the save, and finished results go back to the hosting activity via
 * setResult and finish.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.revamp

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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.autofill.AutofillManager
import android.widget.AdapterView
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.KeyboardUtil
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAddEditAddressBookRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookRevampPresenter
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationActivity
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationHandler
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.europe.AddressSuggestionsActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.CountrySpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.RegionSpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.utils.AddressUtil
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.isSatori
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
import com.newrelic.agent.android.instrumentation.Instrumented
import timber.log.Timber

/**
 * Form state lives in mutable fields that the spinner listeners, the save handlers and the
 * presenter callbacks all read and write. Most UI work is wrapped in validatedActivity or
 * isAttached checks, so a callback that arrives while detached does nothing.
 */
@Instrumented
class AddEditAddressBookRevampFragment : BaseFragment(),
    AddEditAddressBookRevampContract.View {

    /**
     * Set in onCreateView; the binding accessor below is the only reader.
     */
    private var _binding: FragmentAddEditAddressBookRevampBinding? = null

    /**
     * The `!!` throws NullPointerException if any method touches the views before onCreateView has
     * inflated them, so callbacks that may arrive early guard with validatedActivity or
     * isAttached.
     */
    private val binding: FragmentAddEditAddressBookRevampBinding
        get() = _binding!!

    /**
     * Filled only by setPresenter, with a cast; any call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AddEditAddressBookRevampContract.Presenter
    /**
     * Replaced by a fresh RequiredValidationForm every time initForm or restoreFields runs, so
     * fields added later (email, city) join whichever form is current at that moment.
     */
    private var validationForm: RequiredValidationForm? = null
    /**
     * Set by showAddressBookInformation; true sends an UpdateAddressWS for addressId, false sends
     * a new AddressWS through saveAddress.
     */
    private var isUpdate = false
    /**
     * Cleared when the verification screen (request 11) returns, so the next onResume skips
     * presenter.subscribe once and then sets this back to true.
     */
    private var updateOnResume = true
    /**
     * Copied from the address being edited in populateFormData; while it is null, update and
     * delete requests are skipped.
     */
    private var addressId: String? = null
    /**
     * The address passed in ARGUMENT_EDIT_ADDRESS_BOOK; non-null means edit mode, and it also
     * makes initForm show the full form.
     */
    private var addressBook: AddressWS? = null
    private var countrySpinnerAdapter: CountrySpinnerAdapter? = null
    private var regionSpinnerAdapter: RegionSpinnerAdapter? = null
    /**
     * Set from the country spinner or from the edited address; its isocode drives the phone and
     * zip validators and the choice of full or reduced form.
     */
    private var currentCountry: CountryWS? = null
    /**
     * Internal rather than private. Cleared when a different country is picked, and replaced by
     * region spinner picks, zip lookups and verification results.
     */
    internal var currentRegion: RegionWS? = null
    /**
     * The last region list given to displayRegionData; armed-forces picks are mapped to a RegionWS
     * through it, and the region spinner is rebuilt from it.
     */
    private var regionsWS: RegionsWS? = null
    private var isCoreCheckoutFlow: Boolean = false
    private var isLaunchReservationFlow: Boolean = false
    private var isShipping: Boolean = true
    /**
     * True while a zip lookup is pending; displayRegionData reissues the lookup while it is set,
     * and getAddressLocationResponse clears it.
     */
    var zipCodeCall = false
    /**
     * Holds the armed-forces state list while APO/FPO is on; its size bounds the positions the
     * state spinner listener accepts.
     */
    private var statesAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var cityAPOSpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    private var citySpinnerAdapter: SpinnerAdapterWithNoPadding? = null
    /**
     * The APO/FPO spinner positions, kept so that hideShowAPOFPO can restore them when it
     * recreates both adapters.
     */
    private var selectedAPOFPOTownIndex = 0
    private var selectedAPOFPORegionIndex = 0
    /**
     * The armed-forces state and town strings last picked; updateAddress and verifyAddress turn
     * them into a region and a town code when APO/FPO is checked.
     */
    private var selectedArmedForcesRegion: String? = null
    private var selectedArmedForcesTown: String? = null
    /**
     * Once true, initForm always takes the full-form path, and verifyAddress saves without asking
     * the server again unless the fields differ from selectedAddress.
     */
    private var addressVerified = false
    /**
     * The address chosen on the verification screen; verifyAddress compares the current fields
     * against it to decide whether to verify again.
     */
    private var selectedAddress: AddressWS? = null
    /**
     * The suggestion chosen on the suggestions screen (request 12); displayCountryData passes its
     * country to setCountrySpinner.
     */
    private var selectedEuropeAddress: ValidateEuropeAddressWS? = null
    /**
     * Registered in onCreate and onResume from API 26 on, and committed and dropped in onPause.
     */
    private var autofillManager: AutofillManager? = null
    /**
     * Sent with both save and update requests; replaced by the edited address in populateFormData,
     * by the verification screen's pick and by onAddressAccepted.
     */
    private var recordType: String? = "S"
    /**
     * The number of saved addresses from the arguments; zero forces the default-shipping checkbox
     * on and hides the address-book checkbox group outside checkout.
     */
    private var currentNumberTotalOfAddressBook1: Int = 0

    /**
     * Reads every argument before the views exist, so later view setup can branch on the flow
     * flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key and missing arguments both give 0, the same value as having no saved
        // addresses.
        currentNumberTotalOfAddressBook1 =
            arguments?.getInt("ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL", 0) ?: 0
        addressBook = arguments?.getParcelable(ARGUMENT_EDIT_ADDRESS_BOOK)
        isCoreCheckoutFlow = arguments?.getBoolean("CORE_CHECKOUT_FLOW", false).nullSafe()
        isLaunchReservationFlow =
            arguments?.getBoolean("IS_LAUNCH_RESERVATION_FLOW", false).nullSafe()
        // Defaults to true, so a caller that omits the flag gets the shipping variant.
        isShipping = arguments?.getBoolean(ARGUMENT_IS_SHIPPING, true).nullSafe()

        // The presenter instance is not stored here; the lateinit field gets its value only
        // through setPresenter. With no application, no presenter is built, and the first
        // presenter call later throws.
        application?.let {
            AddEditAddressBookRevampPresenter(
                it,
                this,
                0L,
                currentNumberTotalOfAddressBook1
            )
        }

        setHasOptionsMenu(true)

        // AutofillManager exists only from Android O, hence the version check before registering
        // the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerAutoFillCallback()
        }
    }

    /**
     * Inflates the view binding and keeps it in _binding for every later method.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddEditAddressBookRevampBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires all listeners inside validatedActivity, then builds the first form with initForm. If
     * no activity is available, none of the listeners are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends a click accessibility event on the state spinner as soon as the view exists.
        binding.spinnerState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)

        validatedActivity?.let {
            binding.run {
                // The default-shipping label is a template; its defaultCountryCode placeholder is
                // filled with the default country's name.
                cbDefaultShipping.text = getString(R.string.address_book_set_as_default_shipping)
                    .formatWithMap(
                        mapOf("defaultCountryCode" to RegionManagerUtils.defaultCountry.name)
                    )

                spinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        validatedActivity?.let {
                            // A pick of a different country drops the stored region, so
                            // getRegionData does not send a region from the old country; picking
                            // the same country again keeps it.
                            if (countrySpinnerAdapter?.getItem(i) as CountryWS? != currentCountry) {
                                currentRegion = null
                            }
                            spinnerCountry.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            // Example: with the default country picked, 3 saved addresses and an
                            // edited address that is not default shipping, the checkbox is enabled
                            // and unchecked. With 0 saved addresses it is disabled and checked, so
                            // the first address becomes default shipping. Any other country leaves
                            // it disabled and unchecked.
                            currentCountry = countrySpinnerAdapter?.getItem(i) as CountryWS?
                            cbDefaultShipping.isEnabled =
                                currentCountry == RegionManagerUtils.defaultCountry &&
                                    currentNumberTotalOfAddressBook1 > 0 &&
                                    !addressBook?.setAsDefaultShipping.nullSafe()
                            cbDefaultShipping.isChecked =
                                currentCountry == RegionManagerUtils.defaultCountry &&
                                    (currentNumberTotalOfAddressBook1 == 0 ||
                                        addressBook?.setAsDefaultShipping.nullSafe())
                            // Clears the old phone validator first, so that only a validator for
                            // the newly picked country's isocode remains.
                            binding.ffvPhoneNumber.clearValidators().addValidator(
                                PhoneValidator(
                                    it,
                                    getString(R.string.generic_phone_number_field_name),
                                    currentCountry?.isocode.ifNull()
                                )
                            )

                            // initForm has to run before getRegionData, because getRegionData
                            // hands the newly built validationForm to configureDependentFields.
                            initForm(it)
                            getRegionData(currentCountry)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                        spinnerCountry.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                }
                // Returning false lets the spinner still handle the touch after the click is
                // performed and the keyboard is hidden.
                spinnerCountry.setOnTouchListener { view, _ ->
                    view.performClick()
                    clearFocusAndHideKeyboard()
                    false
                }

                spinnerCountry.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        spinnerCountry.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else {
                        spinnerCountry.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                }

                // Starts the city spinner with the APO/FPO city list; hideShowAPOFPO later swaps
                // in its own adapter built from the same array.
                citySpinnerAdapter = SpinnerAdapterWithNoPadding(
                    it,
                    R.layout.spinner_shipping_form_item,
                    it.resources.getStringArray(R.array.apo_fpo_list_city).toMutableList()
                )

                spinnerCity.adapter = citySpinnerAdapter

                spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        validatedActivity?.let {
                            spinnerState.clearFocus()
                            spinnerState.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            val size = statesAPOSpinnerAdapter?.listSize
                            // With APO/FPO off and region data loaded, the position picks a
                            // RegionWS. Otherwise it is an index into the armed-forces state list,
                            // accepted only below that list's size. For example, position 5 is
                            // ignored when the list holds 3 entries.
                            if (!cbApoFpo.isChecked && regionSpinnerAdapter != null) {
                                currentRegion = regionSpinnerAdapter?.getItem(i) as RegionWS?
                            } else if (size != null && size > i) {
                                selectedArmedForcesRegion =
                                    statesAPOSpinnerAdapter?.getItem(i) as String?
                                selectedAPOFPORegionIndex = i
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }

                spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        validatedActivity?.let {
                            val size = cityAPOSpinnerAdapter?.listSize
                            // Town picks count only while APO/FPO is checked and its city adapter
                            // holds items; the plain city text field is used otherwise.
                            if (cbApoFpo.isChecked && size.checkForNull() > 0) {
                                selectedArmedForcesTown =
                                    cityAPOSpinnerAdapter?.getItem(position) as String?
                                selectedAPOFPOTownIndex = position
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }

                spinnerState.setOnTouchListener { view, _ ->
                    view.performClick()
                    clearFocusAndHideKeyboard()
                    false
                }

                // Every toggle, including those made in code by populateFormData and
                // getAddressLocationResponse, reruns hideShowAPOFPO.
                cbApoFpo.setOnCheckedChangeListener { _, b ->
                    validatedActivity?.let {
                        hideShowAPOFPO(b)
                    }
                }

                ffvAddressZip.setOnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) {
                        binding.ffvAddressZip.text
                    }
                }

                // initForm, called at the end of this block, installs its own save handler in both
                // of its branches (through restoreFields on the full-form path), so that handler
                // replaces this one.
                btnSaveAddressBook.setOnClickListener {
                    validatedActivity?.let {
                        if (validationForm?.validate().nullSafe()) {
                            // APO/FPO addresses, and apps where isSatori is false, skip server
                            // verification and save directly.
                            if (isSatori(it) && !cbApoFpo.isChecked) {
                                verifyAddress()
                            } else {
                                updateAddress()
                            }
                        }
                    }
                }
                initForm(it)
            }
        }
    }

    /**
     * Adjusts field limits and labels for currentCountry, then builds either the full form or a
     * reduced suggestion-search form. After that it applies the checkout and reservation-flow
     * visibility rules on top of whichever form was built.
     */
    private fun initForm(context: Context) {
        binding.run {
            AddressUtil.updateAddressCityLimit(
                context,
                ffvAddressOne,
                ffvAddressTwo,
                ffvAddressCity
            )

            AddressUtil.updateAddressLineLabel(
                context,
                ffvAddressOne,
                ffvAddressTwo,
                currentCountry?.isocode
            )

            // Full form for US or CA, for an edited address, or once an address has been verified.
            // A new address in any other country gets the reduced form, which collects only name
            // and street lines and asks for suggestions.
            if (currentCountry?.isocode == "US" || currentCountry?.isocode == "CA" || addressBook != null || addressVerified) {
                restoreFields()
            } else {
                btnSaveAddressBook.text = resources.getString(R.string.address_book_address_suggestions)
                binding.ffvAddressZip.visibility = View.GONE
                binding.ffvAddressCity.visibility = View.GONE
                binding.ffvPhoneNumber.visibility = View.GONE
                binding.clgState.visibility = View.GONE
                binding.clgAddressBookCb.visibility = View.GONE

                // In the reduced form the button opens AddressSuggestionsActivity with request
                // code 12, and does not save.
                btnSaveAddressBook.setOnClickListener {
                    validatedActivity?.let {
                        if (validationForm?.validate().nullSafe()) {
                            // Both street lines are joined with one space into the single street
                            // value that the suggestion search receives.
                            val street = binding.ffvAddressOne.text + " " + binding.ffvAddressTwo.text
                            val validationEuropeAddressWS = ValidateEuropeAddressWS(street = street, country = currentCountry)
                            val intent = Intent(it, AddressSuggestionsActivity::class.java)
                            intent.putExtra("address_search_data", validationEuropeAddressWS)
                            // The result comes back in onActivityResult under 12, which switches
                            // to the full form and fills in the picked suggestion.
                            startActivityForResult(intent, 12)
                        }
                    }
                }

                binding.ffvFirstName.addValidator(
                    NameValidator(
                        context,
                        getString(R.string.generic_first_name_field_name)
                    )
                )
                binding.ffvLastName.addValidator(
                    NameValidator(
                        context,
                        getString(R.string.generic_last_name_field_name)
                    )
                )
                binding.ffvAddressOne.addValidator(
                    AddressValidator(
                        context,
                        getString(R.string.generic_address_field_name)
                    )
                )

                // The reduced form requires only the first name, last name and first address line.
                val form = RequiredValidationForm(binding.btnSaveAddressBook)
                validationForm = form
                form.add(binding.ffvFirstName)
                validationForm?.add(binding.ffvLastName)
                validationForm?.add(binding.ffvAddressOne)
            }

            // Conditionals must be checked after form set up and stacked upon it
            validatedActivity?.let {
                // In core checkout the country spinner is locked and the address-book checkbox
                // group is hidden, whatever the address count.
                if (isCoreCheckoutFlow.nullSafe()) {
                    binding.clgAddressBookCb.visibility = View.GONE
                    binding.btnSaveAddressBook.text = getString(R.string.generic_save)
                    spinnerCountry.isEnabled = false

                    // A signed-in user adding a new checkout address starts with save-to-account
                    // and the default address checked; when editing, both checkboxes are hidden.
                    if (WebService.isAuthenticated(it)) {
                        if (addressBook == null) {
                            binding.cbSaveToMyAccount.isEnabled = true
                            binding.cbSaveToMyAccount.isChecked = true
                            binding.cbDefaultAddress.visibility = View.VISIBLE
                            binding.cbSaveToMyAccount.visibility = View.VISIBLE
                            binding.cbDefaultAddress.isEnabled = true
                            binding.cbDefaultAddress.isChecked = true

                            // The single default checkbox is copied into the shipping or the
                            // payment default flag, and updateAddress reads those flags when it
                            // builds the request.
                            binding.cbDefaultAddress.setOnCheckedChangeListener { _, isChecked ->
                                if (isShipping.nullSafe()) {
                                    binding.cbDefaultShipping.isChecked = isChecked
                                } else {
                                    binding.cbDefaultPayment.isChecked = isChecked
                                }
                            }

                            // Checking save-to-account with 0 saved addresses forces the default
                            // on and locks it; with any saved address the default starts unchecked
                            // but editable. Unchecking save-to-account clears and disables the
                            // default.
                            binding.cbSaveToMyAccount.setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked) {
                                    if (arguments?.getInt("ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL", 0)
                                            .checkForNull() == 0
                                    ) {
                                        binding.cbDefaultAddress.isChecked = true
                                        binding.cbDefaultAddress.isEnabled = false
                                    } else {
                                        binding.cbDefaultAddress.isChecked = false
                                        binding.cbDefaultAddress.isEnabled = true
                                    }
                                } else {
                                    binding.cbDefaultAddress.isChecked = false
                                    binding.cbDefaultAddress.isEnabled = false
                                }
                            }
                        } else {
                            binding.cbDefaultAddress.visibility = View.GONE
                            binding.cbSaveToMyAccount.visibility = View.GONE
                        }

                        // Signed-in users never see the email field, so the request carries
                        // whatever text it holds.
                        binding.ffvEmail.visibility = View.GONE
                    } else {
                        binding.cbDefaultAddress.visibility = View.GONE
                        binding.cbSaveToMyAccount.visibility = View.GONE
                        // Guest shipping needs an email; the field is added to the form already
                        // built above, so the save button validates it too.
                        if (isShipping.nullSafe()) {
                            binding.ffvEmail.visibility = View.VISIBLE
                            binding.ffvEmail.addValidator(EmailValidator(it))

                            validationForm?.add(binding.ffvEmail)
                        }
                    }
                } else {
                    // Outside the reservation flow the address-book checkbox group appears only
                    // when at least one address is already saved.
                    if (!isLaunchReservationFlow.nullSafe()) {
                        binding.cbSaveToMyAccount.visibility = View.GONE
                        if (currentNumberTotalOfAddressBook1 == 0) {
                            binding.clgAddressBookCb.visibility = View.GONE
                        } else {
                            binding.clgAddressBookCb.visibility = View.VISIBLE
                        }
                    }
                    binding.cbDefaultAddress.visibility = View.GONE
                    binding.cbApoFpo.visibility = View.VISIBLE
                    binding.ffvEmail.visibility = View.GONE
                    spinnerCountry.isEnabled = true
                    binding.btnSaveAddressBook.text =
                        resources.getString(R.string.generic_continue)
                }
            }
        }
    }

    /**
     * Switches to the full form: it shows zip, city and phone and applies the reservation-flow
     * layout. It then attaches validators, replaces the save and delete handlers and builds a
     * six-field form. The APO/FPO state is applied last, because it adds or removes the city field
     * from that new form.
     */
    private fun restoreFields() {
        validatedActivity?.let {
            binding.run {
                btnSaveAddressBook.text = resources.getString(R.string.generic_continue)
                binding.ffvAddressZip.visibility = View.VISIBLE
                binding.ffvAddressCity.visibility = View.VISIBLE
                binding.ffvPhoneNumber.visibility = View.VISIBLE

                // In the reservation flow the message text and the pre-checked default both follow
                // isShipping, so a shipping address becomes default shipping and a billing one
                // becomes default payment.
                if (isLaunchReservationFlow.nullSafe()) {
                    binding.tvDefaultAddressMessage.setText(
                        if (isShipping.nullSafe()) R.string.entry_submission_default_shipping_address_message
                        else R.string.entry_submission_default_billing_address_message
                    )
                    binding.clgAddressBookCb.visibility = View.GONE
                    binding.cbSaveToMyAccount.visibility = View.VISIBLE
                    binding.tvDefaultAddressMessage.visibility = View.VISIBLE

                    if (isShipping.nullSafe()) {
                        binding.cbDefaultShipping.isChecked = true
                    } else {
                        binding.cbDefaultPayment.isChecked = true
                    }
                } else {
                    binding.clgAddressBookCb.visibility = View.VISIBLE
                    binding.cbSaveToMyAccount.visibility = View.GONE
                }
                binding.ffvFirstName.addValidator(
                    NameValidator(it, getString(R.string.generic_first_name_field_name))
                )
                binding.ffvLastName.addValidator(
                    NameValidator(it, getString(R.string.generic_last_name_field_name))
                )
                // Zip and phone validators take the country isocode current at this moment;
                // getRegionData and the country listener replace them when the country changes.
                binding.ffvAddressZip.addValidator(
                    ZipCodeValidator(
                        it,
                        getString(R.string.generic_zip_code_field_name),
                        currentCountry?.isocode.ifNull()
                    )
                )
                binding.ffvAddressOne.addValidator(
                    AddressValidator(
                        it,
                        getString(R.string.generic_address_field_name)
                    )
                )
                binding.ffvAddressCity.addValidator(
                    CityValidator(
                        it,
                        getString(R.string.generic_city_field_name)
                    )
                )
                binding.ffvPhoneNumber.addValidator(
                    PhoneValidator(
                        it,
                        getString(R.string.generic_phone_number_field_name),
                        currentCountry?.isocode.ifNull()
                    )
                )

                btnSaveAddressBook.setOnClickListener {
                    validatedActivity?.let {
                        if (validationForm?.validate().nullSafe()) {
                            if (isSatori(it) && !cbApoFpo.isChecked) {
                                verifyAddress()
                            } else {
                                updateAddress()
                            }
                        }
                    }
                }

                // Example of the branches: an address marked default, or a single saved address
                // that is both shipping and billing, is deleted at once. Otherwise a
                // default-shipping or default-billing address gets an alert and is not deleted,
                // and any other address is deleted.
                btnDeleteAddressBook.setOnClickListener {
                    validatedActivity?.let {
                        AppAnalytics.getInstance(it).trackEvent("button-delete-address-book")
                        Log.i("address", "${addressBook?.defaultAddress}")
                        if (addressBook?.defaultAddress == true || (addressBook?.shippingAddress == true && addressBook?.billingAddress == true && currentNumberTotalOfAddressBook1 < 2)) {
                            removeAddress(addressId)
                        } else if (addressBook?.defaultAddress != true) {
                            if (addressBook?.setAsDefaultShipping.nullSafe()) {
                                showAlert(
                                    getString(R.string.address_book_address_default_alert_title),
                                    getString(R.string.address_book_address_default_shipping_alert_message)
                                )
                            } else if (addressBook?.setAsDefaultBilling.nullSafe()) {
                                showAlert(
                                    getString(R.string.address_book_address_default_alert_title),
                                    getString(R.string.address_book_address_default_billing_alert_message)
                                )
                            } else {
                                removeAddress(addressId)
                            }
                        } else {
                            removeAddress(addressId)
                        }
                    }
                }
                // initialize form fields
                val form = RequiredValidationForm(binding.btnSaveAddressBook)
                validationForm = form
                form.add(binding.ffvFirstName)
                validationForm?.add(binding.ffvLastName)
                validationForm?.add(binding.ffvAddressZip)
                validationForm?.add(binding.ffvAddressOne)
                validationForm?.add(binding.ffvAddressCity)
                validationForm?.add(binding.ffvPhoneNumber)

                // Applies the current APO/FPO checkbox state, which removes the city field from
                // this form or adds it back.
                hideShowAPOFPO(binding.cbApoFpo.isChecked)
            }
        }
    }

    /**
     * The lookup always sends RegionManagerUtils.defaultCountry, not currentCountry; the answer
     * arrives in getAddressLocationResponse.
     */
    private fun getAddressLocationData(zipcode: String) {
        binding.ffvAddressCity.isErrorEnabled = false
        presenter.getAddressLocation(ZipCodeWS(zipcode, RegionManagerUtils.defaultCountry))
    }

    /**
     * configureDependentFields gets the current validationForm, so the caller must have rebuilt
     * the form for this country first. Then regions are requested and the zip validator is
     * replaced with one for the country's isocode.
     */
    private fun getRegionData(country: CountryWS?) {
        validatedActivity?.let {
            binding.run {
                RegionManagerUtils.configureDependentFields(
                    it,
                    countryWS = country,
                    form = validationForm,
                    addressLineOneFormFieldView = ffvAddressOne,
                    addressLineTwoFormFieldView = ffvAddressTwo,
                    phoneFormFieldView = ffvPhoneNumber,
                    zipCodeFormFieldView = ffvAddressZip,
                    stateTextView = tvState,
                    shippingAddressCheckBoxContainer = cbApoFpo,
                    shippingStatePickerContainer = clgState
                )
                presenter.getRegionData(
                    country,
                    currentRegion
                )
                binding.ffvAddressZip.clearValidators().addValidator(
                    ZipCodeValidator(
                        it,
                        getString(R.string.generic_zip_code_field_name),
                        country?.isocode.ifNull()
                    )
                )
            }
        }
    }

    /**
     * Every edit that leaves a non-empty zip marks a lookup as pending and sends a new location
     * request, so typing five digits sends five requests.
     */
    private fun zipCodeTextWatcher() {
        if (isAttached) {
            binding.ffvAddressZip.textInputEditText?.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // look up city and state for the entered zip code
                        val zipCode = binding.ffvAddressZip.text
                        if (!zipCode.isNullOrEmpty()) {
                            zipCodeCall = true
                            getAddressLocationData(zipCode)
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds the request from the current field values and sends it according to the mode: update
     * or new, core checkout, signed in or guest. It is also called from verification callbacks
     * after fields were filled in code, which is why it validates again first.
     */
    private fun updateAddress() {
        validatedActivity?.let {
            binding.run {
                // if validation fails, don't continue saving
                if (validationForm?.validate().nullSafe().not()) {
                    return
                }

                // default to the currently selected region in the dropdown
                var region: RegionWS? = currentRegion

                // APO/FPO replaces the typed city and the region with codes derived from the
                // armed-forces spinner picks, and only then is armedForcesTownCode non-null.
                var townCode = ffvAddressCity.text

                // if APO/FPO is checked, use the armed forces values
                val apofpo: Boolean
                val armedForcesTownCode: String?
                if (cbApoFpo.isChecked) {
                    apofpo = true
                    townCode = RegionManagerUtils.getArmedForcesTownCode(selectedArmedForcesTown)
                    region =
                        RegionManagerUtils.getArmedForcesRegion(
                            regionsWS,
                            selectedArmedForcesRegion
                        )
                    armedForcesTownCode = townCode
                } else {
                    apofpo = false
                    armedForcesTownCode = null
                }

                // normalizeNumber keeps digits and a leading plus, so "(555) 123-4567" becomes
                // "5551234567".
                val number = PhoneNumberUtils.normalizeNumber(binding.ffvPhoneNumber.text.ifNull())

                // Built in every mode because the guest checkout update path also returns it to
                // the caller, not only the new-address path.
                val addressWS = AddressWS(
                    true,
                    currentCountry,
                    true,
                    binding.ffvEmail.text,
                    binding.ffvFirstName.text,
                    null,
                    null,
                    apofpo,
                    binding.ffvLastName.text,
                    binding.ffvAddressOne.text,
                    binding.ffvAddressTwo.text,
                    number,
                    binding.ffvAddressZip.text,
                    region,
                    armedForcesTownCode,
                    true,
                    binding.cbDefaultPayment.isChecked,
                    binding.cbDefaultShipping.isChecked,
                    true,
                    true,
                    townCode,
                    "Home/Business Address",
                    true,
                    null,
                    recordType
                )

                if (isUpdate) {
                    if (isLaunchReservationFlow.nullSafe()) {
                        showProgressDialogWithMessage(getString(R.string.entry_submission_updating_default_address))
                    } else {
                        showProgressDialogWithMessage(getString(R.string.address_book_updating_address))
                    }

                    val updateAddressBook = UpdateAddressWS(
                        false,
                        currentCountry,
                        false,
                        binding.ffvEmail.text,
                        binding.ffvFirstName.text,
                        binding.ffvAddressOne.text,
                        addressId,
                        binding.ffvLastName.text,
                        binding.ffvAddressOne.text,
                        binding.ffvAddressTwo.text,
                        number,
                        binding.ffvAddressZip.text,
                        region,
                        true,
                        binding.cbDefaultPayment.isChecked,
                        binding.cbDefaultShipping.isChecked,
                        true,
                        townCode,
                        true,
                        "Home/Business Address",
                        apofpo,
                        armedForcesTownCode,
                        null,
                        recordType
                    )
                    // Signed in: exactly one of the billing and shipping flags is true and the
                    // other null, according to isShipping, and the update is sent only when
                    // addressId is known. Guest: nothing is sent, and the address goes back to the
                    // calling screen. The edit analytic fires in both cases.
                    if (isCoreCheckoutFlow.nullSafe()) {
                        if (WebService.isAuthenticated(it)) {
                            updateAddressBook.billingAddress = if (isShipping.nullSafe()) null else true
                            updateAddressBook.shippingAddress = if (isShipping.nullSafe()) true else null
                            addressId?.let { id ->
                                if (updateAddressBook.isFPO.nullSafe()) {
                                    presenter.sendAddressApoFpoCheckedEventAnalytic()
                                }
                                presenter.updateAddress(
                                    updateAddressBook,
                                    id,
                                    isCoreCheckoutFlow,
                                    isShipping
                                )
                            }
                        } else {
                            addressWS.billingAddress = if (isShipping.nullSafe()) null else true
                            addressWS.shippingAddress = if (isShipping.nullSafe()) true else null
                            displayCurrentAddressForCoreCheckout(addressWS)
                        }

                        presenter.sendEditAddressEventAnalytic(isShipping)
                    } else {
                        // Outside checkout, the update request goes out only if an addressId was
                        // loaded from the edited address.
                        addressId?.let { id ->
                            presenter.updateAddress(
                                updateAddressBook,
                                id,
                                isCoreCheckoutFlow,
                                isShipping
                            )
                        }
                    }
                } else {
                    if (isLaunchReservationFlow.nullSafe()) {
                        showProgressDialogWithMessage(getString(R.string.address_book_saving_address_reservation_flow))
                    } else {
                        showProgressDialogWithMessage(getString(R.string.address_book_saving_address))
                    }

                    // A new checkout address reaches the server only for a signed-in user who kept
                    // save-to-account checked; otherwise it is returned to the calling screen
                    // without being saved.
                    if (isCoreCheckoutFlow.nullSafe()) {
                        if (WebService.isAuthenticated(it) && (binding.cbSaveToMyAccount.isChecked)) {
                            addressWS.billingAddress = if (isShipping.nullSafe()) null else true
                            addressWS.shippingAddress = if (isShipping.nullSafe()) true else null
                            if (addressWS.isFPO.nullSafe()) {
                                presenter.sendAddressApoFpoCheckedEventAnalytic()
                            }
                            presenter.saveAddress(
                                addressWS,
                                isCoreCheckoutFlow
                            )
                        } else {
                            addressWS.billingAddress = if (isShipping.nullSafe()) null else true
                            addressWS.shippingAddress = if (isShipping.nullSafe()) true else null
                            displayCurrentAddressForCoreCheckout(addressWS)
                        }

                        presenter.sendAddAddressEventAnalytic(isShipping)
                    } else {
                        // Outside core checkout, the reservation flag goes with the save request.
                        presenter.saveAddress(
                            addressWS,
                            isCoreCheckoutFlow,
                            isLaunchReservationFlow.nullSafe()
                        )
                    }
                }
            }
        }
    }

    /**
     * Skips server verification when the address was already verified and the fields still match.
     * After onAddressAccepted, selectedAddress stays null, so addressChanged is false and later
     * saves go straight to updateAddress until addressVerified is cleared.
     */
    private fun verifyAddress() {
        binding.run {
            val addressChanged: Boolean =
                selectedAddress?.let { selectedAddressWS ->
                    AddressVerificationHandler.addressFieldsChanged(
                        selectedAddressWS,
                        getAddressVerificationData()
                    )
                } ?: false

            if (addressVerified && !addressChanged) {
                updateAddress()
            } else {
                // Uses the same APO/FPO substitution as updateAddress, so the verified address
                // matches what will be saved.
                var region: RegionWS? = currentRegion
                var town: String? = binding.ffvAddressCity.text
                if (cbApoFpo.isChecked) {
                    town = RegionManagerUtils.getArmedForcesTownCode(selectedArmedForcesTown)
                    region =
                        RegionManagerUtils.getArmedForcesRegion(
                            regionsWS,
                            selectedArmedForcesRegion
                        )
                }

                if (isLaunchReservationFlow.nullSafe()) {
                    showProgressDialogWithMessage(getString(R.string.address_book_saving_address_reservation_flow))
                } else {
                    showProgressDialogWithMessage(getString(R.string.address_book_saving_address))
                }
                presenter.verifyAddress(
                    VerificationAddressWS(
                        country = currentCountry,
                        region = region,
                        line1 = ffvAddressOne.text,
                        line2 = ffvAddressTwo.text,
                        postalCode = ffvAddressZip.text,
                        town = town
                    )
                )
            }
        }
    }

    /**
     * Handles results of the address verification and address suggestion screens
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request codes match startActivityForResult in goToAddressVerification (11) and in
        // initForm's suggestion button (12); any other code is ignored.
        when (requestCode) {
            11 -> {
                // Stops the onResume that follows this result from calling presenter.subscribe.
                updateOnResume = false
                val selectedAddress = data?.extras?.getParcelable<AddressWS?>(
                    "selected_address"
                )
                // With no selected_address extra nothing changes: addressVerified stays false and
                // no save starts.
                selectedAddress?.let {
                    addressVerified = true
                    this.selectedAddress = selectedAddress

                    if (isAttached) {
                        binding.run {
                            // After a 1000 ms delay the picked address is written into the fields,
                            // region and recordType are copied, and updateAddress continues the
                            // save without another tap.
                            Handler(Looper.getMainLooper()).postDelayed({
                                ffvAddressOne.setText(selectedAddress.line1)
                                ffvAddressTwo.setText(selectedAddress.line2)
                                ffvAddressCity.setText(selectedAddress.town)
                                ffvAddressZip.setText(selectedAddress.postalCode)

                                currentRegion = selectedAddress.region
                                recordType = selectedAddress.recordType
                                updateAddress()
                            }, 1000)
                        }
                    }
                }
            }
            12 -> {
                Timber.d("returned address selections")
                // Switches to the full form before filling it, and sets addressVerified even if no
                // suggestion came back, so later initForm calls keep the full form too.
                restoreFields()
                addressVerified = true
                val selectedAddress = data?.extras?.getParcelable<ValidateEuropeAddressWS?>(
                    "selected_address"
                )
                selectedAddress?.let {
                    if (isAttached) {
                        binding.run {
                            // Stores the suggestion and fills the fields after a 1000 ms delay,
                            // but no save starts; the user still has to tap the button.
                            Handler(Looper.getMainLooper()).postDelayed({
                                selectedEuropeAddress = selectedAddress

                                ffvAddressOne.setText(selectedAddress.line1)
                                ffvAddressTwo.setText(selectedAddress.line2)
                                ffvAddressCity.setText(selectedAddress.town)
                                ffvAddressZip.setText(selectedAddress.postalCode)
                            }, 1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the current field values plus currentRegion and recordType, with no country.
     * verifyAddress uses the result for change detection, and goToAddressVerification sends it as
     * address_entered.
     */
    private fun getAddressVerificationData(): AddressWS {
        return binding.run {
            AddressWS().apply {
                line1 = ffvAddressOne.text
                line2 = ffvAddressTwo.text
                town = ffvAddressCity.text
                region = currentRegion
                postalCode = ffvAddressZip.text
                recordType = this@AddEditAddressBookRevampFragment.recordType
            }
        }
    }

    /**
     * Commits pending autofill data before the fragment pauses; onResume registers a new manager.
     */
    override fun onPause() {
        autofillManager?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.commit()
            }
            autofillManager = null
        }
        super.onPause()
    }

    /**
     * Calls presenter.subscribe on every resume, except the one right after the verification
     * screen returns. Page-view analytics are sent only in core checkout, with the name picked by
     * shipping versus billing and by add versus edit.
     */
    override fun onResume() {
        super.onResume()
        if (updateOnResume) {
            presenter.subscribe()
        } else {
            updateOnResume = true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerAutoFillCallback()
        }

        if (isCoreCheckoutFlow.nullSafe()) {
            if (isShipping.nullSafe()) {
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

    /**
     * Checked: the city text field leaves the form and is hidden, and both spinners get fresh
     * armed-forces adapters at their remembered positions. Unchecked: city rejoins the form and
     * the region spinner is rebuilt from regionsWS. The default-address checkboxes are shown only
     * when it is unchecked.
     */
    private fun hideShowAPOFPO(isAPOFPOChecked: Boolean) {
        validatedActivity?.let {
            binding.run {
                if (isAPOFPOChecked) {
                    validationForm?.remove(binding.ffvAddressCity)
                    // The form is validated again after city leaves or rejoins, so the save button
                    // state reflects the new set of fields.
                    validationForm?.validateForm()

                    binding.tvRegion.visibility = View.VISIBLE
                    binding.ffvAddressCity.visibility = View.GONE
                    binding.spinnerCity.visibility = View.VISIBLE

                    statesAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(
                        it,
                        R.layout.spinner_shipping_form_item,
                        it.resources.getStringArray(R.array.apo_fpo_list_state).toMutableList()
                    )
                    binding.spinnerState.adapter = statesAPOSpinnerAdapter
                    binding.spinnerState.setSelection(selectedAPOFPORegionIndex)

                    cityAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(
                        it,
                        R.layout.spinner_shipping_form_item,
                        it.resources.getStringArray(R.array.apo_fpo_list_city).toMutableList()
                    )
                    binding.spinnerCity.adapter = cityAPOSpinnerAdapter
                    binding.spinnerCity.setSelection(selectedAPOFPOTownIndex)
                    // Clears the zip when switching to APO/FPO from a non-armed-forces region, so
                    // a civilian zip is not sent with an armed-forces address.
                    if (!RegionManagerUtils.isAddressArmedForces(currentRegion)) {
                        binding.ffvAddressZip.setText("")
                    }
                    binding.cbDefaultPayment.visibility = View.GONE
                    binding.cbDefaultShipping.visibility = View.GONE
                } else {
                    validationForm?.add(binding.ffvAddressCity)
                    validationForm?.validateForm()
                    binding.tvRegion.visibility = View.GONE
                    binding.ffvAddressCity.visibility = View.VISIBLE
                    binding.spinnerCity.visibility = View.GONE

                    // Recreate region spinner adapter
                    regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(
                        context,
                        regions = regionsWS,
                        regionWS = currentRegion,
                        spinnerState = binding.spinnerState
                    )
                    binding.cbDefaultPayment.visibility = View.VISIBLE
                    binding.cbDefaultShipping.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Registers an empty AutofillCallback on the activity's AutofillManager and keeps the manager
     * for the commit in onPause.
     */
    private fun registerAutoFillCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            validatedActivity?.let {
                autofillManager = it.getSystemService(AutofillManager::class.java)
                autofillManager?.registerCallback(object : AutofillManager.AutofillCallback() {})
            }
        }
    }

    /**
     * The progress dialog appears before the id check, and with a null id no delete request is
     * sent.
     */
    private fun removeAddress(addressId: String?) {
        validatedActivity?.let {
            showProgressDialogWithMessage(getString(R.string.address_book_deleting_address))
            addressId?.let { id ->
                presenter.deleteAddress(id)
            }
        }
    }

    /**
     * The cast throws ClassCastException if a presenter of another type is passed in.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as AddEditAddressBookRevampContract.Presenter
    }

    /**
     * An id of -1 leaves the form untouched. Any other id fills it from the argument address in
     * update mode, or sets up a new address when there is none.
     */
    override fun showAddressBookInformation(id: Long) {
        if (id != -1L) {
            val addressBook = addressBook
            if (addressBook != null) {
                isUpdate = true
                populateFormData(addressBook)
            } else {
                isUpdate = false
                populateFormData(null)
            }
        }
    }

    /**
     * Forces both defaults on and locks them, so the saved address becomes both default billing
     * and default shipping.
     */
    override fun checkBothShippingAndBillingDefaultsIfFirstSaving() {
        binding.run {
            cbDefaultPayment.isChecked = true
            cbDefaultPayment.isEnabled = false
            cbDefaultShipping.isChecked = true
            cbDefaultShipping.isEnabled = false
        }
    }

    /**
     * Returns the saved address id to the calling activity under ARGUMENT_ADD_UPDATE_ADDRESS_ID
     * with RESULT_OK, then finishes.
     */
    override fun showAddressBookList(idAddressBookResponse: String) {
        validatedActivity?.let {
            val returnIntent = Intent()
            returnIntent.putExtra(
                "ARGUMENT_ADD_UPDATE_ADDRESS_ID",
                idAddressBookResponse
            )
            it.setResult(Activity.RESULT_OK, returnIntent)
            it.finishActivity(6)
            it.finish()
        }
    }

    override fun getAddressLocationResponse(response: ZipCodeResponseWS) {
        validatedActivity?.let {
            binding.run {
                // A state that is not an armed-forces code rebuilds the region spinner first, so
                // setLocation can select the returned state in the new list.
                val validApoFpoRegionCode =
                    RegionManagerUtils.isAddressArmedForcesRegionCode(response.state)
                if (!validApoFpoRegionCode && spinnerCountry.selectedItem != null) {
                    regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(
                        it,
                        regions = regionsWS,
                        regionWS = currentRegion,
                        spinnerState = spinnerState
                    )
                }

                setLocation(response.city, response.state)

                // Setting the checkbox from the response triggers hideShowAPOFPO whenever the
                // value changes.
                cbApoFpo.isChecked = validApoFpoRegionCode
                zipCodeCall = false
            }
        }
    }

    /**
     * Disables the country spinner, then fills it through setCountrySpinner, preselecting the
     * country of a chosen suggestion when there is one. Outside checkout, initForm sets isEnabled
     * back to true whenever the spinner's selection listener runs it.
     */
    override fun displayCountryData(
        countries: CountriesWS,
        defaultCountry: CountryWS
    ) {
        binding.spinnerCountry.isEnabled = false
        binding.spinnerCountry.isClickable = false
        validatedActivity?.let {
            countrySpinnerAdapter = RegionManagerUtils.setCountrySpinner(
                it,
                countries,
                defaultCountry,
                binding.spinnerCountry,
                selectedEuropeAddress?.country
            )
        }
    }

    /**
     * The currentRegion parameter shadows the field. An armed-forces region leaves the state
     * spinner alone, because the APO/FPO adapter owns it. Otherwise the spinner is rebuilt and a
     * pending zip lookup is sent again, so its answer can be matched against the fresh region
     * list.
     */
    override fun displayRegionData(regions: RegionsWS?, currentRegion: RegionWS?) {
        validatedActivity?.let {
            binding.run {
                regionsWS = regions

                if (!RegionManagerUtils.isAddressArmedForces(currentRegion)) {
                    regionSpinnerAdapter = RegionManagerUtils.setRegionSpinner(
                        it,
                        regions = regions,
                        regionWS = currentRegion,
                        spinnerState = spinnerState
                    )

                    // get city and state if zipcode entered
                    val postalCode = ffvAddressZip.text
                    if (zipCodeCall && postalCode != null && postalCode.isNotEmpty()) {
                        getAddressLocationData(postalCode)
                    }
                }
            }
        }
    }

    /**
     * Returns the address to the calling screen with the shipping flag and CORE_CHECKOUT_FLOW set
     * to true, and closes the progress dialog first.
     */
    override fun displayCurrentAddressForCoreCheckout(addressWS: AddressWS) {
        validatedActivity?.let {
            dismissProgressDialog()
            val returnIntent: Intent = Intent()
            returnIntent.putExtra(ARGUMENT_EDIT_ADDRESS_BOOK, addressWS)
            returnIntent.putExtra(ARGUMENT_IS_SHIPPING, isShipping)
            returnIntent.putExtra("CORE_CHECKOUT_FLOW", true)
            it.setResult(Activity.RESULT_OK, returnIntent)
            it.finish()
        }
    }

    /**
     * After a delete, closes the progress dialog and finishes with RESULT_OK.
     */
    override fun deleteAddressResponse(response: Unit) {
        dismissProgressDialog()
        finishForLaunchReservationResult()
    }

    override fun finishForLaunchReservationResult() {
        validatedActivity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    /**
     * Edit mode copies every field, the country and region, the APO/FPO positions and the default
     * flags, and shows the delete button. New mode only requests country data and the default
     * country's regions.
     */
    private fun populateFormData(addressWS: AddressWS?) {
        if (!isAttached) return

        binding.run {
            if (addressWS != null) {
                ffvFirstName.setText(addressWS.firstName)
                ffvLastName.setText(addressWS.lastName)
                ffvAddressOne.setText(addressWS.line1)
                ffvAddressTwo.setText(addressWS.line2)
                ffvAddressCity.setText(addressWS.town)
                ffvAddressZip.setText(addressWS.postalCode)
                ffvEmail.setText(addressWS.email)
                recordType = addressWS.recordType

                // take country and region from the address if no country is selected yet
                if (currentCountry == null) {
                    currentCountry = addressWS.country
                    currentRegion = addressWS.region
                }

                presenter.getCountryData(currentCountry)
                presenter.getRegionData(
                    currentCountry,
                    currentRegion
                )

                ffvPhoneNumber.setText(formatPhoneNumber(addressWS.phone))

                // For an armed-forces address, the spinner positions are stored before the
                // checkbox is checked, so hideShowAPOFPO restores the matching state and town.
                if (RegionManagerUtils.isAddressArmedForces(addressWS.region)) {
                    // find state and city codes
                    selectedAPOFPOTownIndex =
                        RegionManagerUtils.getArmedForcesTownCodeIndex(addressWS.town)
                    selectedAPOFPORegionIndex =
                        RegionManagerUtils.getArmedForcesRegionIndex(addressWS.region?.isocodeShort)
                    binding.cbApoFpo.isChecked = true
                }

                // default billing and shipping checkboxes
                binding.cbDefaultPayment.isChecked = addressWS.setAsDefaultBilling.nullSafe()
                // Default shipping shows as checked only when the address is in the default
                // country, matching the rule in the country listener.
                binding.cbDefaultShipping.isChecked =
                    (addressWS.setAsDefaultShipping.nullSafe()) && currentCountry == RegionManagerUtils.defaultCountry

                // If this is the only default billing address prohibit changing it
                addressWS.setAsDefaultBilling?.let {
                    binding.cbDefaultPayment.isEnabled = !addressWS.setAsDefaultBilling.nullSafe()
                }

                // If this is the only default shipping address prohibit changing it
                binding.cbDefaultShipping.isEnabled = !addressWS.setAsDefaultShipping.nullSafe() && currentCountry == RegionManagerUtils.defaultCountry

                addressId = addressWS.id

                binding.btnSaveAddressBook.text =
                    resources.getString(R.string.generic_update)
                binding.btnDeleteAddressBook.visibility = View.VISIBLE
            } else {
                // new address: load the current or default country and the default country's regions
                if (currentCountry != null) {
                    presenter.getCountryData(
                        currentCountry!!
                    )
                } else {
                    presenter.getCountryData(RegionManagerUtils.defaultCountry)
                }
                presenter.getRegionData(
                    RegionManagerUtils.defaultCountry,
                    null
                )
            }
        }
    }

    /**
     * Armed-forces city and state codes select entries in the APO/FPO spinners and resolve the
     * region from the selected state string through regionsWS. Any other answer fills the city in
     * uppercase and selects the state in the region spinner.
     */
    private fun setLocation(city: String?, state: String?) {
        validatedActivity?.let {
            binding.run {
                if (RegionManagerUtils.isArmedForcesCode(city) &&
                    RegionManagerUtils.isAddressArmedForcesRegionCode(state)
                ) {
                    statesAPOSpinnerAdapter = SpinnerAdapterWithNoPadding(
                        it,
                        R.layout.spinner_shipping_form_item,
                        it.resources.getStringArray(R.array.apo_fpo_list_state).toMutableList()
                    )
                    spinnerState.adapter = statesAPOSpinnerAdapter

                    selectedAPOFPORegionIndex =
                        RegionManagerUtils.getArmedForcesRegionIndex(state)
                    spinnerCity.setSelection(
                        RegionManagerUtils.getArmedForcesTownCodeIndex(city)
                    )
                    spinnerState.setSelection(selectedAPOFPORegionIndex)
                    currentRegion = RegionManagerUtils.getArmedForcesRegion(
                        regionsWS,
                        spinnerState.selectedItem.toString()
                    )
                } else {
                    if (city.isNotNullOrBlank()) {
                        ffvAddressCity.setText(city!!.uppercase())
                    }

                    if (state.isNotNullOrBlank()) {
                        // Nothing is selected until the region adapter exists.
                        val total = regionSpinnerAdapter?.count
                        val position =
                            RegionManagerUtils.getRegionIndex(state, regionSpinnerAdapter)

                        if (total != null && total >= position) {
                            spinnerState.setSelection(position)
                            currentRegion = regionSpinnerAdapter?.getItem(position) as RegionWS?
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the state spinner to its first entry after a failed zip lookup.
     */
    override fun updateFieldWhenAddressLocationFailed() {
        if (isAttached) binding.spinnerState.setSelection(0)
    }

    override fun showAddressErrorDialog(messageText: String) {
        dismissProgressDialog()
        showErrorDialog(messageText)
    }

    /**
     * Opens the verification screen with the suggestions, the address as typed and the calling
     * location. Request code 11 brings the user's pick back to onActivityResult.
     */
    override fun goToAddressVerification(addressChangedError: VerificationAddressResponseWS) {
        dismissProgressDialog()
        validatedActivity?.let {
            val intent = Intent(it, AddressVerificationActivity::class.java).apply {
                this.putExtra(
                    "suggested_addresses",
                    addressChangedError
                )
                this.putExtra(
                    "address_entered",
                    getAddressVerificationData()
                )
                this.putExtra(
                    "address-verification-location",
                    "address-book"
                )
            }
            startActivityForResult(intent, 11)
        }
    }

    /**
     * Copies the zip from the first suggestion, which expects the list to hold at least one entry
     * when present. It then stores the record type, marks the address as verified and saves at
     * once.
     */
    override fun onAddressAccepted(addressChangedResponse: VerificationAddressResponseWS) {
        validatedActivity?.let {
            dismissProgressDialog()

            addressChangedResponse.suggestedAddresses?.let {
                val suggestedAddress = it[0]
                suggestedAddress?.postalCode?.let {
                    binding.ffvAddressZip.setText(it)
                }
            }
            recordType = addressChangedResponse.recordType
            addressVerified = true
            updateAddress()
        }
    }

    /**
     * Clearing focus on the root layout before hiding the keyboard keeps the keyboard from coming
     * back for a focused text field.
     */
    private fun clearFocusAndHideKeyboard() {
        binding.clAddEditAddressBookFragment.clearFocus()
        KeyboardUtil.hideKeyboard(activity)
    }

    companion object {
        /**
         * These keys are read from the arguments in onCreate and are also used as extras in the
         * result intent from displayCurrentAddressForCoreCheckout.
         */
        const val ARGUMENT_EDIT_ADDRESS_BOOK = "ARGUMENT_EDIT_ADDRESS_BOOK"
        const val ARGUMENT_IS_SHIPPING = "ARGUMENT_IS_SHIPPING"

        /**
         * The bundle becomes the fragment's arguments; a null bundle leaves every flag at the
         * defaults that onCreate applies.
         */
        fun newInstance(bundle: Bundle?): AddEditAddressBookRevampFragment {
            with(AddEditAddressBookRevampFragment()) {
                arguments = bundle
                return this
            }
        }
    }
}
