/*
 * Resends the activation e-mail for an address the user types or one passed in the "email_id"
 * argument. The field must pass the required and e-mail checks before resend runs. resend shows a
 * progress dialog and calls UserWebService.resendActivation. On either answer it dismisses the
 * dialog, then shows a success alert or an error. The user stays on the form in both cases.
 */
package com.pelvarel.mobileapp.universalapplication.screens.resendvip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import com.pelvarel.mobileapp.widgets.validators.EmailValidator

/** A VIP member without their number has the account e-mail, which carries it, sent again. */
class ResendVIPEmailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_resend_vip_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar(R.string.resend_vip_email_title, BackIconConfig())
        val email = view.findViewById<TextFormFieldView>(com.pelvarel.europe.uk.R.id.ffv_email)
        email.addValidator(EmailValidator(view.context))
        // A passed-in address prefills the field, and the user can still edit it.
        arguments?.getString("email_id")?.let { email.text = it }
        val form = RequiredValidationForm(null).apply { add(email) }
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (form.validate()) resend(email.text.trim())
        }
    }

    private fun resend(email: String) {
        // Without a usable activity nothing is sent and no dialog is shown.
        val context = validatedActivity ?: return
        showProgressDialogWithMessage(R.string.generic_resend_verification_email)
        UserWebService.resendActivation(context, email, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                dismissProgressDialog()
                showAlert(getSafeString(R.string.resend_vip_email_success_header), getSafeString(R.string.resend_vip_email_success_detail))
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // The server's message is preferred; the generic failure text is used only when
                // the error has none.
                showErrorDialog(error.displayMessage() ?: getSafeString(R.string.generic_resend_verification_email_failure))
            }
        })
    }
}
