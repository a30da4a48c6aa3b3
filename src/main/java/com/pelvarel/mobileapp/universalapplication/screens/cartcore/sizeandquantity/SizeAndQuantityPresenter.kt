/*
 * Backs the size-and-quantity screen with two network calls. loadSizes fetches the product by SKU
 * and hands the view the sizes still on sale. updateEntry sends one edit of the cart item through
 * the cart manager and hands the view either the resulting cart or an error message.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.sizeandquantity

import android.app.Application
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import timber.log.Timber

class SizeAndQuantityPresenter(application: Application, view: SizeAndQuantityContract.View) :
    BasePresenter<SizeAndQuantityContract.View>(application), SizeAndQuantityContract.Presenter {

    init {
        setView(view, this)
    }

    override fun loadSizes(sku: String) {
        ProductWebService.getPCorePDP(applicationContext, sku, false, object : CallFinishedCallback<PCorePDPWS> {
            // Sizes whose active flag is null are kept; only an explicit false drops a size.
            // Entries without a size string are skipped, so ["S" active, "M" inactive, null size]
            // gives ["S"].
            override fun onSuccess(result: PCorePDPWS) =
                view.showSizes(result.sizes.orEmpty().filter { it.active != false }.mapNotNull { it.size })

            // Without the product's sizes the item keeps its size; the quantity can still change.
            override fun onFailure(error: WebServiceError) = Timber.e(error.displayMessage())
        })
    }

    override fun updateEntry(cartItem: CCoreCartItemsWS, size: String?, quantity: Int) {
        // A null size means the view had no size to offer, so the item's current size is sent back
        // unchanged along with the new quantity.
        val edit = CCoreCartEditItemWS(cartItem.cartItemId, cartItem.sku, size ?: cartItem.size, quantity)
        CCoreCartManager.getInstance().editCCoreCartEntry(applicationContext, edit, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) = view.onEntryUpdated(result)

            override fun onFailure(error: WebServiceError) {
                // Failures that isUnauthenticatedFailure accepts get no message on this screen;
                // every other failure reaches showUpdateError with its display message.
                if (!isUnauthenticatedFailure(error)) view.showUpdateError(error.displayMessage())
            }
        })
    }
}
