/*
 * Inflates a replaceable layout and attaches validators to the number, expiry and security code
 * fields. On save, it splits the expiry, widens a two-digit year, and sends the fields, the
 * default flag and an OTP argument to the presenter. Scanning runs in a separate activity started
 * on the host activity. That activity's result must be passed back to onCreditCardCameraResult to
 * fill the fields. The presenter answers through the view methods. Subclasses can swap both the
 * layout and the presenter.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.otp.verficationcode.OtpVerificationCodeFragment
import com.pelvarel.mobileapp.webservice.models.CompleteAddCardWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.CreditCardExpiredDateValidator
import com.pelvarel.mobileapp.widgets.validators.CreditCardNumberValidator
import com.pelvarel.mobileapp.widgets.validators.SecurityCodeValidator
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

/**
 * The new card form: number (typed or scanned with the camera), expiry MM/YY, security code and
 * whether it becomes the default card. A saved card closes the screen with it as the result.
 */
open class AddEditPaymentFragment : BaseFragment(), AddEditPaymentContract.View {

    interface AddEditPaymentFragmentListener {
        fun adyenRedirect(action: RedirectAction, clientKey: String)
    }

    private lateinit var presenter: AddEditPaymentContract.Presenter

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // This is the only place the lateinit field is set. A presenter for another contract fails
        // the cast with ClassCastException, and calling presenter methods before this runs throws
        // UninitializedPropertyAccessException.
        this.presenter = presenter as AddEditPaymentContract.Presenter
    }

    /**
     * A subclass layout must still contain every id looked up with requireViewById below, or view
     * setup throws IllegalArgumentException.
     */
    protected open val layout = R.layout.fragment_add_edit_payment

    protected open fun createPresenter(application: Application, isCoreCheckoutFlow: Boolean): AddEditPaymentContract.Presenter =
        AddEditPaymentPresenter(application, this, isCoreCheckoutFlow)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createPresenter(requireActivity().application, arguments?.getBoolean("CORE_CHECKOUT_FLOW") == true)
        val number = view.requireViewById<FormFieldView>(R.id.ffv_card_number).apply { addValidator(CreditCardNumberValidator(context)) }
        val expiry = view.requireViewById<FormFieldView>(R.id.ffv_cc_expiration_date).apply { addValidator(CreditCardExpiredDateValidator(context)) }
        val securityCode = view.requireViewById<FormFieldView>(R.id.ffv_cc_security_code).apply {
            addValidator(SecurityCodeValidator(context, getString(R.string.generic_security_code_field_name)))
        }
        val save = view.requireViewById<View>(R.id.button_save_payment_method)
        val form = RequiredValidationForm(save).apply {
            add(number)
            add(expiry)
            add(securityCode)
        }
        view.findViewById<View>(R.id.iv_scan_card)?.setOnClickListener { scanCard() }
        save.setOnClickListener {
            if (!form.validate()) return@setOnClickListener
            // The text must contain a slash. For example, " 08/27 " trims to "08/27", giving month
            // "08" and year "27", which is sent as "2027". A four-digit year is sent unchanged,
            // and any parts after a second slash are dropped.
            val (month, year) = expiry.text.trim().split('/')
            // The default checkbox is read at click time, and a missing OTP argument becomes an
            // empty string.
            presenter.saveCard(number.text.trim(), month, if (year.length == 2) "20$year" else year, securityCode.text.trim(),
                view.requireViewById<CheckBox>(R.id.cb_default_payment).isChecked,
                arguments?.getString(OtpVerificationCodeFragment.OTP_CODE).orEmpty())
        }
    }

    /** card.io's camera scan; its result comes back through the activity (request 42801). */
    private fun scanCard() {
        val activity = getValidatedActivity() ?: return
        // Asks the scanner to require and read the expiry, and to hide its own manual entry
        // screen.
        activity.startActivityForResult(Intent(activity, CardIOActivity::class.java)
            .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
            .putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true)
            .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true), 42801)
    }

    fun onCreditCardCameraResult(data: Intent?) {
        // Returns without changes when no intent or no scan result arrives, and also when the
        // fragment's view is already gone.
        val card = data?.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT) ?: return
        val view = view ?: return
        view.requireViewById<FormFieldView>(R.id.ffv_card_number).text = card.cardNumber
        if (card.isExpiryValid) {
            // The year is cut to two digits to fit MM/YY: month 3 and year 2027 give "03/27". An
            // invalid expiry leaves the field as it was.
            view.requireViewById<FormFieldView>(R.id.ffv_cc_expiration_date).text = "%02d/%02d".format(card.expiryMonth, card.expiryYear % 100)
        }
    }

    /**
     * Lets the host hand a CompleteAddCardWS straight to the presenter, which must already be set.
     */
    fun callCompleteAddCard(completeAddCardWS: CompleteAddCardWS) = presenter.completeAddCard(completeAddCardWS)

    /**
     * Does nothing when the host activity does not implement AddEditPaymentFragmentListener.
     */
    override fun showAdyenRedirect(action: RedirectAction, clientKey: String) {
        (activity as? AddEditPaymentFragmentListener)?.adyenRedirect(action, clientKey)
    }

    override fun onPaymentSaved(payment: PaymentWS) {
        val activity = getValidatedActivity() ?: return
        // The caller reads the new payment's id and the whole PaymentWS from these two extras.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("ARGUMENT_ADD_PAYMENT_ID", payment.id).putExtra("CC_PAYMENT_WS", payment))
        activity.finish()
    }

    companion object {
        /**
         * Null extras leave arguments null, which reads as no core checkout flow and an empty OTP.
         */
        fun newInstance(extras: Bundle?) = AddEditPaymentFragment().apply { arguments = extras }
    }
}
