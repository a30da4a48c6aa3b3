/*
 * Collects first name, last name, e-mail and postal code, and sends them as a catalog sign-up. The
 * name and e-mail fields get format validators. All four fields join one form tied to the submit
 * button, so a request goes out only when the form validates. On success the screen shows a toast
 * and closes; on failure it shows an error dialog and stays open.
 */
package com.pelvarel.mobileapp.universalapplication.screens.catalogrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCatalogRequestBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.models.UserCatalog
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator

/** Name, e-mail and postal code to send the printed catalog to. */
class CatalogRequestFragment : BaseFragment() {

    private var _binding: FragmentCatalogRequestBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCatalogRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        with(binding) {
            ffvFirstName.addValidator(NameValidator(context, getString(R.string.generic_first_name)))
            ffvLastName.addValidator(NameValidator(context, getString(R.string.generic_last_name)))
            ffvEmail.addValidator(EmailValidator(context))
            // The postal code gets no format validator of its own, only membership in this form.
            val form = RequiredValidationForm(btnCatalogRequestSubmit)
            listOf(ffvFirstName, ffvLastName, ffvEmail, ffvPostalCode).forEach { form.add(it) }
            btnCatalogRequestSubmit.setOnClickListener {
                // Nothing is sent unless every field in the form passes.
                if (form.validate()) {
                    // UserCatalog takes the e-mail first, then first name, last name and postal
                    // code.
                    send(UserCatalog(ffvEmail.text, ffvFirstName.text, ffvLastName.text, ffvPostalCode.text))
                }
            }
        }
    }

    /**
     * The binding is cleared before super, so nothing after this point may reach the views.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun send(request: UserCatalog) {
        // A fragment with no context sends nothing and shows no progress dialog.
        val context = context ?: return
        showProgressDialogWithMessage(null)
        UserWebService.catalogSignUp(context, request, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                dismissProgressDialog()
                // If the activity is no longer valid, the progress dialog is dismissed but no
                // toast is shown and nothing is closed.
                getValidatedActivity()?.let {
                    Toast.makeText(it, R.string.catalog_request_sent, Toast.LENGTH_LONG).show()
                    it.finish()
                }
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // A null display message falls back to the generic error string.
                showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }

    companion object {
        fun newInstance() = CatalogRequestFragment()
    }
}
