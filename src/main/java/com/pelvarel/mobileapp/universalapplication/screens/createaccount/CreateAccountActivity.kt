/*
 * Hosts the account sign-up flow and picks either an activation screen or a sign-up form from the
 * launching intent's extras. onCreate and onNewIntent both check isCreateAccountAllowed first.
 * When creation is disabled, that check shows a dialog whose OK button finishes the activity.
 * Otherwise parseIntentExtra copies the extras into the string fields, and isActivateAccount uses
 * those fields to choose the screen. The sign-up path reuses a CreateAccountFragment already in
 * fcv_content or adds a new one, then builds a CreateAccountPresenter for it, which onBackPressed
 * uses when more than one fragment is attached.
 */
package com.pelvarel.mobileapp.universalapplication.screens.createaccount

import android.content.Intent
import android.os.Bundle

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCreateAccountBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.activateaccount.ActivateAccountFragment
import com.pelvarel.mobileapp.universalapplication.utils.isAccountCreationAllowed

import timber.log.Timber

class CreateAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityCreateAccountBinding

    private var createAccountFragment: CreateAccountFragment? = null
    private var createAccountPresenter: CreateAccountPresenter? = null
    /**
     * Starts null and becomes an empty string once extras are parsed or a new intent arrives, so
     * isActivateAccount skips the deep-link test only before any parsing.
     */
    private var deepLinkDataBundle: String? = null
    private var forgotPasswordErrorDataBundle: String? = null

    /**
     * Prefill values for the sign-up form; an absent or null extra leaves them empty, and they
     * reach only a newly created CreateAccountFragment.
     */
    private var emailDataBundle: String = ""
    private var firstNameDataBundle: String = ""
    private var lastNameDataBundle: String = ""
    private var phoneDataBundle: String = ""
    private var postalCodeDataBundle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Running onCreate")

        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.create_account_title, BackIconConfig())
        // When creation is disabled, no fragment is placed in fcv_content and only the dialog
        // remains.
        if (isCreateAccountAllowed()) {
            parseIntentExtra()
        }
    }

    override fun onBackPressed() { // Use to change fragment in case Back Button is pressed
        // The presenter can be null here if only the activation screen was ever shown, so the
        // update is skipped in that case.
        if (supportFragmentManager.fragments.size > 1) {
            createAccountPresenter?.let { presenter ->
                createAccountFragment?.let { fragment -> presenter.updateView(fragment) }
            }
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("create_account")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onNewIntent(intent: Intent?) {
        Timber.d("Running onNewIntent")
        super.onNewIntent(intent)
        if (!isCreateAccountAllowed()) {
            return
        }
        // Must come before parseIntentExtra, which reads the current intent rather than this
        // parameter.
        setIntent(intent)
        // Clears every value from the previous intent so an extra missing from the new one cannot
        // carry over; an empty deep link contains neither marker, so the choice falls to the
        // forgot-password check.
        deepLinkDataBundle = ""
        emailDataBundle = ""
        firstNameDataBundle = ""
        lastNameDataBundle = ""
        phoneDataBundle = ""
        postalCodeDataBundle = ""
        forgotPasswordErrorDataBundle = ""
        parseIntentExtra()
    }

    // -------------------------------------------------------------------------
    // private methods
    // -------------------------------------------------------------------------
    private fun isCreateAccountAllowed(): Boolean {
        if (!isAccountCreationAllowed(this)) {
            showAlertDialog(
                getString(R.string.create_account_creation_disabled_title),
                getString(R.string.create_account_creation_disabled_msg),
                getString(R.string.generic_ok),
                { _, _ -> finish() },
                null,
                null
            )
            return false
        }
        return true
    }

    private fun parseIntentExtra() {
        // Read once: the same bundle is updated and handed to the activation screen below
        val extras = intent?.extras
        if (extras != null) {
            deepLinkDataBundle = extras.get("deep_link_data") as String? ?: ""
            emailDataBundle = extras.get("ORDER_SUMMARY_EMAIL") as String? ?: ""
            firstNameDataBundle = extras.get("ORDER_SUMMARY_FIRST_NAME") as String?
                ?: ""
            lastNameDataBundle = extras.get("ORDER_SUMMARY_LAST_NAME") as String?
                ?: ""
            phoneDataBundle = extras.get("ORDER_SUMMARY_PHONE_NUMBER") as String?
                ?: ""
            postalCodeDataBundle = extras.get("ORDER_SUMMARY_POSTAL_CODE") as String?
                ?: ""
            forgotPasswordErrorDataBundle = extras.get("FORGOT_PASSWORD_ERROR") as String?
                ?: ""
        }
        // Activation is reached only with non-null extras: without them every field stays null or
        // empty and isActivateAccount returns false, so newInstance never receives a null bundle
        // from this branch.
        if (isActivateAccount()) {
            toolbar(binding.includeAppBar, R.string.activation_activate, CloseIconConfig())
            extras?.putString("deep_link_data", deepLinkDataBundle)
            replaceFragment(ActivateAccountFragment.newInstance(extras), R.id.fcv_content)
        } else {
            logicInitDCTCreateAccount()
        }
    }

    /**
     * The deep link decides first, so a link containing "account/create" returns false even when a
     * forgot-password error is set. A link with neither marker falls through, and for example a
     * non-blank error with an empty link returns true.
     */
    private fun isActivateAccount(): Boolean {
        deepLinkDataBundle?.let { deepLink ->
            if (deepLink.contains("ViewUserAccountActivation-ActivateAccount")) {
                return true
            } else if (deepLink.contains("account/create")) {
                return false
            }
        }
        if (isNotNullOrBlank(forgotPasswordErrorDataBundle)) {
            return true
        }
        return false
    }

    private fun logicInitDCTCreateAccount() {
        toolbar(binding.includeAppBar, R.string.create_account_title, CloseIconConfig())
        // Clears any reference from an earlier call so the reuse check below looks only at what
        // fcv_content holds now.
        createAccountFragment = null
        supportFragmentManager.findFragmentById(R.id.fcv_content)?.let { fragment ->
            if (fragment is CreateAccountFragment) {
                createAccountFragment = fragment
            }
        }
        if (createAccountFragment == null) {
            createAccountFragment = CreateAccountFragment.newInstance(
                emailDataBundle,
                firstNameDataBundle,
                lastNameDataBundle,
                phoneDataBundle,
                postalCodeDataBundle
            )
            // Added only when none exists (replacing an activation screen left in the container),
            // so prefill values from a later intent do not reach an existing fragment.
            replaceFragment(createAccountFragment!!, R.id.fcv_content)
        }
        // Rebuilt on every call, so a reused fragment also gets a fresh presenter tied to the
        // current application.
        createAccountPresenter = createAccountFragment?.let {
            CreateAccountPresenter(
                application,
                it
            )
        }
    }
}
