/*
 * Asks for a card security code in a non-cancelable AlertDialog and hands a valid entry to a
 * listener. onCreateDialog inflates the form field, but validation is only wired in the show
 * listener, once the positive button exists: a SecurityCodeValidator goes on the field and a
 * RequiredValidationForm is built around that button. The custom submit click replaces the
 * AlertDialog's automatic dismiss, so the dialog stays open until validate() passes. The code
 * reaches the caller only if setListener was called before the dialog is submitted.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import com.pelvarel.mobileapp.widgets.validators.SecurityCodeValidator
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class PaymentEditCscDialogFragment : DialogFragment(), TraceFieldInterface {

    /**
     * Implemented by the caller to receive the entered security code after it passes validation.
     */
    interface PaymentEditCscDialogFragmentListener {
        fun onSecurityCodeSet(securityCode: String)
    }

    @JvmField
    var _nr_trace: Trace? = null

    private var textFormFieldView: TextFormFieldView? = null
    private var validationForm: RequiredValidationForm? = null

    private var listener: PaymentEditCscDialogFragmentListener? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Back presses and outside touches do not close the dialog; only Cancel or a valid submit
        // do.
        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.generic_cancel), null)
        // A null listener here keeps a placeholder button; its real click handler is set in the
        // show listener and never dismisses on its own.
        builder.setPositiveButton(getString(R.string.generic_submit), null)
        val layoutInflater = activity?.layoutInflater
        // With no activity no view is set, textFormFieldView stays null, validationForm is never
        // built and Submit then does nothing.
        if (layoutInflater != null) {
            val dialogView = layoutInflater.inflate(R.layout.dialog_fragment_payment_edit_csc, null)
            textFormFieldView = dialogView?.findViewById(R.id.ffv_cc_security_code) as TextFormFieldView?
            builder.setView(dialogView)
        }

        val dialog = builder.create()
        // getButton only returns the button once the dialog is shown, which is why validation and
        // the click handler are attached here.
        dialog.setOnShowListener {
            val isSubmitButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val context = this.context
            val formFieldView = this.textFormFieldView
            if (context != null && formFieldView != null) {
                formFieldView.addValidator(SecurityCodeValidator(context, getString(R.string.generic_security_code_field_name)))
                this.validationForm = RequiredValidationForm(isSubmitButton)
                this.validationForm?.add(formFieldView)
                formFieldView.requestFocus()
            }
            isSubmitButton.setOnClickListener {
                val tempValidationForm = this.validationForm
                if (tempValidationForm != null) {
                    // A failed validation keeps the dialog open; the listener is only called for
                    // a valid, non-null code.
                    if (tempValidationForm.validate()) {
                        val securityCode = this.textFormFieldView?.text
                        if (securityCode != null) {
                            this.listener?.onSecurityCodeSet(securityCode)
                        }
                        dialog.dismiss()
                    }
                }
            }
        }
        return dialog
    }

    fun setListener(fragmentListener: PaymentEditCscDialogFragmentListener) {
        this.listener = fragmentListener
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
