/*
 * Sends a gift card's number and PIN to the cart service and reports the result to its view. A
 * success hands back the updated cart. A failure is turned into a display message unless it is an
 * unauthenticated failure.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddGiftCardWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The view is attached once, in init, through BasePresenter.setView.
 */
class AddGiftCardPresenter(application: Application, view: AddGiftCardContract.View) :
    BasePresenter<AddGiftCardContract.View>(application), AddGiftCardContract.Presenter {

    init {
        setView(view, this)
    }

    override fun addGiftCard(number: String, pin: String) {
        CCoreCartWebService.addCCoreGiftCard(applicationContext, CCoreCartAddGiftCardWS(number, pin), object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) = view.onGiftCardAdded(result)

            override fun onFailure(error: WebServiceError) {
                // A failure that isUnauthenticatedFailure flags gets no showGiftCardError call
                // from this presenter.
                if (!isUnauthenticatedFailure(error)) view.showGiftCardError(error.displayMessage())
            }
        })
    }
}
