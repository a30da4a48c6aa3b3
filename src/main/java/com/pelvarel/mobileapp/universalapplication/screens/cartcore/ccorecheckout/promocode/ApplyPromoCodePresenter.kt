/*
 * Applies a promo code to the cart. When a different old code is being replaced, it first removes
 * the old code and then adds the new one. The add sends the code to the cart service and passes
 * back the updated cart. Errors go to showPromoCodeError, except unauthenticated failures of the
 * add.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.promocode

import android.app.Application
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CCoreCartPromoWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.enqueue
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class ApplyPromoCodePresenter(application: Application, view: ApplyPromoCodeContract.View) :
    BasePresenter<ApplyPromoCodeContract.View>(application), ApplyPromoCodeContract.Presenter {

    init {
        setView(view, this)
    }

    override fun applyPromoCode(promoCode: String, oldPromoCode: String?) {
        // Skips the removal when there is no old code or when it matches the new one ignoring
        // case. For example, old "save10" with new "SAVE10" only adds.
        if (oldPromoCode.isNullOrBlank() || oldPromoCode.equals(promoCode, ignoreCase = true)) {
            addPromoCode(promoCode)
            return
        }
        // The removal must succeed before the add starts; the cart it returns is not used, because
        // the add returns its own.
        WebService.request(applicationContext).removeCCorePromo(ManifestUtils.getSiteId(applicationContext), oldPromoCode)
            .enqueue(object : CallFinishedCallback<CCoreCartWS> {
                override fun onSuccess(result: CCoreCartWS) = addPromoCode(promoCode)

                // If the removal fails, the add is never tried.
                override fun onFailure(error: WebServiceError) = view.showPromoCodeError(error.displayMessage())
            })
    }

    private fun addPromoCode(promoCode: String) {
        CCoreCartWebService.addCCorePromo(applicationContext, CCoreCartPromoWS(promoCode), object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) = view.onPromoCodeApplied(result)

            override fun onFailure(error: WebServiceError) {
                // Unauthenticated failures are filtered out here, but not on the removal call
                // above.
                if (!isUnauthenticatedFailure(error)) view.showPromoCodeError(error.displayMessage())
            }
        })
    }
}
