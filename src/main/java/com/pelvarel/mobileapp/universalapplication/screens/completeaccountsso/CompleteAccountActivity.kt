/*
 * Sets the title, plus a subtitle of the found details in the verify case, then hosts a single
 * FinishAccountFragment given one e-mail address.
 */
package com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso

import android.os.Bundle
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.finish.FinishAccountFragment
import com.pelvarel.mobileapp.webservice.models.ActivationStatusWS

/**
 * Finishing an account that already exists from a store or another shop: activation hands over
 * "SSO_ACTIVATION", account creation the e-mail it found ("SSO_EMAIL"); for an in-store member
 * ("SSO_VERIFY_ACCOUNT_LINK") also the name and date of birth given, shown for the person to verify.
 */
class CompleteAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_account)
        // The app bar comes from an included layout whose id lives in the other R class.
        val appBar = AppBarBinding.bind(findViewById(com.pelvarel.europe.uk.R.id.include_app_bar))
        // The flag picks the verify title, with the name and date of birth filled into its text;
        // otherwise the plain title is used.
        if (intent.getBooleanExtra("SSO_VERIFY_ACCOUNT_LINK", false)) {
            val details = getString(R.string.complete_account_verify_info_found_exitsing_info).formatWithMap(mapOf(
                "firstName" to intent.getStringExtra("SSO_FIRST_NAME"),
                "lastName" to intent.getStringExtra("SSO_LAST_NAME"),
                "dateOfBirth" to intent.getStringExtra("SSO_DATE_OF_BIRTH")))
            toolbar(appBar, R.string.complete_account_verify_info_title, CloseIconConfig(), details)
        } else {
            toolbar(appBar, R.string.complete_account_title, CloseIconConfig())
        }
        // The activation status's userId wins. Without it the SSO_EMAIL extra is used, and with
        // neither the fragment gets an empty string.
        val email = (intent.getSerializableExtra("SSO_ACTIVATION") as? ActivationStatusWS)?.userId
            ?: intent.getStringExtra("SSO_EMAIL").orEmpty()
        // A fragment is added only when the container holds nothing, so a re-created activity
        // keeps its restored fragment instead of stacking a new one.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(FinishAccountFragment.newInstance(email), R.id.frame_layout_content)
        }
    }
}
