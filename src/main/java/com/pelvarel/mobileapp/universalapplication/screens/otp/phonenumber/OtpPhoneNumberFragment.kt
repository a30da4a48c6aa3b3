/*
 * Checks that the phone number is filled in, shows a progress dialog and asks the presenter to
 * send a code to the trimmed number. The presenter answers through onCodeSent or showSendError,
 * and each of them closes the dialog. On success, the code screen opens for a result with this
 * fragment's arguments plus the number. Only RESULT_OK from that screen is passed to the host
 * activity, which then finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.otp.phonenumber

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.otp.verficationcode.OtpVerificationCodeActivity
import com.pelvarel.mobileapp.universalapplication.screens.otp.verficationcode.OtpVerificationCodeFragment
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView

/**
 * The first one-time passcode step: the phone number the code is sent to. The caller's extras go
 * on to the code step, and the code step's result comes back to the caller.
 */
class OtpPhoneNumberFragment : BaseFragment(), OtpPhoneNumberContract.View {

    /**
     * Filled only through setPresenter; the presenter built in onCreate is not stored anywhere
     * else here.
     */
    private lateinit var presenter: OtpPhoneNumberContract.Presenter
    private lateinit var phoneNumber: TextFormFieldView

    companion object {
        /**
         * The request code matched in onActivityResult.
         */
        private const val REQUEST_VERIFICATION_CODE = 14

        fun newInstance(bundle: Bundle?) = OtpPhoneNumberFragment().apply { arguments = bundle }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OtpPhoneNumberPresenter(requireActivity().application, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_otp_phone_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumber = view.findViewById<TextFormFieldView>(com.pelvarel.europe.uk.R.id.ffv_phone_number)!!
        // The form only checks that the field is filled; the trimmed text is what gets sent.
        val form = RequiredValidationForm(null).apply { add(phoneNumber) }
        view.findViewById<View>(com.pelvarel.europe.uk.R.id.btn_send_code)!!.setOnClickListener {
            if (form.validate()) {
                showProgressDialogWithMessage(null)
                presenter.sendCode(phoneNumber.text.trim())
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws if a presenter of another contract is passed.
        this.presenter = presenter as OtpPhoneNumberContract.Presenter
    }

    override fun onCodeSent(phoneNumber: String) {
        dismissProgressDialog()
        val activity = getValidatedActivity() ?: return
        val intent = Intent(activity, OtpVerificationCodeActivity::class.java)
        // The caller's extras go in first, so the number added after them overrides any
        // PHONE_NUMBER they carried.
        arguments?.let { intent.putExtras(it) }
        intent.putExtra(OtpVerificationCodeFragment.PHONE_NUMBER, phoneNumber)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_VERIFICATION_CODE)
    }

    override fun showSendError(message: String) {
        dismissProgressDialog()
        showErrorDialog(message)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves this screen open.
        if (requestCode == REQUEST_VERIFICATION_CODE && resultCode == Activity.RESULT_OK) {
            getValidatedActivity()?.run {
                // The code step's data goes back to the caller unchanged.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
