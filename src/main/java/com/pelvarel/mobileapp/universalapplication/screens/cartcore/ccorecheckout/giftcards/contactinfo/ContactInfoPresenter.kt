/*
 * Saves the cart user through the cart service and then fetches the updated cart, which the view
 * receives. Failures of either call go to showSaveError.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.contactinfo

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class ContactInfoPresenter(application: Application, view: ContactInfoContract.View) :
    BasePresenter<ContactInfoContract.View>(application), ContactInfoContract.Presenter {

    init {
        setView(view, this)
    }

    /** The user call answers nothing, so the cart is fetched again for the checkout to redraw. */
    override fun saveContactInfo(user: CCoreCartUserWS) {
        CCoreCartWebService.setCCoreCartUser(applicationContext, user, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                CCoreCartWebService.getCCoreUpdatedCart(applicationContext, object : CallFinishedCallback<CCoreCartWS> {
                    override fun onSuccess(result: CCoreCartWS) = view.onContactInfoSaved(result)

                    // When this second call fails, the user may already be saved even though the
                    // view shows an error.
                    override fun onFailure(error: WebServiceError) = view.showSaveError(error.displayMessage())
                })
            }

            override fun onFailure(error: WebServiceError) = view.showSaveError(error.displayMessage())
        })
    }
}
