/*
 * Sends the legacy checkout's cart calls, each aimed at a cart id that guid works out from the
 * stored sign-in state and guest GUID. Calls that get the whole cart back hand it to keepGuid,
 * which saves a guest's GUID so that later calls reach the same guest cart. A signed-in user's
 * calls always name the current cart. updatePriceDeliveryModes and addCurrentCartEntry split one
 * answer between two callbacks, the data one first. The checkout calls fill in the cart id
 * themselves when the body has none.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.CartEditWS
import com.pelvarel.mobileapp.webservice.models.CartGiftCardWS
import com.pelvarel.mobileapp.webservice.models.CartPricesWS
import com.pelvarel.mobileapp.webservice.models.CartWS
import com.pelvarel.mobileapp.webservice.models.CheckoutWS
import com.pelvarel.mobileapp.webservice.models.CompletePaymentWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModesWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.OrderWS
import com.pelvarel.mobileapp.webservice.models.PaypalResponseWS
import com.pelvarel.mobileapp.webservice.models.PromoCodeWS
import com.pelvarel.mobileapp.webservice.models.ShippingAddressWS
import com.pelvarel.mobileapp.webservice.models.UpdateShippingAddressWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The cart of the legacy checkout. A guest's cart is known by its GUID, which the first cart
 * answer gives; a signed-in user's cart is "current".
 */
object CartWebService {
    /**
     * The cart id for a signed-in user, and the fallback for a guest before any GUID has been
     * kept.
     */
    private const val CURRENT = "current"

    /**
     * Example: a signed-in user gets current even if a guest GUID is stored; a guest with stored
     * guid g1 gets g1; a guest with none stored yet gets current.
     */
    private fun guid(context: Context): String = WebService.prefs(context).let {
        if (it.isAuthenticated()) CURRENT else it.guid ?: CURRENT
    }

    /**
     * Skipped when signed in, so a user's cart never overwrites the guest GUID. A cart with a null
     * GUID leaves the stored one as it was.
     */
    private fun keepGuid(context: Context, cart: CartWS) {
        val prefs = WebService.prefs(context)
        if (!prefs.isAuthenticated()) cart.guid?.let { prefs.guid = it }
    }

    /**
     * Null inventory and price-check flags ask for the cart as it stands. The returned cart goes
     * through keepGuid, so a guest's first fetch stores the GUID.
     */
    fun getCurrentCart(context: Context, callback: CallFinishedCallback<CartWS>) =
        WebService.request(context).getCurrentCart(guid(context), null, null).enqueue(callback) { keepGuid(context, it) }

    /**
     * The cart again, with stock and prices checked as asked; checked hears the checked cart,
     * callback that the check is done.
     */
    fun updatePriceDeliveryModes(
        context: Context,
        cartPricesWS: CartPricesWS,
        checked: CallFinishedCallback<CartWS>,
        callback: CallFinishedCallback<Unit>
    ) = WebService.request(context)
        .getCurrentCart(guid(context), cartPricesWS.checkInventory, cartPricesWS.checkPriceVariation)
        .enqueue(object : CallFinishedCallback<CartWS> {
            // checked gets the cart before callback hears that the check is done.
            override fun onSuccess(result: CartWS) {
                checked.onSuccess(result)
                callback.onSuccess(Unit)
            }

            // Both callbacks get the same error, checked first.
            override fun onFailure(error: WebServiceError) {
                checked.onFailure(error)
                callback.onFailure(error)
            }
        }) { keepGuid(context, it) }

    /**
     * Adds the entry; added hears the added entry's own answer (the cart's count and total),
     * callback that the cart changed.
     */
    fun addCurrentCartEntry(
        context: Context,
        cartAddWS: CartAddWS,
        productSku: String,
        added: CallFinishedCallback<CartAddWS>,
        callback: CallFinishedCallback<Unit>
    ) {
        // A null productId or pickupStore goes out as an empty string; productSku comes from the
        // caller rather than from the body.
        WebService.request(context).addCurrentCartEntry(
            guid(context), cartAddWS, cartAddWS.productId.orEmpty(), productSku, cartAddWS.pickupStore.orEmpty()
        ).enqueue(object : CallFinishedCallback<CartWS> {
            override fun onSuccess(result: CartWS) {
                // Totals from the answer are copied onto the request body: a unit count of 3 goes
                // through toInt and comes back as 3, and a null count or total stays null. The
                // cart itself goes only to keepGuid.
                added.onSuccess(cartAddWS.copy(totalUnitCount = result.totalUnitCount?.toInt(), totalPriceWithTax = result.totalPriceWithTax))
                callback.onSuccess(Unit)
            }

            override fun onFailure(error: WebServiceError) {
                added.onFailure(error)
                callback.onFailure(error)
            }
        }) { keepGuid(context, it) }
    }

    /**
     * The entry is named by product id, sku and pickup store from the edit body, with null ones
     * sent as empty strings. Only success or failure reaches the callback.
     */
    fun editCurrentCartEntry(context: Context, cartEditWS: CartEditWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).editCurrentCartEntry(
            guid(context), cartEditWS, cartEditWS.productId.orEmpty(), cartEditWS.sku.orEmpty(), cartEditWS.pickupStore.orEmpty()
        ).enqueue(callback, Unit)

    fun deleteCurrentCartEntry(context: Context, entryNumber: Int, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).deleteCurrentCartEntry(guid(context), entryNumber).enqueue(callback, Unit)

    fun getDeliveryModes(context: Context, callback: CallFinishedCallback<DeliveryModesWS>) =
        WebService.request(context).getDeliveryModes(guid(context)).enqueue(callback)

    /**
     * From here down, the calls keep nothing from their answers, so each is sent to whatever cart
     * id guid gives at the moment of the call.
     */
    fun updateDeliveryMode(context: Context, deliveryModeUpdateWS: DeliveryModeUpdateWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).updateDeliveryMode(guid(context), deliveryModeUpdateWS).enqueue(callback, Unit)

    fun addGiftCard(context: Context, giftCardWS: CartGiftCardWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).addGiftCard(guid(context), giftCardWS).enqueue(callback, Unit)

    /**
     * Removing sends the same CartGiftCardWS body shape that addGiftCard sends.
     */
    fun removeGiftCard(context: Context, giftCardWS: CartGiftCardWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).removeGiftCard(guid(context), giftCardWS).enqueue(callback, Unit)

    fun addPromoCode(context: Context, promoCodeWS: PromoCodeWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).addPromoCode(guid(context), promoCodeWS).enqueue(callback, Unit)

    /**
     * The code to remove is sent as a plain string, not as a PromoCodeWS body.
     */
    fun removePromoCode(context: Context, promoCode: String, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).removePromoCode(guid(context), promoCode).enqueue(callback, Unit)

    fun updatePaymentAddress(context: Context, paymentAddressWS: AddressWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).updatePaymentAddress(guid(context), paymentAddressWS).enqueue(callback, Unit)

    fun addShippingAddress(context: Context, shippingAddressWS: ShippingAddressWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).addShippingAddress(guid(context), shippingAddressWS).enqueue(callback, Unit)

    /**
     * addShippingAddress sends a ShippingAddressWS, while this sends an UpdateShippingAddressWS;
     * both go to the same guid cart.
     */
    fun updateShippingAddress(context: Context, updateShippingAddressWS: UpdateShippingAddressWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).updateShippingAddress(guid(context), updateShippingAddressWS).enqueue(callback, Unit)

    /**
     * The e-mail goes to the cart that guid names at call time, so it lands on the guest cart kept
     * by keepGuid.
     */
    fun setGuestEmail(context: Context, email: String, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).setGuestEmail(guid(context), email).enqueue(callback, Unit)

    fun updateCartToPaypal(context: Context, paypalResponseWS: PaypalResponseWS, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).updateCartToPaypal(guid(context), paypalResponseWS).enqueue(callback, Unit)

    fun deletePaypalFromCart(context: Context, callback: CallFinishedCallback<Unit>) =
        WebService.request(context).deletePaypalFromCart(guid(context)).enqueue(callback, Unit)

    /** Places the order (card payments through Adyen). */
    fun checkout(context: Context, checkoutWS: CheckoutWS, callback: CallFinishedCallback<OrderWS>) =
        WebService.request(context).checkoutEUAdyen(checkoutWS.copy(cartId = checkoutWS.cartId ?: guid(context))).enqueue(callback)

    /**
     * As in checkout, a cartId already in the body wins, and only a null one is filled from guid;
     * copy leaves the caller's body as it was. This call answers with an order summary rather than
     * an order.
     */
    fun checkoutEU(context: Context, checkoutWS: CheckoutWS, callback: CallFinishedCallback<OrderSummaryWS>) =
        WebService.request(context).checkoutEU(checkoutWS.copy(cartId = checkoutWS.cartId ?: guid(context))).enqueue(callback)

    /** Completes a payment that needed the shopper's bank (3-D Secure). */
    fun completePayment(context: Context, completePaymentWS: CompletePaymentWS, callback: CallFinishedCallback<OrderWS>) =
        WebService.request(context).completePayment(completePaymentWS).enqueue(callback)
}
