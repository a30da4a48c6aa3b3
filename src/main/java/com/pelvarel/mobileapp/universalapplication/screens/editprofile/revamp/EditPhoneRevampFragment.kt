/*
 * Binds the view in onCreateView and releases it in onDestroyView. onViewCreated adds the phone
 * check, wires the update button to a required-field form and fills the field from the backend's
 * account info. A valid number is sent with a progress dialog showing, and success finishes the
 * host activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentEditPhoneRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator

/** The signed-in user's phone number, checked against the country's phone rule before it is sent. */
class EditPhoneRevampFragment : BaseFragment() {

    private var _binding: FragmentEditPhoneRevampBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Code that may run later, such as the
     * account-info callback, checks _binding itself.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditPhoneRevampBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // The phone rule uses the region's default country, not a country read from the user's
        // profile.
        binding.ffvUserPhoneNumber.addValidator(
            PhoneValidator(context, getString(R.string.generic_phone_number), RegionManagerUtils.getDefaultCountry().isocode.ifNull())
        )
        val form = RequiredValidationForm(binding.btnEditPhoneUpdate)
        form.add(binding.ffvUserPhoneNumber)
        binding.btnEditPhoneUpdate.setOnClickListener {
            // A number is sent only if it passes both the required check and the phone check.
            if (form.validate()) updatePhoneNumber(binding.ffvUserPhoneNumber.text)
        }

        // The number comes from the backend, not from Realm, so the field shows it only once the
        // reply arrives. A failed fetch leaves the field as it is, with no message.
        UserWebService.getUserAccountInfo(context, object : CallFinishedCallback<UserWS> {
            override fun onSuccess(result: UserWS) {
                // The reply may arrive after the view is gone, so both the attachment and the
                // binding are checked before writing.
                if (isAttached() && _binding != null) binding.ffvUserPhoneNumber.setText(result.phoneNumber)
            }

            override fun onFailure(error: WebServiceError) = Unit
        })
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun updatePhoneNumber(phoneNumber: String) {
        // A detached fragment sends nothing.
        val context = context ?: return
        showProgressDialogWithMessage(null)
        UserWebService.changePhoneNumber(context, phoneNumber, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                dismissProgressDialog()
                getValidatedActivity()?.finish()
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // The service's message is shown when it has one, otherwise the generic error
                // text. The screen stays open for another try.
                showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }

    companion object {
        fun newInstance() = EditPhoneRevampFragment()
    }
}
