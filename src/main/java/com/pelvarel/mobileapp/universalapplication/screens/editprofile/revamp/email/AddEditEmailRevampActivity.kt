/*
 * Declares mustBeAuthenticated true. The new address and the current password are both required,
 * and the address must also pass the e-mail check before the login change is sent. Success returns
 * RESULT_OK with the address. Failure shows an error and keeps the form open.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAddEditEmailRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.EmailValidator

/**
 * Changes the sign-in e-mail ("EMAIL" holds the current one); the account service asks for the
 * password. The new address goes back to the caller as the result's "EMAIL".
 */
class AddEditEmailRevampActivity : BaseActivity() {

    private lateinit var binding: ActivityAddEditEmailRevampBinding

    override fun mustBeAuthenticated() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditEmailRevampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.edit_profile_update_email, BackIconConfig())

        binding.ffvUserNewEmail.setHint(R.string.generic_email)
        // Prefilled from the caller's "EMAIL" extra, which may be absent.
        binding.ffvUserNewEmail.setText(intent.getStringExtra("EMAIL"))
        binding.ffvUserNewEmail.addValidator(EmailValidator(this))
        binding.ffvUserCurrentPassword.setHint(R.string.generic_password)
        val form = RequiredValidationForm(binding.btnSave).apply {
            add(binding.ffvUserNewEmail)
            add(binding.ffvUserCurrentPassword)
        }
        binding.btnSave.setOnClickListener {
            // Both texts are read at click time and passed in save's order: e-mail, then password.
            if (form.validate()) save(binding.ffvUserNewEmail.text, binding.ffvUserCurrentPassword.text)
        }
    }

    private fun save(email: String, password: String) {
        showProgressDialogWithMessage(R.string.generic_update)
        UserWebService.changeLogin(this, email, password, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                dismissProgressDialog()
                // The caller gets the address as typed, not one read back from the backend.
                setResult(Activity.RESULT_OK, Intent().putExtra("EMAIL", email))
                finish()
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // No result is set on failure, so the form stays open for another try. It shows
                // the service's message, or the generic one when there is none.
                showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }
}
