package com.pelvarel.mobileapp.universalapplication.screens.joinloyalty

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentJoinNowLoyaltyBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.webservice.models.RegisterLoyaltyWS
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator

/**
 *
 * [JoinLoyaltyFragment]
 *
 * Fragment class that contains the join loyalty form.
 */
class JoinLoyaltyFragment : BaseFragment(), JoinLoyaltyContract.View {
    private var spannableStringBuilder: SpannableStringBuilder? = null

    private var customTabsManager: CustomTabsManager? = null

    private lateinit var joinLoyaltyPresenter: JoinLoyaltyContract.Presenter

    private var validationForm: RequiredValidationForm? = null
    private var postalCodeDataBundle = ""
    private var phoneDataBundle = ""
    private var genderBundle = ""

    /**
     * This property is only valid between onCreateView and onDestroyView.
     */
    private var _binding: FragmentJoinNowLoyaltyBinding? = null

    /**
     * Throws if read outside onCreateView..onDestroyView, for example from a click arriving after
     * the view is gone.
     */
    private val binding get() = _binding!!

    /**
     * This method is used to set click event for join fragment
     * @param title is the string denoting title
     *
     * This method is used to set click event on clickable text
     */
    private fun getClickableSpan(title: String, clickableStringURL: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // customTabsManager is null before the first onResume, so a tap then does nothing.
                customTabsManager?.showUrl(context, clickableStringURL, title)
            }

            override fun updateDrawState(textPaint: TextPaint) {

                // Styling is skipped when there is no validated activity, leaving the default link
                // look.
                getValidatedActivity()?.let {
                    textPaint.typeface =
                        Typeface.create("sans-serif-medium", Typeface.BOLD)
                    textPaint.color = ContextCompat.getColor(it, R.color.borderless_button_accent)
                    textPaint.isUnderlineText = false
                }
            }
        }
    }

    /**
     * This method is used to initialize views
     */
    private fun initViews() {
        getValidatedActivity()?.run {
            with(binding) {
                //Add Validator
                ffvAddressZipFlx.addValidator(
                    ZipCodeValidator(
                        this@run, getString(R.string.generic_zip_code),
                        ifNull(RegionManagerUtils.getDefaultCountry().isocode)
                    )
                )
                ffvPhoneNumberFlx.addValidator(
                    PhoneValidator(this@run,
                        getString(R.string.generic_phone_number_field_name),
                        ifNull(RegionManagerUtils.getDefaultCountry().isocode))
                )

                //Initialize Submit RequiredValidationForm
                validationForm = RequiredValidationForm(btnJoinFlx)
                validationForm?.add(ffvAddressZipFlx)
                validationForm?.add(ffvPhoneNumberFlx)
                // Validation runs once before the fields are prefilled, so the join button starts
                // in the state the empty form gives.
                validationForm?.validateForm()
                ffvAddressZipFlx.text = postalCodeDataBundle
                ffvPhoneNumberFlx.text = phoneDataBundle
                val genderList = resources.getStringArray(R.array.array_gender)
                // The stored gender is title-cased to match the array entry; an unknown or empty
                // value gives indexOf -1.
                spinnerGender.setSelection(genderList.indexOf(toTitleCase(genderBundle)))

                // Used to set click-able text and which overrite  click listener on the specified text
                val generalMemberRules = getString(R.string.generic_general_membership_rules)
                // The clickable range is found by searching the formatted text for the inserted
                // label; if the label were absent, indexOf would give -1 and setSpan would throw.
                val generalMemberRulesString =
                    getString(R.string.join_flx_terms).formatWithMap(
                        mapOf("generalMemberRules" to generalMemberRules)
                    )

                spannableStringBuilder = SpannableStringBuilder(generalMemberRulesString)
                spannableStringBuilder?.setSpan(
                    getClickableSpan(
                        generalMemberRules,
                        HelpURL.getFLXTermsAndConditions(this@run)
                    ),
                    generalMemberRulesString.indexOf(generalMemberRules),
                    generalMemberRulesString.indexOf(generalMemberRules) + generalMemberRules.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                tvJoinFlxTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
                tvJoinFlxTermsOfUse.text = spannableStringBuilder
                // The fragment and binding are passed in explicitly; onJoinClicked reads only
                // these, not the properties.
                btnJoinFlx.setOnClickListener { onJoinClicked(this@JoinLoyaltyFragment, this, it) }

                includeBottomSectionLoyalty.cbEmailNotification.text =
                    getString(R.string.create_account_flx_checkbox_email_notification).formatWithMap(
                        mapOf("bannerName" to getString(R.string.app_name))
                    )

                ffvCountry.visibility = View.VISIBLE
                clgGender.visibility = View.VISIBLE
                // This block shows the country, gender and terms-checkbox layout and hides the
                // plain terms text set up above.
                tvJoinFlxTermsOfUse.visibility = View.GONE
                llTermsConditions.visibility = View.VISIBLE
                ffvCountry.text = RegionManagerUtils.getDefaultCountry().name
                // Banner email opt-in always starts unchecked here.
                includeBottomSectionLoyalty.cbEmailNotification.isChecked = false
                includeBottomSectionLoyalty.tvTitle.visibility = View.GONE
                includeBottomSectionLoyalty.tvSignUpDescription.visibility = View.GONE
                val clickableTnCString = getString(R.string.generic_terms_and_conditions)
                val privacyPolicyTagString = getString(R.string.create_account_europe_privacy_policy)
                val termsUrl = HelpURL.getTermsOfUse(this@run)
                val privacyPolicyURL = HelpURL.getPrivacyPolicy(this@run)

                val termsCondition = getString(R.string.create_account_europe_terms_checkbox_flx)

                val termCond = termsCondition.formatWithMap(
                    mapOf(
                        "termsCondition" to clickableTnCString,
                        "FLPrivacyPolicy" to privacyPolicyTagString
                    )
                )

                val spannableStringBuildercondition = SpannableStringBuilder(termCond)

                // Each label is located by its first occurrence in termCond; with both labels
                // identical, both spans would cover the same range.
                spannableStringBuildercondition.setSpan(
                    getClickableSpan(
                        clickableTnCString,
                        termsUrl
                    ),
                    termCond.indexOf(clickableTnCString),
                    termCond.indexOf(clickableTnCString) + clickableTnCString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuildercondition.setSpan(
                    getClickableSpan(
                        privacyPolicyTagString,
                        privacyPolicyURL
                    ),
                    termCond.indexOf(privacyPolicyTagString),
                    termCond.indexOf(privacyPolicyTagString) + privacyPolicyTagString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvTermsCondition.text = spannableStringBuildercondition
                tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()

            }
        }
    }

    private fun onJoinClicked(fragment: JoinLoyaltyFragment, binding: FragmentJoinNowLoyaltyBinding, view: View) {
        // Clicks that arrive after the fragment is detached are ignored.
        if (fragment.isAttached()) {
            //Check if Terms Checkbox is selected
            if (!binding.cbTermsCondition.isChecked) return
            //Validate Form
            val isFormValid = nullSafe(fragment.validationForm?.validate())
            // nullSafe turns a null result, from a missing form, into an invalid form.
            if (!isFormValid) return
            //Normalize phone
            val phoneNo = PhoneNumberUtils.normalizeNumber(
                PhoneNumberUtils.normalizeNumber(
                    binding.ffvPhoneNumberFlx.text
                )
            )
            val postCode = binding.ffvAddressZipFlx.text
            val mRegisterUser =
                RegisterLoyaltyWS(phoneNo, postCode, "2.0", java.lang.Boolean.TRUE, java.lang.Boolean.TRUE)
            mRegisterUser.flxTcVersion = "1.0"
            mRegisterUser.country = RegionManagerUtils.getDefaultCountry()
            // The terms checkbox was checked above, so this opt-in is always true here.
            mRegisterUser.loyaltyFlxEmailOptIn = binding.cbTermsCondition.isChecked
            mRegisterUser.bannerEmailOptIn = binding.includeBottomSectionLoyalty.cbEmailNotification.isChecked
            // A blank spinner entry stops submission with an error dialog, after the request
            // object is built but before the progress dialog appears.
            if (binding.spinnerGender.selectedItem.toString().isBlank()) {
                fragment.showGenderErrorDialog()
                return
            }
            mRegisterUser.gender = binding.spinnerGender.selectedItem.toString()
            // The progress dialog stays up until showSubmitSuccessDialog dismisses it.
            fragment.showProgressDialogWithMessage(fragment.getString(R.string.join_flx_joining_flx))
            fragment.joinLoyaltyPresenter.onBtnSubmitClicked(mRegisterUser)
        }
    }

    /**
     * This method is used to show gender error dialog
     */
    private fun showGenderErrorDialog() {
        getValidatedActivity()?.let { showErrorDialog(getString(R.string.generic_gender_error)) }
    }

    /**
     * This method is used to handle on Submit Success Alert OK click
     */
    private fun onSubmitSuccessOk(fragment: JoinLoyaltyFragment, di: DialogInterface, i: Int) {
        // RESULT_OK with an empty intent goes to the caller before the activity is backed out.
        fragment.getValidatedActivity()?.setResult(Activity.RESULT_OK, Intent())
        fragment.onBackPressed()
    }

    /**
     * This method is called if user wants to leave that page
     */
    fun onBackPressed() {
        getValidatedActivity()?.onBackPressed()
    }

    /**
     * This method is called once the Fragment has been created; it sets up the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is not stored here; joinLoyaltyPresenter is only set through setPresenter,
        // and stays uninitialised if no application is available.
        application?.let { JoinLoyaltyPresenter(it, this) }
    }

    /**
     * This method is called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJoinNowLoyaltyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * This method is called when the view previously created by onCreateView has been detached from the fragment
     * It is called after onStop() and before onDestroy().
     */
    override fun onDestroyView() {
        // Cleared before the superclass call so the view tree is not held after it is destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Unbinds the custom tabs service when the fragment is paused.
     */
    override fun onPause() {
        // The manager is unbound on each pause and a new one is made on each resume.
        customTabsManager?.unbindService(context)
        super.onPause()
    }

    /**
     * After the user navigates to a screen, the lifecycle state is set to RESUMED and their Lifecycle observers' ON_RESUME methods are called
     */
    override fun onResume() {
        super.onResume()
        customTabsManager = CustomTabsManager()
        customTabsManager?.setupCustomTab(context)
    }

    /**
     * This method is called immediately after onCreateView view has returned, but before any saved state
     * has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys, which newInstance leaves out for blank values, read back as empty strings.
        arguments?.let {
            postalCodeDataBundle = it["ORDER_SUMMARY_POSTAL_CODE"] as String? ?: ""
            phoneDataBundle = it["ORDER_SUMMARY_PHONE_NUMBER"] as String? ?: ""
            genderBundle = it["ORDER_SUMMARY_GENDER"] as String? ?: ""
        }
        // initViews needs the argument values read first, since it prefills the fields from them.
        initViews()
    }

    /**
     * This method assigns value to presenter property
     * @param presenter is the Presenter to assign
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Any presenter not implementing JoinLoyaltyContract.Presenter makes this cast throw.
        joinLoyaltyPresenter = (presenter as JoinLoyaltyContract.Presenter)
    }

    /**
     * This method is used to show success alert
     */
    override fun showSubmitSuccessDialog() {
        dismissProgressDialog()
        showAlert(
            getString(R.string.generic_congratulations),
            getString(R.string.join_flx_congratulation_message),
            getString(R.string.generic_ok),
            DialogInterface.OnClickListener { di, i -> onSubmitSuccessOk(this, di, i) }
        )
    }

    companion object {

        /**In this method a new instance of JoinLoyaltyFragment is created with the following parameters
         * @param postalCode String which gives the postal code
         * @param phone String which gives the phone number
         * @param gender String which gives the gender
         */
        fun newInstance(postalCode: String, phone: String, gender: String): JoinLoyaltyFragment {
            val joinNowLoyaltyFragment = JoinLoyaltyFragment()
            val bundle = Bundle()
            // Blank values are left out of the arguments, so the fragment reads them back as empty
            // strings.
            if (postalCode.isNotNullOrBlank()) {
                bundle.putString("ORDER_SUMMARY_POSTAL_CODE", postalCode)
            }
            if (phone.isNotNullOrBlank()) {
                bundle.putString("ORDER_SUMMARY_PHONE_NUMBER", phone)
            }
            if (gender.isNotNullOrBlank()) {
                bundle.putString("ORDER_SUMMARY_GENDER", gender)
            }
            joinNowLoyaltyFragment.arguments = bundle
            return joinNowLoyaltyFragment
        }
    }
}
