/*
 * Fronts CCoreCartWebService for the cart-core cart. Every call that answers with a cart is
 * wrapped by counting, which records the total unit count before the caller's callback runs.
 * Loyalty reads and the user update pass through uncounted. Callers that only need success or a
 * message use the CCoreCartCallback overloads, adapted by forAnswer. The manager also holds the
 * launch reservation data, which is replaced rather than changed when cleared. One lazily created
 * instance is shared through getInstance.
 */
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

    /** How many units the cart held in its last answer. */
    var cartTotalUnitCount = 0
        /**
         * Set only by counting on a successful cart answer; failures leave the previous count.
         */
        private set

    fun getCCoreUpdatedCart(context: Context, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.getCCoreUpdatedCart(context, counting(callback))

    fun getCCoreUpdatedCartExperience(context: Context, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.getCCoreUpdatedCartExperience(context, counting(callback))

    fun addCCoreCartEntry(context: Context, cCoreCartAddWS: CCoreCartAddWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.addCCoreCurrentCartEntry(context, cCoreCartAddWS, counting(callback))

    fun editCCoreCartEntry(context: Context, cCoreCartEditItemWS: CCoreCartEditItemWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.editCCoreCartEntry(context, cCoreCartEditItemWS, counting(callback))

    fun deleteCCoreCartEntry(context: Context, cartItemId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.deleteCCoreCartEntry(context, cartItemId, counting(callback))

    fun setShippingBillingAddress(context: Context, address: CCoreCartAddressWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.updateCCoreShippingBillingAddress(context, address, counting(callback))

    fun setShippingBillingAddress(context: Context, address: CCoreCartAddressWS, callback: CCoreCartCallback) =
        CCoreCartWebService.updateCCoreShippingBillingAddress(context, address, counting(callback.forAnswer()))

    fun setCCoreCartUserInfo(context: Context, user: CCoreCartUserWS, callback: CCoreCartCallback) =
        CCoreCartWebService.setCCoreCartUser(context, user, callback.forAnswer())

    fun addCCoreCartPayPal(context: Context, payPal: CCoreAddPayPalWS, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.addCCorePayPal(context, payPal, counting(callback))

    /**
     * Loyalty reads return rewards or a wallet rather than a cart, so there is nothing to count.
     */
    fun getLoyaltyFlxRewards(context: Context, callback: CallFinishedCallback<FLXLoyaltyRewards>) =
        CCoreCartWebService.getLoyaltyFlxRewards(context, callback)

    fun getLoyaltyWallet(context: Context, callback: CallFinishedCallback<FlxLoyaltyWallet>) =
        CCoreCartWebService.getLoyaltyWallet(context, callback)

    /**
     * Loyalty payment changes answer with the cart, so they are counted like entry edits.
     */
    fun addExpLoyaltyPointsPayment(context: Context, rewardId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.addExpLoyaltyPointsPayment(context, rewardId, counting(callback))

    fun deleteExpLoyaltyPointsPayment(context: Context, rewardId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.deleteExpLoyaltyPointsPayment(context, rewardId, counting(callback))

    fun addExpLoyaltyPointsCouponPayment(context: Context, couponId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.addExpLoyaltyPointsCouponPayment(context, couponId, counting(callback))

    fun deleteExpLoyaltyPointsCouponPayment(context: Context, couponId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        CCoreCartWebService.deleteExpLoyaltyPointsCouponPayment(context, couponId, counting(callback))

    fun clearReservationTTLSecondsData() {
        // A fresh object replaces the old one; code that kept a reference to the old data still
        // sees its values.
        reservationTTLSecondsData = ReservationTTLSecondsData()
    }

    /** Notes the unit count of each cart answer before the caller hears it. */
    private fun counting(callback: CallFinishedCallback<CCoreCartWS>) = object : CallFinishedCallback<CCoreCartWS> {
        override fun onSuccess(result: CCoreCartWS) {
            // Null cartItems count as zero and null quantities as 0, so quantities 2, null and 3
            // give 5.
            cartTotalUnitCount = result.cartItems.orEmpty().sumOf { it.quantity ?: 0 }
            // Counting first means a callback that reads cartTotalUnitCount already sees this
            // answer's value.
            callback.onSuccess(result)
        }

        override fun onFailure(error: WebServiceError) = callback.onFailure(error)
    }

    /** Hears an answer for a caller that only wants to know it came, or the error's message. */
    private fun <T> CCoreCartCallback.forAnswer() = object : CallFinishedCallback<T> {
        override fun onSuccess(result: T) = this@forAnswer.onSuccess()

        // Only the error's display message reaches the caller; the WebServiceError itself is
        // dropped.
        override fun onFailure(error: WebServiceError) = onError(error.displayMessage())
    }

    companion object {
        /**
         * lazy synchronizes the first access, so concurrent first calls still share one instance.
         */
        private val manager by lazy { CCoreCartManager() }

        @JvmStatic
        fun getInstance(): CCoreCartManager = manager
    }
}
