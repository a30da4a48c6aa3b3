/*
 * Builds its form from the layout and creates the presenter last. It answers the presenter's
 * callbacks by closing the progress dialog and showing either a confirmation or the error.
 */
package com.pelvarel.mobileapp.universalapplication.screens.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import com.pelvarel.mobileapp.widgets.validators.EmailValidator

/** Asks for the account's e-mail and has a password-reset link sent to it. */
class ForgotPasswordActivity : BaseActivity(), ForgotPasswordContract.View {

    private lateinit var presenter: ForgotPasswordContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.pelvarel.europe.uk.R.layout.activity_forgot_password)
        title = getString(R.string.sign_in_forgot_password)
        val email = findViewById<TextFormFieldView>(com.pelvarel.europe.uk.R.id.ffv_email)
        email.addValidator(EmailValidator(this))
        // The form has no button attached, so validation runs only when the send button is
        // clicked.
        val form = RequiredValidationForm(null).apply { add(email) }
        findViewById<View>(com.pelvarel.europe.uk.R.id.btn_send_reset_link).setOnClickListener {
            if (form.validate()) {
                // The dialog opens before the request and is closed by whichever callback arrives.
                // The address is trimmed so surrounding spaces are not sent.
                showProgressDialogWithMessage(null as String?)
                presenter.sendResetLink(email.text.trim())
            }
        }
        // The presenter hands itself to setPresenter from its constructor, so the lateinit field
        // is set before any click can use it.
        ForgotPasswordPresenter(application, this)
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ForgotPasswordContract.Presenter
    }

    override fun onResetLinkSent(email: String) {
        dismissProgressDialog()
        // The dialog can't be cancelled, so the screen closes only through OK, after the user has
        // seen where the link went.
        AlertDialog.Builder(this)
            .setMessage(getString(com.pelvarel.europe.uk.R.string.launch_reset_link_sent).formatWithMap(mapOf("emailAddress" to email)))
            .setPositiveButton(R.string.generic_ok) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    override fun showSendError(message: String) {
        dismissProgressDialog()
        showErrorDialog(message)
    }
}
