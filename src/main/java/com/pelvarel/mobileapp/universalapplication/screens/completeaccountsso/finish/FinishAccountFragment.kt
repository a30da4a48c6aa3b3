/*
 * Shows where the password link goes, can send the link again through
 * UserWebService.forgotPassword, and hands the same address on to sign-in. The address lives only
 * in the fragment arguments and is read afresh each time it is used.
 */
package com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.finish

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The account exists but has no password for this shop yet: a password link goes to its e-mail,
 * after which the person signs in.
 */
class FinishAccountFragment : BaseFragment() {

    /**
     * Missing arguments give an empty address.
     */
    private val email: String get() = arguments?.getString(BUNDLE_EMAIL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_complete_account_finish, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar(R.string.complete_account_finish_title)
        // The details text names the address through its emailAddress placeholder.
        view.findViewById<TextView>(com.pelvarel.europe.uk.R.id.tv_finish_account_details).text =
            getString(R.string.complete_account_finish_account_details).formatWithMap(mapOf("emailAddress" to email))
        view.findViewById<Button>(R.id.btn_resend_email).setOnClickListener { sendPasswordLink() }
        view.findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
            // Without an attached activity the tap does nothing. Otherwise sign-in starts with the
            // address and this screen's activity finishes, so back does not return here.
            validatedActivity?.run {
                startActivity(Intent(this, SignInActivity::class.java).putExtra("SSO_EMAIL", email))
                finish()
            }
        }
    }

    private fun sendPasswordLink() {
        // No activity means no request and no dialog.
        val context = validatedActivity ?: return
        showProgressDialogWithMessage(R.string.generic_resend_verification_email)
        UserWebService.forgotPassword(context, email, object : CallFinishedCallback<Unit> {
            // Both outcomes dismiss the dialog before showing anything, so it never stays up after
            // an answer.
            override fun onSuccess(result: Unit) {
                dismissProgressDialog()
                // The confirmation repeats the address the link went to.
                showAlert(null, getSafeString(R.string.complete_account_finish_account_details2).formatWithMap(mapOf("emailAddress" to email)))
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // The service's own message is shown when it has one, else a generic failure text.
                showErrorDialog(error.displayMessage() ?: getSafeString(R.string.generic_resend_verification_email_failure))
            }
        })
    }

    companion object {
        /**
         * Key shared by newInstance and the email getter.
         */
        private const val BUNDLE_EMAIL = "email_id"

        fun newInstance(email: String): FinishAccountFragment = FinishAccountFragment().apply {
            arguments = Bundle().apply { putString(BUNDLE_EMAIL, email) }
        }
    }
}
