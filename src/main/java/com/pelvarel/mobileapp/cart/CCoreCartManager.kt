package com.pelvarel.mobileapp.cart

import android.content.Context
import com.pelvarel.mobileapp.cart.models.ReservationTTLSecondsData
import com.pelvarel.mobileapp.webservice.models.CCoreAddPayPalWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.FLXLoyaltyRewards
import com.pelvarel.mobileapp.webservice.models.FlxLoyaltyWallet
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** The cart of the cart-core checkout, kept by the cart service; one instance for the app. */
class CCoreCartManager private constructor() {

    /** The launch reservation the cart counts down, as CartManager keeps it for the legacy cart. */
    var reservationTTLSecondsData = ReservationTTLSecondsData()

    fun getCCoreUpdatedCart(context: Context, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.getCCoreUpdatedCart(context, callback)

    fun getCCoreUpdatedCartExperience(context: Context, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.getCCoreUpdatedCartExperience(context, callback)

    fun addCCoreCartEntry(context: Context, cCoreCartAddWS: CCoreCartAddWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.addCCoreCurrentCartEntry(context, cCoreCartAddWS, callback)

    fun editCCoreCartEntry(context: Context, cCoreCartEditItemWS: CCoreCartEditItemWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.editCCoreCartEntry(context, cCoreCartEditItemWS, callback)

    fun deleteCCoreCartEntry(context: Context, cartItemId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.deleteCCoreCartEntry(context, cartItemId, callback)

    fun setShippingBillingAddress(context: Context, address: CCoreCartAddressWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.updateCCoreShippingBillingAddress(context, address, callback)

    fun setShippingBillingAddress(context: Context, address: CCoreCartAddressWS, callback: CCoreCartCallback) =
        CCoreCartWebService.updateCCoreShippingBillingAddress(context, address, callback.forAnswer())

    fun setCCoreCartUserInfo(context: Context, user: CCoreCartUserWS, callback: CCoreCartCallback) =
        CCoreCartWebService.setCCoreCartUser(context, user, callback.forAnswer())

    fun addCCoreCartPayPal(context: Context, payPal: CCoreAddPayPalWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.addCCorePayPal(context, payPal, callback)

    fun getLoyaltyFlxRewards(context: Context, callback: CallFinishedCallback<FLXLoyaltyRewards>) =
        CCoreCartWebService.getLoyaltyFlxRewards(context, callback)

    fun getLoyaltyWallet(context: Context, callback: CallFinishedCallback<FlxLoyaltyWallet>) =
        CCoreCartWebService.getLoyaltyWallet(context, callback)

    fun clearReservationTTLSecondsData() {
        reservationTTLSecondsData = ReservationTTLSecondsData()
    }

    /** Hears an answer for a caller that only wants to know it came, or the error's message. */
    private fun <T> CCoreCartCallback.forAnswer() = object : CallFinishedCallback<T> {
        override fun onSuccess(result: T) = this@forAnswer.onSuccess()

        override fun onFailure(error: WebServiceError) = onError(error.displayMessage())
    }

    companion object {
        private val manager by lazy { CCoreCartManager() }

        @JvmStatic
        fun getInstance(): CCoreCartManager = manager
    }
}
