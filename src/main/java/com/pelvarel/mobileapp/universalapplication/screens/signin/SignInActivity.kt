/*
 * Signs a user in with e-mail and password through SignInPresenter. onCreate reads the intent's
 * flags to pick the title, show the existing-account note and guest button, and prefill the
 * e-mail. It then builds the form and creates the presenter. onSignIn validates, shows a progress
 * dialog and hands the values over. The presenter answers with showSignInError or onSignedIn; both
 * close the dialog, and only onSignedIn sets RESULT_OK.
 */
package com.pelvarel.mobileapp.universalapplication.screens.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.forgotpassword.ForgotPasswordActivity
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import com.pelvarel.mobileapp.widgets.validators.EmailValidator

/**
 * Sign-in with e-mail and password. Its callers say where to go on: by default the app's content
 * (the main screen, as after the launch screen); with "shouldDismissInsteadOfNavigateToContent"
 * the screen closes and the caller goes on, signed in. "SSO_EMAIL" fills the e-mail in and
 * "shouldDisplayGuestLogin" offers going on as a guest; "shouldDisplayWelcome" (a newly activated
 * account) welcomes the person and "shouldDisplayExistingLogin" tells that the e-mail has an account.
 */
class SignInActivity : BaseActivity(), SignInContract.View {

    /**
     * Assigned through setPresenter; a sign-in tap before that has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SignInContract.Presenter
    private lateinit var email: TextFormFieldView
    private lateinit var password: TextFormFieldView
    private lateinit var form: RequiredValidationForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        // The title is the only thing the welcome flag changes.
        title = getString(if (intent.getBooleanExtra("shouldDisplayWelcome", false)) R.string.sign_in_welcome_title else R.string.sign_in_title)
        findViewById<View>(R.id.cl_existing_account_container)!!.visibility =
            if (intent.getBooleanExtra("shouldDisplayExistingLogin", false)) View.VISIBLE else View.GONE

        email = findViewById<TextFormFieldView>(com.pelvarel.europe.uk.R.id.ffv_email)!!
        password = findViewById<TextFormFieldView>(com.pelvarel.europe.uk.R.id.ffv_password)!!
        email.addValidator(EmailValidator(this))
        intent.getStringExtra("SSO_EMAIL")?.let { email.text = it }
        // Both fields are required, and the e-mail must also pass EmailValidator.
        form = RequiredValidationForm(null).apply {
            add(email)
            add(password)
        }

        findViewById<Button>(R.id.btn_sign_in)!!.setOnClickListener { onSignIn() }
        findViewById<Button>(R.id.btn_forgot_password)!!.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        findViewById<Button>(R.id.btn_checkout_as_guest)!!.apply {
            visibility = if (intent.getBooleanExtra("shouldDisplayGuestLogin", false)) View.VISIBLE else View.GONE
            // Going on as a guest just closes the screen without setting a result, so the caller
            // gets RESULT_CANCELED.
            setOnClickListener { finish() }
        }
        // The presenter gets this activity as its view. The activity's own field is assigned only
        // in setPresenter.
        SignInPresenter(application, this)
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Any presenter that is not a SignInContract.Presenter makes this cast throw.
        this.presenter = presenter as SignInContract.Presenter
    }

    /** The form catches an empty or malformed field before anything is sent. */
    private fun onSignIn() {
        if (!form.validate()) return
        showProgressDialogWithMessage(getString(R.string.sign_in_authenticating))
        presenter.signIn(email.text.trim(), password.text)
    }

    override fun showSignInError(message: String) {
        dismissProgressDialog()
        showErrorDialog(message)
    }

    override fun onSignedIn() {
        dismissProgressDialog()
        // The result is set before finish, so the caller sees RESULT_OK in both branches.
        setResult(RESULT_OK)
        // By default the main screen is started and every activity of the old task is cleared.
        // With the dismiss flag, the screen just closes back to its caller.
        if (!intent.getBooleanExtra("shouldDismissInsteadOfNavigateToContent", false)) {
            // The main screen by name: it starts a new task, as after the launch screen.
            startActivity(Intent().setClassName(this, MAIN_ACTIVITY).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        finish()
    }

    companion object {
        /**
         * The main screen is started by class name, not class reference. This string must match
         * the declared activity, or startActivity throws ActivityNotFoundException.
         */
        private const val MAIN_ACTIVITY = "com.pelvarel.mobileapp.universalapplication.MainActivity"
    }
}
