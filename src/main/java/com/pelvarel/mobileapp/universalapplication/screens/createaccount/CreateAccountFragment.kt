/*
 * Drives the account sign-up screen: it fills a validated form from prefilled arguments, builds
 * the legal-text links, and passes the entered data to a CreateAccountContract presenter, which
 * answers through the View callbacks at the top of the class. The layout branches on isLoyalty():
 * loyalty builds show zip, phone, country and gender plus FLX terms, while other builds show the
 * VIP selector terms and an email opt-in. onViewCreated runs initForm, which must create
 * validationForm before initFLXViews and the radio listeners add or remove fields from it.
 * onResume creates the CustomTabsManager that every link and learn-more button uses, and onPause
 * unbinds it, so links only open between those two calls.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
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
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCreateAccountBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.CompleteAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.finish.FinishAccountFragment
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.almostdone.CreateAccountAlmostDoneFragment
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.success.CreateAccountSuccessFragment
import com.pelvarel.mobileapp.universalapplication.screens.resendvip.ResendVIPEmailFragment
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.webservice.models.RegisterWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.DobValidator
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.VipValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator

import java.util.HashMap

/**
 * Passive view for the sign-up flow: it collects input and hands it to the presenter, and the
 * presenter replies through onCreateAccountSuccess and the navigateTo methods.
 */
class CreateAccountFragment : BaseFragment(), CreateAccountContract.View {
    /**
     * One shared attribute map for every analytics event here; each sender clears it first so
     * attributes from an earlier event are never sent along.
     */
    private val eventAttributes = HashMap<String, String>()

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: FragmentCreateAccountBinding? = null
    /**
     * Throws if read while _binding is null, so any callback that runs after onDestroyView and
     * touches binding will fail.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only through setPresenter; onResume calls subscribe on it, so it must be set before
     * the first resume or lateinit access throws.
     */
    private lateinit var presenter: CreateAccountContract.Presenter

    /**
     * Success callback from the presenter: it saves the registered user's details to preferences
     * and then opens the success screen.
     */
    override fun onCreateAccountSuccess() {
        validatedActivity?.let {
            // Closes the progress dialog that onCreateAccountClicked opened before it called
            // createAccount.
            dismissProgressDialog()

            // Reads the registration data back from the presenter so the stored values match what
            // was actually submitted.
            val user = presenter.getRegistrationInfo()
            // The email preference key receives user.uid, so the uid here holds the account email.
            PrefManager.setStringPreference(
                it,
                "sp_user_email",
                user.uid
            )
            PrefManager.setStringPreference(
                it,
                "sp_user_dob",
                user.birthday
            )
            PrefManager.setStringPreference(
                it,
                "sp_user_first_name",
                user.firstName
            )
            PrefManager.setStringPreference(
                it,
                "sp_user_last_name",
                user.lastName
            )
            // alreadyVip is nullable, and the VIP flag is written only when it has a value; a null
            // leaves any earlier stored flag in place.
            user.alreadyVip?.let { isVip ->
                PrefManager.setBooleanPreference(
                    it,
                    "sp_user_vip_status",
                    isVip
                )
            }

            // Called last, so every preference is written before the success screen can read it.
            navigateToSuccess(user)
        }
    }

    /**
     * Presenter callback that replaces this screen with FinishAccountFragment, passing it the
     * trimmed email typed into the form.
     */
    override fun navigateToFinishAccount() {
        if (isAttached()) {
            pushFragment(
                FinishAccountFragment.newInstance(binding.ffvEmail.text?.trim().toString()),
                R.id.frame_layout_content, false, true
            )
        }
    }

    /**
     * Presenter callback that opens sign-in preset to an existing login with the typed email, then
     * finishes the host activity so Back cannot return to this form.
     */
    override fun navigateToSignIn() {
        validatedActivity?.run {

            // If ffvEmail.text is null, the safe call yields null and toString turns it into the
            // text "null", which then becomes the SSO_EMAIL extra.
            val signInIntent = Intent(this, SignInActivity::class.java).apply {
                putExtra("shouldDisplayExistingLogin", true)
                putExtra("SSO_EMAIL", binding.ffvEmail.text?.trim().toString())
            }
            this@CreateAccountFragment.startActivity(signInIntent)
            finish()
        }
    }

    /**
     * Presenter callback for an account that needs verification: it forwards the submitted
     * identity to CompleteAccountActivity and then finishes the host activity.
     */
    override fun navigateToVerifyInfo(register: RegisterWS) {
        validatedActivity?.run {

            // The extras come from the RegisterWS that the presenter passes in, not from the
            // on-screen fields, so they carry exactly what was submitted.
            val intent = Intent(this, CompleteAccountActivity::class.java).apply {
                putExtra("SSO_VERIFY_ACCOUNT_LINK", true)
                putExtra("SSO_EMAIL", register.uid)
                putExtra("SSO_FIRST_NAME", register.firstName)
                putExtra("SSO_LAST_NAME", register.lastName)
                putExtra("SSO_DATE_OF_BIRTH", register.birthday)
            }
            this@CreateAccountFragment.startActivity(intent)
            finish()
        }
    }

    /**
     * Built in initForm around the create button; initFLXViews, the radio listeners and the button
     * click all use it, so initForm must run before any of them.
     */
    private lateinit var validationForm: RequiredValidationForm

    /**
     * Recreated on every onResume and unbound in onPause, so clickable spans and learn-more
     * buttons depend on the fragment having been resumed.
     */
    private lateinit var customTabsManager: CustomTabsManager

    companion object {

        /**
         * The key under which the email goes to the success, almost-done and resend screens;
         * goToResendEmail uses the same literal "email_id".
         */
        const val BUNDLE_EMAIL_ID = "email_id"

        /**
         * Builds the fragment with prefilled contact fields; onCreate reads these same five keys
         * back.
         */
        fun newInstance(
            email: String,
            firstName: String,
            lastName: String,
            phoneNumber: String,
            postalCode: String
        ): CreateAccountFragment {
            val args = Bundle()
            val fragment = CreateAccountFragment()

            args.putString("ORDER_SUMMARY_EMAIL", email)
            args.putString("ORDER_SUMMARY_FIRST_NAME", firstName)
            args.putString("ORDER_SUMMARY_LAST_NAME", lastName)
            args.putString("ORDER_SUMMARY_PHONE_NUMBER", phoneNumber)
            args.putString("ORDER_SUMMARY_POSTAL_CODE", postalCode)

            // The values travel in the arguments Bundle, so the platform keeps them when it
            // recreates the fragment.
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Prefill values from the arguments, with "" as the default; initForm copies them into the
     * fields, and onCreateAccountClicked sends the first and last name ones to the presenter.
     */
    private var emailDataBundle: String = ""
    private var firstNameDataBundle: String = ""
    private var lastNameDataBundle: String = ""
    private var phoneDataBundle: String = ""
    private var postalCodeDataBundle: String = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument or a fragment built without newInstance gives "" here, so the
        // matching field starts empty.
        emailDataBundle = arguments?.getString("ORDER_SUMMARY_EMAIL") ?: ""
        firstNameDataBundle = arguments?.getString("ORDER_SUMMARY_FIRST_NAME") ?: ""
        lastNameDataBundle = arguments?.getString("ORDER_SUMMARY_LAST_NAME") ?: ""
        phoneDataBundle = arguments?.getString("ORDER_SUMMARY_PHONE_NUMBER") ?: ""
        postalCodeDataBundle = arguments?.getString("ORDER_SUMMARY_POSTAL_CODE") ?: ""
        
        // The presenter is built with the application and this view; nothing here keeps the
        // returned instance, so the presenter field is filled only through setPresenter.
        application?.run {
            CreateAccountPresenter(this, this@CreateAccountFragment)
        }
    }

    /**
     * Each resume subscribes the presenter, clears the VIP number field and sets up a new
     * custom-tabs connection.
     */
    override fun onResume() {
        super.onResume()
        validatedActivity?.run {
            presenter.subscribe()

            // Clearing the VIP number on every resume means a value typed before leaving the
            // screen does not survive the return.
            binding.includeSignUpVipSelectorLayout.ffvVipNumber.text = ""
            // A new manager is bound to the activity each time, and the matching unbind is in
            // onPause.
            customTabsManager = CustomTabsManager().apply { setupCustomTab(this@run) }
        }
    }

    /**
     * Closes any progress dialog and unbinds custom tabs before the superclass pause.
     */
    override fun onPause() {
        validatedActivity?.let {
            dismissProgressDialog()
            // This assumes onResume has already assigned customTabsManager; if it never ran,
            // lateinit access throws here.
            customTabsManager.unbindService(it)
        }
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root view.
        _binding = FragmentCreateAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releasing the binding before super lets the view hierarchy be collected after the view
        // is destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Wires the three VIP radio buttons so each choice updates the presenter flags, the visible
     * VIP entry layout, the validated fields and the terms text.
     */
    private fun initCheckedStateListeners() {
        validatedActivity?.run {

            binding.includeSignUpVipSelectorLayout.rbRegisterVip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Adds the SSO VIP number field to the required set only while register-VIP is
                    // selected, then revalidates so the form reflects the new requirement.
                    validationForm.add(binding.includeSignUpVipSelectorLayout.ffvVipNumberSso)
                    binding.includeSignUpVipSelectorLayout.cvEnterVipNumberLayoutSso.visibility = View.VISIBLE
                    binding.includeSignUpVipSelectorLayout.clGroupEnterVipNumber.visibility = View.GONE
                    // Revalidating right away updates the form state for the new set of fields
                    // without waiting for the next edit.
                    validationForm.validateForm()
                    presenter.setRegisterVIP(true)
                    presenter.setBecomeVIP(false)
                } else {
                    // When register-VIP is unchecked, both VIP number fields leave the validated
                    // set and their text is cleared, so a hidden number is neither checked nor
                    // kept.
                    binding.includeSignUpVipSelectorLayout.clGroupEnterVipNumber.visibility = View.GONE
                    binding.includeSignUpVipSelectorLayout.cvEnterVipNumberLayoutSso.visibility = View.GONE
                    validationForm.remove(binding.includeSignUpVipSelectorLayout.ffvVipNumber)
                    validationForm.remove(binding.includeSignUpVipSelectorLayout.ffvVipNumberSso)
                    validationForm.validateForm()
                    binding.includeSignUpVipSelectorLayout.ffvVipNumber.text = null
                    binding.includeSignUpVipSelectorLayout.ffvVipNumberSso.text = null
                }

                // Runs on both check and uncheck, so leaving register-VIP shows VIP terms until
                // another button's listener sets the text again.
                showVipTerms(true)
            }

            // Only the checked state acts; the uncheck event for this button is ignored here.
            binding.includeSignUpVipSelectorLayout.rbBecomeVip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    presenter.setRegisterVIP(false)
                    presenter.setBecomeVIP(true)
                    showVipTerms(true)
                }
            }

            // Skipping VIP clears both presenter VIP flags and switches back to the two-link terms
            // text.
            binding.includeSignUpVipSelectorLayout.rbSkipVip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    presenter.setRegisterVIP(false)
                    presenter.setBecomeVIP(false)
                    showVipTerms(false)
                }
            }
        }
    }

    /**
     * Holds the most recently built terms text from showVipTerms; each call replaces it before
     * assigning it to tvTermsOfUse.
     */
    private var spannableStringBuilder: SpannableStringBuilder? = null

    /**
     * Loyalty-only setup: shows the FLX card, zip, phone, country and gender, hides the promotions
     * and sign-up text, adds zip and phone validation, and builds the FLX terms text with links.
     */
    private fun initFLXViews() {
        validatedActivity?.run {

            binding.apply {
                llCreateAccountFlxCardView.visibility = View.VISIBLE
                llCreateAccountFlxBottomSheet.visibility = View.VISIBLE
                ffvAddressZip.visibility = View.VISIBLE
                ffvPhoneNumber.visibility = View.VISIBLE

                cbPromotions.visibility = View.GONE
                llSignUpTextEntry.visibility = View.GONE
                includeLayoutCreateAccountBannerLoyalty.btnFlxLearnMore.setOnClickListener {
                    onFLXLearnMoreClicked()
                }
                // Zip and phone validators use the default country's ISO code, so a regional
                // format is checked against that country.
                ffvAddressZip.addValidator(ZipCodeValidator(this@run, getString(R.string.generic_zip_code_field_name), RegionManagerUtils.getDefaultCountry().isocode.ifNull()))
                ffvPhoneNumber.addValidator(PhoneValidator(this@run, getString(R.string.generic_phone_number_field_name), RegionManagerUtils.getDefaultCountry().isocode.ifNull()))
                // Zip and phone become required only in loyalty builds; the non-loyalty branch of
                // initForm removes them again.
                validationForm.add(ffvAddressZip)
                validationForm.add(ffvPhoneNumber)
                validationForm.validateForm()

                // Labels are fetched separately so the same strings can be found inside the
                // formatted text and used as span bounds.
                val loyaltyTermsLabel = getString(R.string.generic_general_membership_rules)
                val termsLabel = getString(R.string.generic_terms_of_use)
                val privacyLabel = getString(R.string.generic_privacy_policy)
                var stringTermsOfUse = getString(R.string.create_account_terms)
                val resultText = stringTermsOfUse.formatWithMap(
                    mapOf("termsOfUse" to termsLabel,
                        "privacyStatement" to privacyLabel)
                )

                val flxTermsLabel = getString(R.string.generic_terms_and_conditions)
                val europePrivacyLabel = getString(R.string.create_account_europe_privacy_policy)
                // Links come from HelpURL and need the activity context, so they are resolved
                // inside this run block.
                val termsOfUseLink = HelpURL.getTermsOfUse(this@run)
                val privacyLink = HelpURL.getPrivacyPolicy(this@run)

                ffvCountry.visibility = View.VISIBLE
                clgGender.visibility = View.VISIBLE
                ffvCountry.text = RegionManagerUtils.getDefaultCountry().name
                includeLayoutBottomSectionLoyalty.tvTitle.visibility = View.GONE
                includeLayoutBottomSectionLoyalty.tvSignUpDescription.visibility = View.GONE
                tvTermsOfUse.visibility = View.GONE
                // The banner email notification starts unchecked; onCreateAccountClicked later
                // sends its state to the presenter.
                includeLayoutBottomSectionLoyalty.cbEmailNotification.isChecked = false

                val europeText = getString(R.string.create_account_europe_terms_checkbox)
                val resultEuropeText = europeText.formatWithMap(
                    mapOf("termsCondition" to termsLabel,
                        "FLPrivacyPolicy" to privacyLabel)
                )
                // Spans need exact offsets, so each label must appear word for word in the
                // formatted text; indexOf takes its first occurrence, and a missing label gives
                // -1, which setSpan rejects.
                val spannableEuropeBuilder = SpannableStringBuilder(resultEuropeText)

                spannableEuropeBuilder.setSpan(
                    getClickableSpan(termsLabel, termsOfUseLink),
                    resultEuropeText.indexOf(termsLabel),
                    resultEuropeText.indexOf(termsLabel) + (termsLabel.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableEuropeBuilder.setSpan(
                    getClickableSpan(privacyLabel, privacyLink),
                    resultEuropeText.indexOf(privacyLabel),
                    resultEuropeText.indexOf(privacyLabel) + (privacyLabel.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // LinkMovementMethod is what passes taps on the spans to ClickableSpan.onClick;
                // without it the links would only be styled text.
                tvTermsCondition.text = spannableEuropeBuilder
                tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()

                // The app name fills the bannerName placeholder in the notification checkbox
                // label.
                val loyaltyText = getString(R.string.create_account_flx_checkbox_email_notification)
                includeLayoutBottomSectionLoyalty.cbEmailNotification.text = loyaltyText.formatWithMap(
                    mapOf("bannerName" to getString(R.string.app_name))
                )

                // The FLX wording uses the FLX terms label and the European privacy label, but it
                // links them to the same terms and privacy URLs as above.
                val loyaltyFlxText = getString(R.string.create_account_europe_terms_checkbox_flx)
                val resultFlxText = loyaltyFlxText.formatWithMap(
                    mapOf("termsCondition" to flxTermsLabel,
                        "FLPrivacyPolicy" to europePrivacyLabel)
                )
                val spannableFlxBuilder = SpannableStringBuilder(resultFlxText)

                spannableFlxBuilder.setSpan(
                    getClickableSpan(flxTermsLabel, termsOfUseLink),
                    resultFlxText.indexOf(flxTermsLabel),
                    resultFlxText.indexOf(flxTermsLabel) + (flxTermsLabel.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableFlxBuilder.setSpan(
                    getClickableSpan(europePrivacyLabel, privacyLink),
                    resultFlxText.indexOf(europePrivacyLabel),
                    resultFlxText.indexOf(europePrivacyLabel) + (europePrivacyLabel.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // This assignment replaces the European text set above, so the FLX wording is the
                // text the view shows.
                tvTermsCondition.text = spannableFlxBuilder
                tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()

                // Shows the required-fields notice that goes with the extra loyalty fields.
                tvViewCreateAccountRequiredFields.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the whole form once per view: prefills fields, attaches validators, creates
     * validationForm, branches on isLoyalty(), and wires every button.
     */
    private fun initForm() {
        validatedActivity?.run {

            binding.apply {

                // Copies the newInstance prefill into the fields before validators are attached.
                ffvEmail.text = emailDataBundle
                ffvFirstName.text = firstNameDataBundle
                ffvLastName.text = lastNameDataBundle
                ffvPhoneNumber.text = phoneDataBundle
                ffvAddressZip.text = postalCodeDataBundle

                // Repeats the phone and zip prefill for loyalty builds; the values are the same
                // ones set just above.
                if (isLoyalty()) {
                    ffvPhoneNumber.text = phoneDataBundle
                    ffvAddressZip.text = postalCodeDataBundle
                }

                // Validators are attached per field, while the RequiredValidationForm below
                // decides which fields count for submission.
                ffvEmail.addValidator(EmailValidator(this@run))
                ffvDob.addValidator(DobValidator(this@run))
                ffvFirstName.addValidator(
                    NameValidator(
                        this@run,
                        getString(R.string.generic_first_name_field_name)
                    )
                )
                ffvLastName.addValidator(
                    NameValidator(
                        this@run,
                        getString(R.string.generic_last_name_field_name)
                    )
                )

                // The form takes the create button and starts with the five fields that every
                // build requires; zip, phone and VIP numbers are added or removed later depending
                // on mode.
                validationForm = RequiredValidationForm(btnCreateAccount).apply {
                    add(ffvFirstName)
                    add(ffvLastName)
                    add(ffvEmail)
                    add(ffvDob)
                    add(ffvPassword)
                }

                // On focus the date-of-birth hint switches to the focused wording, and it switches
                // back on blur.
                ffvDob.setOnFocusChangeListener { _, hasFocus ->
                    ffvDob.setHint(
                        if (hasFocus) {
                            R.string.generic_dob_focused
                        } else {
                            R.string.generic_dob
                        }
                    )
                    // When focused, the accessibility description is set both through
                    // setContentDescription and through updateContentDescription, with the same
                    // text.
                    if (hasFocus) {
                        ffvDob.setContentDescription(getString(R.string.generic_dob_focused_a11y))
                    }
                    if (hasFocus) {
                        val focusedText = getString(R.string.generic_dob_focused_a11y)
                        ffvDob.updateContentDescription(focusedText)
                    }
                }

                // initFLXViews adds zip and phone to validationForm, so it has to run after
                // validationForm is created above.
                if (isLoyalty()) {
                    initFLXViews()
                } else {
                    // Non-loyalty builds start with the standard two-link terms, hide the
                    // loyalty-only fields and take zip and phone out of validation.
                    showVipTerms(false)
                    binding.apply {
                        llCreateAccountFlxCardView.visibility = View.GONE
                        llCreateAccountFlxBottomSheet.visibility = View.GONE
                        ffvAddressZip.visibility = View.GONE
                        ffvPhoneNumber.visibility = View.GONE
                        tvTermsOfUse.visibility = View.VISIBLE
                        validationForm.remove(ffvAddressZip)
                        validationForm.remove(ffvPhoneNumber)

                        validationForm.validateForm()
                    }
                }

                // Non-loyalty builds also get the European terms checkbox text and a visible email
                // opt-in checkbox labelled with the app name.
                if (!isLoyalty()) {
                    val termsOfUse = getString(R.string.generic_terms_of_use)
                    val privacy = getString(R.string.generic_privacy_policy)
                    val termsOfUseLink = HelpURL.getTermsOfUse(this@run)
                    val privacyLink = HelpURL.getPrivacyPolicy(this@run)

                    val string = getString(R.string.create_account_europe_terms_checkbox)
                    val resultString = string.formatWithMap(
                        mapOf("termsCondition" to termsOfUse,
                            "FLPrivacyPolicy" to privacy)
                    )

                    // Same span rule as the loyalty text: both labels must occur in resultString
                    // or setSpan receives -1.
                    val spannableBuilder = SpannableStringBuilder(resultString)

                    spannableBuilder.setSpan(
                        getClickableSpan(termsOfUse, termsOfUseLink),
                        resultString.indexOf(termsOfUse),
                        resultString.indexOf(termsOfUse) + (termsOfUse.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableBuilder.setSpan(
                        getClickableSpan(privacy, privacyLink),
                        resultString.indexOf(privacy),
                        resultString.indexOf(privacy) + (privacy.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    tvTermsCondition.text = spannableBuilder
                    tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()

                    cbOptInEmail.visibility = View.VISIBLE
                    val loyaltyText =
                        getString(R.string.create_account_flx_checkbox_email_notification)
                    cbOptInEmail.text = loyaltyText.formatWithMap(
                        mapOf("bannerName" to getString(R.string.app_name))
                    )
                }

                // SSO view setup and the radio listeners come after the form exists, since the
                // listeners add and remove fields from validationForm.
                initSSOViews()
                initCheckedStateListeners()
                // A tap submits only when validation passes and the terms checkbox is ticked; if
                // either fails, nothing happens.
                btnCreateAccount.setOnClickListener {
                    validatedActivity?.run {
                        if (validationForm.validate()) {
                            if (cbTermsCondition.isChecked) {
                                onCreateAccountClicked()
                            }
                        }
                    }
                }

                // The VIP selector's help, phone and resend buttons open the membership rules, the
                // customer-service dial prompt and the resend-email screen.
                binding.includeSignUpVipSelectorLayout.buttonVipSelectorHelpLink.setOnClickListener {
                    onLearnMoreClicked()
                }

                binding.includeSignUpVipSelectorLayout.btnVipHelpNumber.setOnClickListener {
                    callStoreHelp()
                }

                binding.includeSignUpVipSelectorLayout.btnResendEmail.setOnClickListener {
                    goToResendEmail()
                }

                btnSignIn.setOnClickListener {
                    navigateToSignInFragment()
                }

                // Always shows the terms block and the country info, in every mode.
                validatedActivity?.run {
                    llTermsConditions.visibility = View.VISIBLE
                    tvCountrySelectionInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Hides the SSO intro text and sets the already-have-account label.
     */
    private fun initSSOViews() {
        validatedActivity?.run {
            binding.apply {

                tvSsoCreateAccountText.visibility = View.GONE
                tvAlreadyHaveAccount.text = getString(R.string.create_account_already_have_account)
            }
        }
    }

    /**
     * Maps the selected VIP radio to the analytics value; become-VIP is checked first, and when
     * neither become nor register is selected the result is SKIP_VIP.
     */
    private fun getVipAttribute(): String {
        return when {
            binding.includeSignUpVipSelectorLayout.rbBecomeVip.isChecked -> "JOIN_VIP"
            binding.includeSignUpVipSelectorLayout.rbRegisterVip.isChecked -> "REGISTER_VIP"
            else -> "SKIP_VIP"
        }
    }

    /**
     * Opens sign-in without extras and, unlike navigateToSignIn, leaves this activity running.
     */
    private fun navigateToSignInFragment() {
        validatedActivity?.let {
            it.startActivity(Intent(it, SignInActivity::class.java))
        }
    }

    /**
     * Tracks the create-account event with the VIP choice, then shows the success screen with the
     * account uid as its email argument.
     */
    private fun navigateToSuccess(ws: RegisterWS) {
        validatedActivity?.run {
            val nextFragment = CreateAccountSuccessFragment()
            eventAttributes.clear()
            eventAttributes["attr-vip-create-account"] = getVipAttribute()
            AppAnalytics.getInstance(this).run {
                trackEvent("button-create-account", eventAttributes)
            }
            val args = Bundle()
            // The uid is passed under BUNDLE_EMAIL_ID, matching how onCreateAccountSuccess treats
            // the uid as the email.
            args.putString(BUNDLE_EMAIL_ID, ws.uid)
            nextFragment.arguments = args
            // The success screen goes into fcv_content, while the other pushes here use
            // frame_layout_content.
            pushFragment(nextFragment, R.id.fcv_content, true, true)
        }
    }

    /**
     * Same analytics and arguments as navigateToSuccess, but it shows the almost-done screen in
     * frame_layout_content.
     */
    private fun navigateToAlmostDone(ws: RegisterWS) {
        validatedActivity?.run {
            val nextFragment = CreateAccountAlmostDoneFragment()
            eventAttributes.clear()
            eventAttributes["attr-vip-create-account"] = getVipAttribute()
            AppAnalytics.getInstance(this).run {
                trackEvent("button-create-account", eventAttributes)
            }
            val args = Bundle()
            args.putString(BUNDLE_EMAIL_ID, ws.uid)
            nextFragment.arguments = args
            pushFragment(nextFragment, R.id.frame_layout_content, true, true)
        }
    }

    /**
     * Opens the resend-VIP-email screen, prefilling the email only when the field has non-blank
     * text.
     */
    private fun goToResendEmail() {
        if (isAttached()) {
            val nextFragment = ResendVIPEmailFragment()

            // With a blank email no arguments are set, so the resend screen starts without an
            // email.
            if (binding.ffvEmail.text.isNotNullOrBlank()) {
                // Set args
                val args = Bundle()
                args.putString("email_id", binding.ffvEmail.text)
                nextFragment.arguments = args
            }

            pushFragment(nextFragment, R.id.frame_layout_content, true, true)
        }
    }

    /**
     * Collects the form into the presenter and starts account creation; loyalty builds also
     * require a gender choice before anything is sent.
     */
    private fun onCreateAccountClicked() {
        validatedActivity?.run {

            binding.apply {
                // Logs whether promotional emails were accepted before any presenter calls; the
                // event is sent even if the gender check below stops submission.
                eventAttributes.clear()
                eventAttributes["attr-receive-promotional-emails"] = cbPromotions.isChecked.toString()
                AppAnalytics.getInstance(this@run).run {
                    trackEvent("button-continue-create-account", eventAttributes)
                }
                // The entered date is converted to MMDDYYYY form for the presenter; the result is
                // passed through ifNull when handed over.
                val dob = TimeUtils.getMMDDYYYYDateFormat(ffvDob.text?.trim().toString())

                // The click handler already requires this box, so the terms flag is set to true
                // here and never explicitly to false.
                if (binding.cbTermsCondition.isChecked) {
                    presenter.setTermsAndCondition(true)
                }

                if (isLoyalty()) {
                    // The FLX email opt-in is set twice in this branch; the later call with
                    // cbTermsCondition's state comes last.
                    presenter.setLoyaltyFlxEmailOptIn(true)
                    presenter.setBannerEmailOptIn(includeLayoutBottomSectionLoyalty.cbEmailNotification.isChecked)
                    presenter.setFlxTcVersion("1.0")
                    presenter.setCountry(RegionManagerUtils.getDefaultCountry())
                    presenter.setLoyaltyFlxEmailOptIn(cbTermsCondition.isChecked)
                    presenter.setLoyaltyStatus(true)
                    // The loyalty form of the call adds the promotions flag, the phone normalized
                    // by PhoneNumberUtils, for example "(555) 123-4567" to "5551234567", and the
                    // trimmed zip.
                    presenter.setInitialRegistrationInfo(
                        ffvEmail.text?.trim().toString(),
                        ffvPassword.text?.trim().toString(),
                        dob.ifNull(), firstNameDataBundle,
                        lastNameDataBundle,
                        cbPromotions.isChecked,
                        PhoneNumberUtils.normalizeNumber(ffvPhoneNumber.text),
                        ffvAddressZip.text?.trim().toString())
                } else {
                    // Outside loyalty, the six-argument form adds the promotions flag when
                    // FEATURE_VIP is on; otherwise only the five core values are sent.
                    if (BuildConfig.FEATURE_VIP && !isLoyalty()) {
                        presenter.setInitialRegistrationInfo(
                            ffvEmail.text?.trim().toString(),
                            ffvPassword.text?.trim().toString(),
                            dob.ifNull(),
                            firstNameDataBundle,
                            lastNameDataBundle,
                            cbPromotions.isChecked)
                    } else {
                        presenter.setInitialRegistrationInfo(
                            ffvEmail.text?.trim().toString(),
                            ffvPassword.text?.trim().toString(),
                            dob.ifNull(),
                            firstNameDataBundle,
                            lastNameDataBundle)
                    }
                }

                // Names from the bundle go in through setInitialRegistrationInfo, and the typed
                // names follow through these setters, which run after it.
                presenter.setFirstName(ffvFirstName.text)
                presenter.setLastName(ffvLastName.text)

                // Both VIP number fields are passed in turn, with the SSO field's value sent last.
                presenter.setVipNumber(includeSignUpVipSelectorLayout.ffvVipNumber.text)
                presenter.setVipNumber(includeSignUpVipSelectorLayout.ffvVipNumberSso.text)
                presenter.setCountry(RegionManagerUtils.getDefaultCountry())

                // The non-FLX email opt-in checkbox is shown only outside loyalty, so only then is
                // its state sent.
                if (!isLoyalty()) {
                    presenter.setFLEUNonFLXEmailOptIn(binding.cbOptInEmail.isChecked)
                }

                if (isLoyalty()) {
                    // In loyalty builds a blank spinner selection shows an error and stops there,
                    // with no progress dialog and no createAccount call.
                    if (binding.spinnerGender.selectedItem.toString().isBlank()) {
                        showGenderErrorDialog()
                    } else {
                        presenter.setGender(binding.spinnerGender.selectedItem.toString())
                        // The progress dialog opened here is closed by onCreateAccountSuccess or
                        // by onPause.
                        showProgressDialogWithMessage(context?.getString(R.string.create_account_creating))
                        presenter.createAccount()
                    }
                } else {

                    showProgressDialogWithMessage(context?.getString(R.string.create_account_creating))
                    presenter.createAccount()
                }
            }
        }
    }

    /**
     * Opens the FLX learn-more page in a custom tab; the URL is the web service base, the
     * learn-more path, then "lang" followed by the locale code for the manifest site id.
     */
    private fun onFLXLearnMoreClicked() {
        validatedActivity?.let {
            val url = "${WebService.getBaseUrl(it)}${getString(R.string.url_learn_more)}lang${LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(it))}"
            val title = getString(R.string.generic_loyalty_welcome_to_flx_title)
            customTabsManager.showUrl(it, url, title)
        }
    }

    /**
     * Shows the gender-required message through the base error dialog.
     */
    private fun showGenderErrorDialog() {
        validatedActivity?.run {
            val title = getString(R.string.generic_gender_error)
            showErrorDialog(title)
        }
    }

    /**
     * Opens the VIP membership rules in a custom tab, titled with the same rules string.
     */
    private fun onLearnMoreClicked() {
        validatedActivity?.let {
            val urlVipMembership = HelpURL.getVipMembershipRules(it)
            val title = getString(R.string.vip_membership_rules)
            customTabsManager.showUrl(it, urlVipMembership, title)
        }
    }

    /**
     * All form setup waits until the view and binding exist, then runs once per created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initForm()
    }

    /**
     * Builds a link span that opens the URL in a custom tab titled with the link text, styled
     * bold, accent-coloured and without underline.
     */
    private fun getClickableSpan(clickableText: String, link: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Uses customTabsManager at tap time, so the fragment must be between onResume and
                // onPause for the tap to work.
                customTabsManager.showUrl(context, link, clickableText)
            }

            /**
             * Overrides the default link styling without calling super; when validatedActivity is
             * null the paint is left unchanged.
             */
            override fun updateDrawState(ds: TextPaint) {
                validatedActivity?.let {
                    ds.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                    ds.color = ContextCompat.getColor(it, R.color.borderless_button_accent)
                    ds.isUnderlineText = false
                }
            }
        }
    }

    /**
     * Attaches the VIP number validator to both VIP number fields.
     */
    private fun initVIPForm() {
        validatedActivity?.run {
            binding.apply {
                includeSignUpVipSelectorLayout.ffvVipNumber.addValidator(VipValidator(this@run))
                includeSignUpVipSelectorLayout.ffvVipNumberSso.addValidator(VipValidator(this@run))
            }

        }
    }

    /**
     * Rebuilds tvTermsOfUse: true gives the three-link VIP text, with membership rules, terms and
     * privacy, and false gives the two-link terms and privacy text.
     */
    private fun showVipTerms(showVipTerms: Boolean) {
        validatedActivity?.run {
            binding.apply {
                val loyaltyTermsLabel = getString(R.string.vip_membership_rules)
                val termsLabel = getString(R.string.generic_terms_of_use)
                val privacyLabel = getString(R.string.generic_privacy_policy)
                // Both branches replace spannableStringBuilder, so the text assigned at the end is
                // always the one built in this call.
                if (showVipTerms) {
                    var stringTermsOfUse = getString(R.string.create_account_terms_vip)
                    val resultText = stringTermsOfUse.formatWithMap(
                        mapOf("vipMemberRules" to loyaltyTermsLabel,
                            "termsOfUse" to termsLabel,
                            "privacyStatement" to privacyLabel)
                    )
                    spannableStringBuilder = SpannableStringBuilder(resultText)

                    // Each label must occur in resultText; its first occurrence is the one that
                    // becomes a link.
                    spannableStringBuilder?.setSpan(
                        getClickableSpan(loyaltyTermsLabel, HelpURL.getVipMembershipRules(this@run)),
                        resultText.indexOf(loyaltyTermsLabel),
                        resultText.indexOf(loyaltyTermsLabel) + (loyaltyTermsLabel.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableStringBuilder?.setSpan(
                        getClickableSpan(termsLabel, HelpURL.getTermsOfUse(this@run)),
                        resultText.indexOf(termsLabel),
                        resultText.indexOf(termsLabel) + (termsLabel.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder?.setSpan(
                        getClickableSpan(privacyLabel, HelpURL.getPrivacyPolicy(this@run)),
                        resultText.indexOf(privacyLabel),
                        resultText.indexOf(privacyLabel) + (privacyLabel.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    var stringTermsOfUse = getString(R.string.create_account_terms)
                    val resultText = stringTermsOfUse.formatWithMap(
                        mapOf("termsOfUse" to termsLabel,
                            "privacyStatement" to privacyLabel)
                    )
                    spannableStringBuilder = SpannableStringBuilder(resultText)

                    spannableStringBuilder?.setSpan(
                        getClickableSpan(termsLabel, HelpURL.getTermsOfUse(this@run)),
                        resultText.indexOf(termsLabel),
                        resultText.indexOf(termsLabel) + (termsLabel.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder?.setSpan(
                        getClickableSpan(privacyLabel, HelpURL.getPrivacyPolicy(this@run)),
                        resultText.indexOf(privacyLabel),
                        resultText.indexOf(privacyLabel) + (privacyLabel.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // The movement method is set before the text so taps on the new spans are handled
                // as soon as the text appears.
                tvTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
                tvTermsOfUse.text = spannableStringBuilder
            }
        }
    }
    /**
     * Prepares the VIP variant: VIP terms, promotions on and visible, fields prefilled from the
     * presenter, and a radio button chosen from the stored VIP flags.
     */
    private fun initVIPViews() {
        validatedActivity?.run {
            binding.apply {
                showVipTerms(true)
                tvTermsOfUse.visibility = View.VISIBLE
                cbPromotions.isChecked = true

                // Reads back what the presenter already holds so a returning user sees their
                // earlier entries.
                val user = presenter.getRegistrationInfo()
                val firstName = user.firstName
                val lastName = user.lastName
                val vipNumber = user.vipNumber

                // The names and VIP number are prefilled only when all three are non-null; if any
                // is missing, none of them are filled.
                if (firstName != null && lastName != null && vipNumber != null) {
                    ffvFirstName.text = firstName
                    ffvLastName.text = lastName
                    includeSignUpVipSelectorLayout.ffvVipNumber.text = vipNumber
                    includeSignUpVipSelectorLayout.ffvVipNumberSso.text = vipNumber
                }

                cbPromotions.visibility = View.VISIBLE
                llSignUpTextEntry.visibility = View.VISIBLE
                // Presenter flags are set to become-VIP before the radios change; changing
                // isChecked then fires the listeners from initCheckedStateListeners, which set the
                // flags again for the chosen button.
                presenter.setRegisterVIP(false)
                presenter.setBecomeVIP(true)

                // wantToBeVip takes priority over alreadyVip, and when neither is true the default
                // is become-VIP.
                if (user.wantToBeVip.nullSafe()) {
                    includeSignUpVipSelectorLayout.rbBecomeVip.isChecked = true
                    includeSignUpVipSelectorLayout.rbRegisterVip.isChecked = false
                    includeSignUpVipSelectorLayout.rbSkipVip.isChecked = false
                } else if (user.alreadyVip.nullSafe()) {
                    includeSignUpVipSelectorLayout.rbBecomeVip.isChecked = false
                    includeSignUpVipSelectorLayout.rbRegisterVip.isChecked = true
                    includeSignUpVipSelectorLayout.rbSkipVip.isChecked = false
                } else {
                    includeSignUpVipSelectorLayout.rbBecomeVip.isChecked = true
                    includeSignUpVipSelectorLayout.rbRegisterVip.isChecked = false
                    includeSignUpVipSelectorLayout.rbSkipVip.isChecked = false
                }
            }
        }
    }

    /**
     * Receives the presenter through the base contract; the cast throws ClassCastException if it
     * is not a CreateAccountContract.Presenter.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as CreateAccountContract.Presenter
    }


    /**
     * Asks before dialing customer service; Yes opens the dialer with the number and logs an
     * analytics event, and No only dismisses the dialog.
     */
    private fun callStoreHelp() {
        validatedActivity?.run {
            showAlert(
                getString(R.string.vip_call_customer_service_question),
                getString(R.string.generic_customer_service_number),
                getString(R.string.generic_yes),
                DialogInterface.OnClickListener { _, _ ->
                    Intent(Intent.ACTION_DIAL).apply {
                        // ACTION_DIAL only fills in the dialer, so no call starts without the user
                        // and no call permission is needed.
                        data = Uri.parse("tel:${getString(R.string.generic_customer_service_number)}")
                        // The event is tracked inside the Yes handler, so it counts only confirmed
                        // dial attempts.
                        AppAnalytics.getInstance(this@run).run { trackEvent("event178") }
                        this@CreateAccountFragment.startActivity(this)
                    }
                },
                getString(R.string.generic_no),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        }
    }
}
