package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartPromoWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The cart of the cart-core checkout, kept by the cart service for the site; with the
 * experience layer on, the calls go to the carts experience service.
 */
object CCoreCartWebService {
    private fun site(context: Context) = ManifestUtils.getSiteId(context)

    private fun experience(context: Context) = WebService.prefs(context).isExpLayerApi()

    fun getCCoreUpdatedCart(context: Context, callback: CallFinishedCallback<CCoreCartWS>) {
        val request = WebService.request(context)
        (if (experience(context)) request.getCCoreUpdatedCartExperience(site(context)) else request.getCCoreUpdatedCart(site(context)))
            .enqueue(callback)
    }

    fun addCCoreCurrentCartEntry(context: Context, cCoreCartAddWS: CCoreCartAddWS, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).addCCoreCurrentCart(
            site(context), cCoreCartAddWS, cCoreCartAddWS.productSku.orEmpty(), cCoreCartAddWS.productSku.orEmpty(),
            cCoreCartAddWS.pickupStore.orEmpty()
        ).enqueue(callback)

    fun addCCorePromo(context: Context, promo: CCoreCartPromoWS, callback: CallFinishedCallback<CCoreCartWS>) {
        val request = WebService.request(context)
        (if (experience(context)) request.addCCoreFlxCashPromo(site(context), promo) else request.addCCorePromo(site(context), promo))
            .enqueue(callback)
    }

    /** Sets the cart's shipping or billing address (which, the address's isShipping says). */
    fun setCCoreShippingBillingAddress(context: Context, address: CCoreCartAddressWS, callback: CallFinishedCallback<Unit>) {
        val request = WebService.request(context)
        (if (experience(context)) request.setCCoreShippingBillingAddressExperienceService(site(context), address)
        else request.setCCoreShippingBillingAddress(site(context), address))
            .enqueue(object : CallFinishedCallback<CCoreCartWS> {
                override fun onSuccess(result: CCoreCartWS) = callback.onSuccess(Unit)

                override fun onFailure(error: WebServiceError) = callback.onFailure(error)
            })
    }
}
