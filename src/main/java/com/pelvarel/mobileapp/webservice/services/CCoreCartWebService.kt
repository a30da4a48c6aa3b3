/*
 * Sends the cart-core checkout's cart calls. Each call is built from WebService.request, gets the
 * site id from the manifest, and is enqueued on the caller's callback. Several methods choose
 * between two endpoints by the experience-layer flag, which is read from WebService.prefs at call
 * time, so changing that flag changes the route of the very next call. No state is kept in the
 * object: each answer, most often the updated cart, goes straight to the callback.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.webservice.models.CCoreAddPayPalWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddGiftCardWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartPromoWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.FLXLoyaltyRewards
import com.pelvarel.mobileapp.webservice.models.FlxLoyaltyWallet
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The cart of the cart-core checkout, kept by the cart service for the site; with the
 * experience layer on, the calls go to the carts experience service.
 */
object CCoreCartWebService {
    /**
     * Read again on each call, so the site id always comes from ManifestUtils for the context
     * passed in.
     */
    private fun site(context: Context) = ManifestUtils.getSiteId(context)

    /**
     * Checked for each request. When true, the updated-cart, promo, address, PayPal and gift-card
     * calls go to their experience endpoints.
     */
    private fun experience(context: Context) = WebService.prefs(context).isExpLayerApi()

    /**
     * With the experience flag on, this does the same as getCCoreUpdatedCartExperience; with it
     * off, it asks the cart-core endpoint.
     */
    fun getCCoreUpdatedCart(context: Context, callback: CallFinishedCallback<CCoreCartWS>) {
        val request = WebService.request(context)
        (if (experience(context)) request.getCCoreUpdatedCartExperience(site(context)) else request.getCCoreUpdatedCart(site(context)))
            .enqueue(callback)
    }

    /**
     * Unlike most calls here, this one has no experience-layer branch. A null productSku or
     * pickupStore goes out as an empty string through orEmpty, so the request never gets a null
     * value.
     */
    fun addCCoreCurrentCartEntry(context: Context, cCoreCartAddWS: CCoreCartAddWS, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).addCCoreCurrentCart(
            site(context), cCoreCartAddWS, cCoreCartAddWS.productSku.orEmpty(), cCoreCartAddWS.productSku.orEmpty(),
            cCoreCartAddWS.pickupStore.orEmpty()
        ).enqueue(callback)

    /**
     * With the flag on, the promo goes to the FLX Cash promo endpoint. Both branches send the same
     * promo body and hand on the cart.
     */
    fun addCCorePromo(context: Context, promo: CCoreCartPromoWS, callback: CallFinishedCallback<CCoreCartWS>) {
        val request = WebService.request(context)
        (if (experience(context)) request.addCCoreFlxCashPromo(site(context), promo) else request.addCCorePromo(site(context), promo))
            .enqueue(callback)
    }

    /** Sets the cart's shipping or billing address (which, the address's isShipping says). */
    fun setCCoreShippingBillingAddress(context: Context, address: CCoreCartAddressWS, callback: CallFinishedCallback<Unit>) =
        updateCCoreShippingBillingAddress(context, address, object : CallFinishedCallback<CCoreCartWS> {
            // The cart in the answer is dropped; the caller only learns that the address was set.
            override fun onSuccess(result: CCoreCartWS) = callback.onSuccess(Unit)

            override fun onFailure(error: WebServiceError) = callback.onFailure(error)
        })

    /** As setCCoreShippingBillingAddress, handing on the cart with the address. */
    fun updateCCoreShippingBillingAddress(context: Context, address: CCoreCartAddressWS, callback: CallFinishedCallback<CCoreCartWS>) {
        val request = WebService.request(context)
        (if (experience(context)) request.setCCoreShippingBillingAddressExperienceService(site(context), address)
        else request.setCCoreShippingBillingAddress(site(context), address))
            .enqueue(callback)
    }

    /**
     * Always uses the experience endpoint, whatever the flag says; getCCoreUpdatedCart is the call
     * that follows the flag.
     */
    fun getCCoreUpdatedCartExperience(context: Context, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).getCCoreUpdatedCartExperience(site(context)).enqueue(callback)

    /**
     * Has no experience branch: edits and deletes always go to the cart-core endpoints under the
     * site id.
     */
    fun editCCoreCartEntry(context: Context, cCoreCartEditItemWS: CCoreCartEditItemWS, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).editCCoreCartItem(site(context), cCoreCartEditItemWS).enqueue(callback)

    /**
     * cartItemId names the entry to remove, and the answer is the cart without it.
     */
    fun deleteCCoreCartEntry(context: Context, cartItemId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).deleteCCoreCurrentCartEntry(site(context), cartItemId).enqueue(callback)

    /** The guest's e-mail and contact details for the order. */
    fun setCCoreCartUser(context: Context, user: CCoreCartUserWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).setCCoreCartUser(site(context), user).enqueue(callback, Unit)

    /**
     * Chooses its endpoint by the same flag as the other payment calls and hands on the cart the
     * server returns.
     */
    fun addCCorePayPal(context: Context, payPal: CCoreAddPayPalWS, callback: CallFinishedCallback<CCoreCartWS>) {
        val request = WebService.request(context)
        (if (experience(context)) request.addCCorePayPalExperienceService(site(context), payPal) else request.addCCorePayPal(site(context), payPal))
            .enqueue(callback)
    }

    /** Puts a gift card (number and PIN) on the cart, handing on the cart it pays part of. */
    fun addCCoreGiftCard(context: Context, giftCard: CCoreCartAddGiftCardWS, callback: CallFinishedCallback<CCoreCartWS>) {
        val request = WebService.request(context)
        (if (experience(context)) request.addCCoreGiftCardExperienceService(site(context), giftCard) else request.addCCoreGiftCard(site(context), giftCard))
            .enqueue(callback)
    }

    /** The customer's loyalty rewards that can pay part of the cart (FLX Cash discounts). */
    fun getLoyaltyFlxRewards(context: Context, callback: CallFinishedCallback<FLXLoyaltyRewards>) =
        WebService.request(context).getLoyaltyFlxRewards().enqueue(callback)

    /**
     * Neither loyalty read sends the site id; both go out with no arguments.
     */
    fun getLoyaltyWallet(context: Context, callback: CallFinishedCallback<FlxLoyaltyWallet>) =
        WebService.request(context).getLoyaltyWallet().enqueue(callback)

    /** FLX Cash rewards and coupons paying part of the cart (experience layer); each hands on the cart. */
    fun addExpLoyaltyPointsPayment(context: Context, rewardId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).addExpLoyaltyPointsPayment(site(context), rewardId).enqueue(callback)

    /**
     * Removes a reward that addExpLoyaltyPointsPayment added, named by the same rewardId.
     */
    fun deleteExpLoyaltyPointsPayment(context: Context, rewardId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).deleteExpLoyaltyPointsPayment(site(context), rewardId).enqueue(callback)

    /**
     * Sends only the coupon id with the site id; there is no cart-core branch for loyalty
     * payments.
     */
    fun addExpLoyaltyPointsCouponPayment(context: Context, couponId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).addExpLoyaltyPointsCouponPayment(site(context), couponId).enqueue(callback)

    /**
     * Undoes addExpLoyaltyPointsCouponPayment for the same couponId.
     */
    fun deleteExpLoyaltyPointsCouponPayment(context: Context, couponId: String, callback: CallFinishedCallback<CCoreCartWS>) =
        WebService.request(context).deleteExpLoyaltyPointsCouponPayment(site(context), couponId).enqueue(callback)
}
