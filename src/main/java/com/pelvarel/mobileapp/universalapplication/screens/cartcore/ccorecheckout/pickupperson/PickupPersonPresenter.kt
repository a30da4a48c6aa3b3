/*
 * Sends the pickup person to the cart's pickup person endpoint for this app's site id and passes
 * the returned cart or the error message to the view. Unlike the contact save, a single call
 * returns the updated cart.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.pickupperson

import android.app.Application
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.enqueue
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class PickupPersonPresenter(application: Application, view: PickupPersonContract.View) :
    BasePresenter<PickupPersonContract.View>(application), PickupPersonContract.Presenter {

    init {
        setView(view, this)
    }

    override fun savePickupPerson(user: CCoreCartUserWS) {
        // The site id is read from the manifest on each call; the request itself goes through the
        // enqueue extension.
        WebService.request(applicationContext).addUpdateCCorePickupPerson(ManifestUtils.getSiteId(applicationContext), user)
            .enqueue(object : CallFinishedCallback<CCoreCartWS> {
                override fun onSuccess(result: CCoreCartWS) = view.onPickupPersonSaved(result)

                override fun onFailure(error: WebServiceError) = view.showSaveError(error.displayMessage())
            })
    }
}
