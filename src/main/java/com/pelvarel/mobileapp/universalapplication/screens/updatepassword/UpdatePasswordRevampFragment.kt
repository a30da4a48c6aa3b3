/*
 * Lets a signed-in user change their password. Both fields must pass the required-field form
 * before the change request is sent. A progress dialog covers the call; on success a toast
 * confirms the change and the host activity finishes, and on failure an error dialog is shown and
 * the user stays on the form.
 */
package com.pelvarel.mobileapp.universalapplication.screens.updatepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentUpdatePasswordRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm

/** The signed-in user's current and new password; the backend checks the current one. */
class UpdatePasswordRevampFragment : BaseFragment() {

    private var _binding: FragmentUpdatePasswordRevampBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpdatePasswordRevampBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form is given the update button; the click handler below validates the form before
        // doing anything.
        val form = RequiredValidationForm(binding.btnUpdatePassword)
        form.add(binding.ffvUserPassword)
        form.add(binding.ffvUserNewPassword)
        binding.btnUpdatePassword.setOnClickListener {
            // Nothing is sent unless both fields validate.
            if (form.validate()) updatePassword(binding.ffvUserPassword.text, binding.ffvUserNewPassword.text)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun updatePassword(oldPassword: String, newPassword: String) {
        // When detached, no request is made and no progress dialog appears.
        val context = context ?: return
        showProgressDialogWithMessage(null)
        UserWebService.changePassword(context, oldPassword, newPassword, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                dismissProgressDialog()
                // With no usable activity, the toast and finish are skipped, though the dialog is
                // still dismissed.
                getValidatedActivity()?.let {
                    Toast.makeText(it, R.string.account_password_updated, Toast.LENGTH_LONG).show()
                    it.finish()
                }
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // The form stays open with its entries, so the user can correct them and retry.
                showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }

    companion object {
        fun newInstance() = UpdatePasswordRevampFragment()
    }
}
