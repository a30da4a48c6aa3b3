/*
 * Calls PaymentWebService for the view, turning the loading indicator on before each call and off
 * on both success and failure. Setting the default card also rewrites the shared PaymentDetail,
 * which is where review reads the card the user just chose.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform

import android.app.Activity
import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.PaymentDetail
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.StatusActionWS
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class PaymentEditPresenter(application: Application, paymentEditView: PaymentEditContract.View) :
    BasePresenter<PaymentEditContract.View>(application), PaymentEditContract.Presenter {

    init {
        setView(paymentEditView, this)
    }

    override fun getPaymentMethodData() {
        view.setLoadingIndicator(true)
        // The result goes straight to the view; this presenter keeps no copy of the list.
        PaymentWebService.getUserPaymentList(applicationContext, object : CallFinishedCallback<PaymentResponseWS> {
            override fun onSuccess(result: PaymentResponseWS) {
                view.setLoadingIndicator(false)
                view.setPaymentData(result)
            }

            override fun onFailure(error: WebServiceError) {
                view.setLoadingIndicator(false)
                // Unauthenticated failures show no error card here.
                if (!isUnauthenticatedFailure(error)) {
                    val message = error.displayMessage()
                    // For example, a null message gives ('', true), and 'Declined' gives
                    // ('Declined', false).
                    view.showErrorCard(message.orEmpty(), message.isNullOrBlank())
                }
            }
        })
    }

    override fun setDefaultPayment(paymentWS: PaymentWS, securityCode: String) {
        // A card with no id returns before any call, so the indicator never turns on and the view
        // gets no reply.
        val paymentId = paymentWS.id ?: return
        view.setLoadingIndicator(true)
        PaymentWebService.setDefaultPayment(applicationContext, paymentId, object : CallFinishedCallback<StatusActionWS> {
            override fun onSuccess(result: StatusActionWS) {
                view.setLoadingIndicator(false)
                // Clearing first drops any typed number, expiry and code, so the saved card alone
                // remains; setting savedPayment then sets paymentId to its id.
                PaymentDetail.clear()
                PaymentDetail.savedPayment = paymentWS
                // The security code is not stored in PaymentDetail, since clear emptied it; it
                // travels only through the view.
                view.returnToCart(securityCode)
            }

            override fun onFailure(error: WebServiceError) {
                view.setLoadingIndicator(false)
                // Unlike the list load, failures here go to the base presenter's handler.
                handleWebError(error, false)
            }
        })
    }

    override fun result(requestCode: Int, resultCode: Int) {
        // The list itself reloads when the screen resumes.
        if (requestCode == ADD_PAYMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            view.showSuccessfullySavedMessage()
        }
    }

    /**
     * Private, so this request code is compared only in result.
     */
    private companion object {
        /** PaymentEditFragment starts the add-card screen with this request code. */
        const val ADD_PAYMENT_REQUEST = 5
    }
}
