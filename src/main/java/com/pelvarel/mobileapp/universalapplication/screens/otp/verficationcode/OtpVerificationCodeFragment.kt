/*
 * Takes the passcode the user typed and returns it to the calling activity as that activity's
 * result, together with everything the caller passed in.
 */
package com.pelvarel.mobileapp.universalapplication.screens.otp.verficationcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView

/**
 * The second one-time passcode step: the code the text message brought. It goes back to the
 * caller with the caller's own extras; the caller sends it with the request it guards (the server
 * checks it there), and skips the passcode steps on its second pass.
 */
class OtpVerificationCodeFragment : BaseFragment() {

    companion object {
        /**
         * Read from the arguments and shown in the "code sent to" line; it also travels back to
         * the caller inside the copied arguments.
         */
        const val PHONE_NUMBER = "OTP_PHONE_NUMBER"
        /**
         * The result extra that holds the trimmed code.
         */
        const val OTP_CODE = "OTP_CODE"

        /**
         * The caller's bundle becomes the arguments as it is, and the verify button later copies
         * it whole into the result.
         */
        fun newInstance(bundle: Bundle?) = OtpVerificationCodeFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_otp_verification_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The number fills the string's phoneNumber placeholder. A missing number gives an empty
        // string, not "null".
        view.findViewById<TextView>(com.pelvarel.europe.uk.R.id.tv_code_sent_to)!!.text =
            getString(com.pelvarel.europe.uk.R.string.launch_otp_code_sent_to)
                .formatWithMap(mapOf("phoneNumber" to arguments?.getString(PHONE_NUMBER).orEmpty()))
        val code = view.findViewById<TextFormFieldView>(com.pelvarel.europe.uk.R.id.ffv_verification_code)!!
        val form = RequiredValidationForm(null).apply { add(code) }
        view.findViewById<View>(com.pelvarel.europe.uk.R.id.btn_verify_code)!!.setOnClickListener {
            // Nothing is returned until the required code field validates, so the caller never
            // gets an empty code from this button.
            if (form.validate()) {
                // With no usable activity the tap does nothing, and no result is set.
                getValidatedActivity()?.run {
                    val result = Intent()
                    // The arguments are copied first so that the two extras below override any
                    // entries with the same keys in them.
                    arguments?.let { result.putExtras(it) }
                    result.putExtra(OTP_CODE, code.text.trim())
                    // Because this is set after the copied arguments, the result carries false
                    // even when the arguments held true.
                    result.putExtra("PAYMENT_GOTO_OTP", false)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            }
        }
    }
}
