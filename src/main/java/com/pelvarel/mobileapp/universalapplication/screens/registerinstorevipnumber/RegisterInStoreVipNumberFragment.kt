/*
 * Links the VIP number from the user's in-store card to the account. The field is set up with its
 * hint, maximum length and validator. A tap on the link button validates the form, sends the
 * trimmed number with a progress dialog, and on success ends the activity with RESULT_OK. The form
 * and the button listener are both made in onViewCreated, so the click handler can only run after
 * the form exists.
 */
package com.pelvarel.mobileapp.universalapplication.screens.registerinstorevipnumber

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.RegisterMyInStoreVipNumberBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.customerServiceNumber
import com.pelvarel.mobileapp.webservice.models.RegisterVipWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.VipValidator

/** Links the VIP number of the user's in-store membership card to the account. */
class RegisterInStoreVipNumberFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: RegisterMyInStoreVipNumberBinding? = null
    /**
     * Throws if read outside the view's lifetime, so it is only used from the view setup and the
     * click handler.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, which is also where the only button listener that reads it is
     * set.
     */
    private lateinit var validationForm: RequiredValidationForm

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RegisterMyInStoreVipNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ffvVipNumber.setHint(R.string.vip_number_hint)
            // The maximum length comes from an integer resource, not from the validator.
            ffvVipNumber.updateMaxLength(resources.getInteger(R.integer.validation_vip_number_max_length))
            ffvVipNumber.addValidator(VipValidator(requireContext()))
            // The form holds only the VIP field; the link button is passed to it as well.
            validationForm = RequiredValidationForm(buttonLinkMyVipNumber).apply { add(ffvVipNumber) }
            textVipNumberHelpText.setText(R.string.vip_number_help)
            textVipHelpNumber.text = customerServiceNumber(requireContext())
            tvTermsOfUse.setText(R.string.vip_register_terms)
            buttonLinkMyVipNumber.setText(R.string.vip_link_my_number)
            buttonLinkMyVipNumber.setOnClickListener { onLinkClicked() }
        }
    }

    private fun onLinkClicked() {
        // Nothing is sent when detached or when the field fails validation.
        if (!isAttached() || !validationForm.validate()) return
        showProgressDialogWithMessage(R.string.vip_linking_number)
        // The number is trimmed, so leading or trailing spaces are never sent.
        UserWebService.saveVip(requireContext(), RegisterVipWS(binding.ffvVipNumber.text.trim()), object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                // The dialog is dismissed first in both outcomes, before the activity finishes or
                // an error shows.
                dismissProgressDialog()
                getValidatedActivity()?.run {
                    // The result carries no data, only RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // The error shows only while attached, and the server's message is preferred over
                // the generic one.
                if (isAttached()) showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }

    companion object {
        fun newInstance() = RegisterInStoreVipNumberFragment()
    }
}
