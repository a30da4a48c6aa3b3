/*
 * Shows a prefilled form for finishing a loyalty account merge and hands the entered values to a
 * presenter. onViewCreated copies string arguments into the *DataBundle fields and then calls
 * initForm, which fills the fields and wires up validators, the terms link and the buttons. A
 * click on the merge button runs validation and the terms check, then passes the values to the
 * presenter and starts mergeCompleteAccount; the presenter later calls back
 * navigationToMergeSuccess or callCustomerService. The presenter field is assigned only in
 * setPresenter, which must have run before onResume calls subscribe, or the lateinit access
 * throws.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.completeaccount

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentLoyaltyMergeCompleteAccountBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.success.LoyaltyMergeSuccessFragment
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.customerServiceDialogIntent
import com.pelvarel.mobileapp.universalapplication.utils.customerServiceNumber
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.DobValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator

class LoyaltyMergeCompleteAccountFragment : BaseFragment(), LoyaltyMergeCompleteAccountContract.View {

    companion object {
        /**
         * Creates new instance of LoyaltyMergeCompleteAccountFragment with dataBundle
         */
        fun newInstance(bundle: Bundle?): LoyaltyMergeCompleteAccountFragment {
            return LoyaltyMergeCompleteAccountFragment().apply {
                // A null bundle is accepted; every prefilled field then starts empty, because
                // onViewCreated skips the reads.
                this.arguments = bundle
            }
        }
    }

    /**
     * These fields hold the argument values read in onViewCreated and are only read back by
     * initForm; each defaults to "" when its key is absent.
     */
    private var emailDataBundle = ""
    private var firstNameDataBundle = ""
    private var lastNameDataBundle = ""
    private var phoneDataBundle = ""
    private var postalCodeDataBundle = ""
    private var dateOfBirthDataBundle = ""

    /**
     * Never reassigned in this class, so every merge request sends true.
     */
    private var loyaltyStatus = true

    private var _binding: FragmentLoyaltyMergeCompleteAccountBinding? = null
    /**
     * The !! throws if this is used before onCreateView or after onDestroyView, so use binding
     * only while the view exists.
     */
    private val binding
        get() = _binding!!

    private lateinit var validationForm: RequiredValidationForm

    private lateinit var customTabsManager: CustomTabsManager
    /**
     * Built in initForm and assigned to the terms checkbox text.
     */
    private var spannableStringBuilder: SpannableStringBuilder? = null

    private lateinit var presenter: LoyaltyMergeCompleteAccountContract.Presenter

    /**
     * Builds the link span for the terms text. A click opens the URL through customTabsManager,
     * which onResume sets up, so clicks are only expected while the fragment is resumed.
     */
    private fun getTermsClickableSpan(title: String, clickableStringURL: String): ClickableSpan {
        return object : ClickableSpan() {

            override fun onClick(textView: View) {
                customTabsManager.showUrl(context, clickableStringURL, title)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // The colour lookup needs the activity, so styling is skipped while detached and
                // the default link paint stays.
                if (isAttached()) {
                    textPaint.apply {
                        typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                        activity?.let { color = ContextCompat.getColor(it, R.color.borderless_button_accent) }
                        isUnderlineText = false
                    }
                }
            }
        }
    }

    private fun initForm() {
        validatedActivity?.run {
            binding.apply {

                ffvEmail.setText(emailDataBundle)
                ffvFirstName.setText(firstNameDataBundle)
                ffvLastName.setText(lastNameDataBundle)
                ffvPhoneNumber.setText(phoneDataBundle)
                ffvAddressZip.setText(postalCodeDataBundle)
                ffvDob.setText(dateOfBirthDataBundle)
                // The date of birth is shown read-only. It gets a validator below but is not added
                // to the required form, so validate() checks only the four fields added there.
                ffvDob.isEnabled = false

                val termsOfUse = getString(R.string.generic_terms_conditions)
                val termsOfUseInfo = getString(R.string.loyalty_merge_complete_account_terms_of_use)
                // The resource text must contain the literal token "termsOfUse". The span range
                // below is the first occurrence of the localized title, so without the token
                // indexOf returns -1 and the span start becomes negative.
                val termsOfUseInfoSpannable = termsOfUseInfo.replace("termsOfUse", termsOfUse)
                spannableStringBuilder = SpannableStringBuilder(termsOfUseInfoSpannable)
                spannableStringBuilder?.setSpan(getTermsClickableSpan(termsOfUse, HelpURL.getTermsOfUse(this@run)),
                        termsOfUseInfoSpannable.indexOf(termsOfUse), termsOfUseInfoSpannable.indexOf(termsOfUse) + termsOfUse.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // LinkMovementMethod is needed so taps on the ClickableSpan reach onClick instead
                // of only toggling the checkbox.
                cbTermsCondition.movementMethod = LinkMovementMethod.getInstance()
                cbTermsCondition.text = spannableStringBuilder
                // customer service
                btnCallCustomerService.contentDescription =
                        getString(R.string.generic_customer_service_number).replace("[-]".toRegex(), "")
                        .replace("", " ")
                // The content description set just above removes dashes and then puts a space
                // around every character. For example, "1-800" becomes " 1 8 0 0 ".
                btnCallCustomerService.setOnClickListener { callCustomerService() }

                ffvFirstName.addValidator(NameValidator(this@run, getString(R.string.generic_first_name_field_name)))
                ffvLastName.addValidator(NameValidator(this@run, getString(R.string.generic_last_name_field_name)))
                ffvAddressZip.addValidator(ZipCodeValidator(this@run, getString(R.string.generic_zip_code_field_name), "US"))
                ffvPhoneNumber.addValidator(PhoneValidator(this@run, getString(R.string.generic_phone_number_field_name), "US"))
                ffvDob.addValidator(DobValidator(this@run))


                validationForm = RequiredValidationForm(buttonMergeCompleteAccount)
                validationForm.apply {
                    this.add(ffvFirstName)
                    this.add(ffvLastName)
                    this.add(ffvPhoneNumber)
                    this.add(ffvAddressZip)
                }

                // Swaps the hint on each focus change, but updates the content description only
                // when focus is gained; losing focus leaves the focused description in place.
                ffvDob.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    ffvDob.setHint(if (hasFocus) R.string.generic_dob_focused else R.string.generic_dob)
                    if (hasFocus) ffvDob.contentDescription = getString(R.string.generic_dob_focused_a11y)
                    if (hasFocus) ffvDob.updateContentDescription(getString(R.string.generic_dob_focused_a11y))
                }

                buttonMergeCompleteAccount.setOnClickListener { onMergeCompleteAccountClicked() }

            }
        }
    }

    private fun initToolBar() {
        val toolbar = binding.includeAppBar.toolbar.toolbar.apply {
            this.setNavigationIcon(R.drawable.ic_arrow_back_primary_24dp)
            navigationContentDescription = getString(R.string.generic_navigate_up_a11y)

            title = getString(R.string.generic_confirm_title)
            baseActivity?.setSupportActionBar(this)
            baseActivity?.supportActionBar?.setDisplayShowHomeEnabled(true)
            baseActivity?.supportActionBar?.setHomeButtonEnabled(true)
            baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener { baseActivity?.onBackPressed() }
        }

    }

    private fun isTermsConditionsChecked(): Boolean {
        // Shows an error alert as a side effect and returns false when the checkbox is unticked.
        return when {
            !binding.cbTermsCondition.isChecked -> {
                showAlert(null, getString(R.string.loyalty_merge_accept_terms_message),
                        getString(R.string.generic_ok), R.style.AlertErrorRedeemDialogTheme)
                false
            }
            else -> true
        }
    }

    private fun onMergeCompleteAccountClicked() {
        binding.apply {
            // Guards against a click that arrives after the fragment has detached.
            if (!isAttached()) return
            // Because && short-circuits, the terms alert appears only when the field validation
            // has already passed.
            if (validationForm.validate() && isTermsConditionsChecked()) {
                presenter.apply {
                    setInitialRegistrationInfo(
                            ffvFirstName.text.toString(),
                            ffvLastName.text.toString(),
                            ffvDob.text.toString(),
                            ffvPhoneNumber.text.toString(),
                            ffvAddressZip.text.toString(),
                            "2.0",
                            loyaltyStatus
                    )
                    setLoyaltyFlxEmailOptIn(cbEmailNotificationFlx.isChecked)
                    // The progress dialog is shown before the merge starts; in this class it is
                    // dismissed only in onPause.
                    showProgressDialogWithMessage(getString(R.string.loyalty_merge_screen_progress_dialog_message))
                    mergeCompleteAccount()
                }
            }
        }
    }

    /**
     * Asks for confirmation first. "Yes" starts the dial intent from this fragment, and "No" only
     * dismisses the dialog.
     */
    override fun callCustomerService() {
        validatedActivity?.run {
            val number = customerServiceNumber(this)
            val intent = customerServiceDialogIntent(number)
            showAlert(getString(R.string.vip_call_customer_service_question),
                    number,
                getString(R.string.generic_yes),
                DialogInterface.OnClickListener { _, _ ->
                    this@LoyaltyMergeCompleteAccountFragment.startActivity(intent)
                },
                getString(R.string.generic_no),
                DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
            )
        }
    }

    override fun navigationToMergeSuccess() {
        // Replaces the content frame with the success screen.
        pushFragment(LoyaltyMergeSuccessFragment.newInstance(), R.id.frame_layout_content, true, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is constructed with the application and this view, and the result is not
        // kept here. If application is null, none is created, and the lateinit presenter fails at
        // onResume.
        application?.run {
            LoyaltyMergeCompleteAccountPresenter(this, this@LoyaltyMergeCompleteAccountFragment)
        }
        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentLoyaltyMergeCompleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding here lets the view hierarchy be released while the fragment instance
     * lives on.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Dismisses any merge progress dialog that is still open when the screen leaves the
        // foreground.
        dismissProgressDialog()
        // onPause always follows onResume, so the lateinit manager is initialized by the time it
        // is unbound here.
        customTabsManager.unbindService(context)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
        // A new manager is created and set up on every resume, pairing with the unbind in onPause.
        customTabsManager = CustomTabsManager().also { it.setupCustomTab(context) }

        validatedActivity?.run {
            AppAnalytics.getInstance(this@run).trackPageView("screen_view",
                        bundleOf("screen_name" to AppAnalytics.getInstance(this@run)
                            .getTagWithPrefix("loyalty_merge")), AppAnalyticsVendor.Firebase)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be read before initForm, which copies these fields into the views.
        arguments?.apply {
            emailDataBundle = getString("SSO_EMAIL") ?: ""
            firstNameDataBundle = getString("SSO_FIRST_NAME") ?: ""
            lastNameDataBundle = getString("SSO_LAST_NAME") ?: ""
            phoneDataBundle = getString("SSO_PHONE_NUMBER") ?: ""
            postalCodeDataBundle = getString("SSO_POSTAL_CODE") ?: ""
            dateOfBirthDataBundle = getString("SSO_DATE_OF_BIRTH") ?: ""
        }
        // initForm runs on every new view, so the validation form and the listeners are rebuilt
        // each time the view is recreated.
        initForm()
        initToolBar()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The unchecked cast throws ClassCastException if a presenter of any other contract is
        // passed in.
        this.presenter = presenter as LoyaltyMergeCompleteAccountContract.Presenter
    }
}
