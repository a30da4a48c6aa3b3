/*
 * Shows one saved card read from the arguments and wires two buttons to the payments service, one
 * that makes the card the default and one that deletes it. Both calls share closeWhenDone, which
 * always dismisses the progress dialog. On success it closes the hosting activity, and on failure
 * it shows the service's message or the general error text.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp.editPaymentCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.payment.PaymentFragment
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.StatusActionWS
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * One saved card ("PAYMENT_DATA"): make it the default card or remove it; either closes the
 * screen once the payments service has done it.
 */
class EditPaymentCardsRevampFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_payment_cards_revamp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no card in the arguments, or a card with no id, the method returns before any
        // button is wired, since both calls need the id.
        val payment = arguments?.getParcelable<PaymentWS>("PAYMENT_DATA") ?: return
        val id = payment.id ?: return
        PaymentFragment.showCard(view.requireViewById(R.id.include_card), payment)
        view.requireViewById<View>(R.id.btn_set_default_card).apply {
            // A card that is already the default hides this button; a null flag counts as not
            // default.
            visibility = if (payment.defaultPayment == true) View.GONE else View.VISIBLE
            setOnClickListener {
                // The cast chooses the String? overload of showProgressDialogWithMessage.
                showProgressDialogWithMessage(null as String?)
                PaymentWebService.setDefaultPayment(context, id, closeWhenDone())
            }
        }
        view.requireViewById<View>(R.id.btn_delete_card).setOnClickListener {
            showProgressDialogWithMessage(null as String?)
            PaymentWebService.deletePayment(it.context, id, closeWhenDone())
        }
    }

    /**
     * This is generic so the default and delete calls can share it whatever result type each
     * returns; the result itself is never read.
     */
    private fun <T> closeWhenDone() = object : CallFinishedCallback<T> {
        override fun onSuccess(result: T) {
            dismissProgressDialog()
            activity?.finish()
        }

        override fun onFailure(error: WebServiceError) {
            dismissProgressDialog()
            // An error dialog needs an attached fragment, so a failure that arrives after
            // detaching is dropped once the progress is dismissed.
            if (isAttached()) showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
        }
    }

    companion object {
        fun newInstance() = EditPaymentCardsRevampFragment()
    }
}
