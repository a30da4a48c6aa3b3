/*
 * Keeps one process-wide cart state in front of CartWebService: it remembers the last fetched
 * cart, sorts its entries into fulfillment lists with payment-eligibility flags, and pushes item
 * count and total to a LiveData. Many mutating calls pass getDefaultCallback, so on success the
 * full cart is fetched again through getCart and the lists and status are rebuilt before the
 * caller hears back. The lists and flags reflect only the latest getCart; getSlimCart and
 * updatePriceDeliveryMode replace currentCart without recomputing them. Checkout paths post a
 * zeroed status with checkoutComplete set, and subscribe replays the current totals to observers.
 */
package com.pelvarel.mobileapp.cart

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.cart.models.ReservationTTLSecondsData
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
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
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.CartWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class CartManager private constructor() {

    /**
     * Holds the single instance; the private constructor means this is the only place one is
     * created.
     */
    object Holder { val INSTANCE = CartManager() }

    companion object {
        /**
         * Renaming the getter to instance() keeps it from clashing on the JVM with the explicit
         * getInstance() function below, which would otherwise compile to the same signature.
         */
        @get:JvmName("instance")
        val instance: CartManager by lazy { Holder.INSTANCE }

        // Most callers ask for the instance this way.
        fun getInstance(): CartManager = instance
    }

    /**
     * Each post hands over the same mutated cartObservableData object. LiveData.setValue must be
     * called on the main thread, so every path into postUpdate must run there.
     */
    val status: MutableLiveData<CartObservableData> by lazy { MutableLiveData<CartObservableData>() }
    
    /**
     * Set from cart.copy(cart.cartWS) rather than the instance handed to callbacks; stays null
     * until a cart is fetched and after clearCartData.
     */
    var currentCart: Cart? = null
    /**
     * These lists are replaced, not cleared, by defaultDeliveryRestrictions, so a reference kept
     * by a caller keeps the previous cart's entries.
     */
    var emailDeliveryEntries = arrayListOf<Entry>()
    var shipToHomeEntries = arrayListOf<Entry>()
    var shipFromStoreEntries = arrayListOf<Entry>()
    var shipToStoreEntries = arrayListOf<Entry>()
    var pickUpTodayEntries = arrayListOf<Entry>()
    /**
     * Starts true and is only ever turned false in getCart, so an empty cart counts as eligible.
     */
    var isFreeShippingEligible = true

    /**
     * Set when any entry's sku contains ECARD or GCARD; containBopisS2S is set when the
     * ship-to-store or pick-up-today list has entries.
     */
    var containsGiftCard = false
    var containBopisS2S = false

    val hasBOSSProduct: Boolean
        get() = shipFromStoreEntries.isNotEmpty()

    /**
     * This is true only when the pick-up-today or ship-to-store lists have entries and nothing
     * ships to home, from a store or by email.
     */
    fun isOnlyPickUpInStoreProduct(): Boolean {
        // Example: one pick-up-today entry plus one email-delivery entry gives false, because the
        // email list is not empty.
        return (pickUpTodayEntries.isNotEmpty() || shipToStoreEntries.isNotEmpty())
                && shipToHomeEntries.isEmpty() && shipFromStoreEntries.isEmpty() && emailDeliveryEntries.isEmpty()
    }

    fun isS2HS2SProducts(): Boolean {
        // Pick-up-today and ship-from-store entries do not count here; only ship-to-home together
        // with ship-to-store.
        return shipToHomeEntries.isNotEmpty() && shipToStoreEntries.isNotEmpty()
    }

    fun isShippingAddressRequired(): Boolean {
        // Email, ship-to-store and pick-up-today entries alone never need a shipping address.
        return (shipToHomeEntries.isNotEmpty() || shipFromStoreEntries.isNotEmpty())
    }

    fun isKlarnaEligibleBasedOnSkuOrFulfillment(): Boolean {
        // Same rule as the ClearPay check: any gift card or any pick-up/ship-to-store entry makes
        // it false.
        return (!containsGiftCard
                && !containBopisS2S)
    }

    fun isClearPayEligibleBasedOnSkuOrFulfillment(): Boolean {
        return (!containsGiftCard
                && !containBopisS2S)
    }

    fun isPayPalEligibleBasedOnFulfillment(): Boolean {
        // Unlike Klarna and ClearPay, gift cards don't block PayPal; only pick-up or ship-to-store
        // entries do.
        return (!containBopisS2S)
    }

    /**
     * Adapts a Unit-result web call to a Cart callback: on success it chains getCart, so the
     * caller receives a freshly parsed cart with lists and status rebuilt. A failure of either the
     * mutation or the follow-up fetch reaches callback.onFailure, and a null callback still lets
     * the refresh run.
     */
    private fun getDefaultCallback(context: Context, callback: CallFinishedCallback<Cart>?): CallFinishedCallback<Unit> {
        return object: CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                getCart(context, callback)
            }
            override fun onFailure(error: WebServiceError) {
                callback?.onFailure(error)
            }
        }
    }

    /**
     * One shared instance that postUpdate mutates in place; clearCartData replaces it but does not
     * post it.
     */
    private var cartObservableData =  CartObservableData()
    var reservationTTLSecondsData =  ReservationTTLSecondsData()

    /**
     * Null quantity becomes 0 and null total becomes "$0.00", and checkoutComplete falls back to
     * false, so any ordinary update clears a previous checkout flag. Example: postUpdate(null,
     * null) posts 0, "$0.00", false.
     */
    private fun postUpdate(quantity: Long? = null, total: String? = null, checkoutComplete: Boolean = false, reservationTTLSeconds: Long? = null) {

        quantity?.let {
             cartObservableData.quantity = it
        } ?: run {
             cartObservableData.quantity = 0
        }
        total?.let {
             cartObservableData.total = it
        } ?: run {
             cartObservableData.total = "$0.00"
        }
         cartObservableData.checkoutComplete = checkoutComplete
        status.value = cartObservableData
    }

    fun updateReservationTTLSecondsData(reservationTTLSeconds: Long? = null, reservationTTLSecondsLeft: Long? = null, inMemorySku: String? = null,
                                        inMemoryProductName: String? = null, reservationTTLSecondsUpdated: Boolean? = null) {
        // Each argument overwrites its field only when non-null, so this can never reset a field;
        // clearReservationTTLSecondsData replaces the whole object instead.
        reservationTTLSeconds?.let {
            reservationTTLSecondsData.reservationTTLSeconds = it
        }
        reservationTTLSecondsLeft?.let {
            reservationTTLSecondsData.reservationTTLSecondsLeft = it
        }
        inMemorySku?.let {
            reservationTTLSecondsData.inMemorySku = it
        }
        inMemoryProductName?.let {
            reservationTTLSecondsData.inMemoryProductName = it
        }
        reservationTTLSecondsUpdated?.let {
            reservationTTLSecondsData.reservationTTLSecondsUpdated = it
        }
    }

    /**
     * Refreshes status and currentCart but leaves the delivery lists and eligibility flags as the
     * last getCart set them.
     */
    fun getSlimCart(context: Context,  callback: CallFinishedCallback<Cart>?) {
        CartWebService.getCurrentCart(context, object : CallFinishedCallback<CartWS> {
            override fun onFailure(error: WebServiceError) {
                callback?.onFailure(error)
            }

            override fun onSuccess(result: CartWS) {
                postUpdate(result.totalUnitCount, result.totalPriceWithTax?.formattedValue)
                val cart = Cart(result)

                currentCart = cart.copy(cart.cartWS)
                callback?.onSuccess(cart)
            }
        })
    }

    fun getCart(context: Context, callback: CallFinishedCallback<Cart>?) {
        CartWebService.getCurrentCart(context, object : CallFinishedCallback<CartWS> {
            override fun onFailure(error: WebServiceError) {
                callback?.onFailure(error)
            }

            override fun onSuccess(result: CartWS) {
                // Status is posted before the callback runs, so observers see the new totals
                // first.
                postUpdate(result.totalUnitCount, result.totalPriceWithTax?.formattedValue)
                val cart = Cart(result)
                // Lists and flags must be reset first: inside the loop containsGiftCard only turns
                // true and isFreeShippingEligible only turns false, and the lists only grow, so
                // without this call the previous fetch's values would carry over.
                currentCart = cart.copy(cart.cartWS)

                // set delivery entries
                defaultDeliveryRestrictions()

                // set data from delivery mode groups
                DeliveryUtils.addDeliveryEntries(emailDeliveryEntries, cart.deliveryModeGroups?.emailDeliveryMode?.entries, cart.entries)
                // These calls fill the freshly reset lists; the loop below may still move an entry
                // out of shipToHomeEntries.
                DeliveryUtils.addDeliveryEntries(shipToHomeEntries, cart.deliveryModeGroups?.shipToHomeDeliveryMode?.entries, cart.entries)
                DeliveryUtils.addDeliveryEntries(shipFromStoreEntries, cart.deliveryModeGroups?.shipFromStoreDeliveryMode?.entries, cart.entries)

                // set the ship to store and pick up today entries from the delivery modes
                for (i in 0..cart.entries.size - 1) {
                    val item = cart.entries.get(i)

                    // Matching is by substring of the delivery mode code, so one entry can land in
                    // both this list and pickUpTodayEntries if its code contains both markers.
                    if (item.deliveryMode?.code?.contains("-s2s").nullSafe()) {
                        shipToStoreEntries.add(item)
                    }
                    if (
                        item.deliveryMode?.code?.contains("-pickup-today").nullSafe()
                    ) {
                        pickUpTodayEntries.add(item)
                    }

                    // Checking if cart is eligible for free shipping
                    if (!item.product?.freeShipping.nullSafe()) {
                        isFreeShippingEligible = false
                    }

                    // Determine if there are giftcards in cart, used for klarna whitelist
                    if (item.sku?.contains("ECARD").nullSafe()) {
                        containsGiftCard = true
                    } else if (item.sku?.contains("GCARD").nullSafe()) {
                        containsGiftCard = true
                    }

                    // if deliveryPointOfService is null, it is a ship from store item
                    if ((item.fullfilmentLocation == "STORE"
                                || item.fullfilmentLocation == "JC")
                        && item.deliveryPointOfService == null) {
                        shipToHomeEntries.remove(item)
                        if (!shipFromStoreEntries.contains(item)) {
                            shipFromStoreEntries.add(item)
                        }
                    }

                    // Recomputed on every pass; since the lists only grow, the value left after
                    // the last entry reflects the whole cart.
                    containBopisS2S = if (shipToStoreEntries.isNotEmpty()
                        || pickUpTodayEntries.isNotEmpty()) {
                        // Pay in store and s2s do not work with clearpay
                        true
                    } else {
                        false
                    }
                }

                // The caller receives the parsed cart, not the copy kept in currentCart.
                callback?.onSuccess(cart)
            }
        })
    }

    fun getDeliveryModes(context: Context, callback: CallFinishedCallback<DeliveryModesWS>) {
        CartWebService.getDeliveryModes(context, callback)
    }

    fun updateDeliveryMode(context: Context, deliveryModeUpdateWS: DeliveryModeUpdateWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.updateDeliveryMode(context, deliveryModeUpdateWS, getDefaultCallback(context, callback))
    }

    fun updatePriceDeliveryMode(context: Context, cartPricesWS: CartPricesWS, callback: CallFinishedCallback<Cart>?) {
        // The first callback updates status and currentCart from the returned CartWS and ignores
        // failures; the caller is wired only through the default callback passed second.
        CartWebService.updatePriceDeliveryModes(context, cartPricesWS, object : CallFinishedCallback<CartWS> {
            override fun onSuccess(result: CartWS) {
                postUpdate(result.totalUnitCount, result.totalPriceWithTax?.formattedValue)
                val cart = Cart(result)
                currentCart = cart.copy(cart.cartWS)
            }

            override fun onFailure(error: WebServiceError) {
            }
        }, getDefaultCallback(context, callback))
    }

    fun addGiftCard(context: Context, giftCardWS: CartGiftCardWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.addGiftCard(context, giftCardWS, getDefaultCallback(context, callback))
    }

    fun removeGiftCard(context: Context, giftCardWS: CartGiftCardWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.removeGiftCard(context, giftCardWS, getDefaultCallback(context, callback))
    }

    fun addPromoCode(context: Context, promoCodeWS: PromoCodeWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.addPromoCode(context, promoCodeWS, getDefaultCallback(context, callback))
    }

    fun removePromoCode(context: Context, promoCode: String, callback: CallFinishedCallback<Cart>?) {
        CartWebService.removePromoCode(context, promoCode, getDefaultCallback(context, callback))
    }

    fun updatePaymentAddress(context: Context, paymentAddressWS: AddressWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.updatePaymentAddress(context, paymentAddressWS, getDefaultCallback(context, callback))
    }

    fun addShippingAddress(context: Context, shippingAddressWS: ShippingAddressWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.addShippingAddress(context, shippingAddressWS, getDefaultCallback(context, callback))
    }

    fun updateShippingAddress(context: Context, updateShippingAddressWS: UpdateShippingAddressWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.updateShippingAddress(context, updateShippingAddressWS, getDefaultCallback(context, callback))
    }

    fun setGuestEmail(context: Context, email: String, callback: CallFinishedCallback<Cart>?) {
        CartWebService.setGuestEmail(context, email, getDefaultCallback(context, callback))
    }

    // Adds an entry to the cart, but for the CCore only
    fun addCCoreCartEntry(context: Context, cCoreCartAddWS: CCoreCartAddWS, productSku: String, callback: CallFinishedCallback<CCoreCartWS>?) {
        // Plain pass-through: neither status nor currentCart changes, and productSku is not passed
        // on.
        CCoreCartWebService.addCCoreCurrentCartEntry (context, cCoreCartAddWS, object : CallFinishedCallback<CCoreCartWS> {
            override fun onSuccess(result: CCoreCartWS) {
                callback?.onSuccess(result)
            }
            override fun onFailure(error: WebServiceError) {
                callback?.onFailure(error)
            }
        })
    }

    fun addCartEntry(context: Context, cartAddWS: CartAddWS, productSku: String, callback: CallFinishedCallback<Cart>?) {
        // The first callback does nothing; the caller is answered through the default callback,
        // which refetches the cart.
        CartWebService.addCurrentCartEntry(context, cartAddWS, productSku, object : CallFinishedCallback<CartAddWS> {
            override fun onSuccess(result: CartAddWS) {}
            override fun onFailure(error: WebServiceError) { }
        },
                getDefaultCallback(context, callback))
    }

    fun editCartEntry(context: Context, cartEditWS: CartEditWS, callback: CallFinishedCallback<Cart>?) {
        CartWebService.editCurrentCartEntry(context, cartEditWS, getDefaultCallback(context, callback))
    }

    fun checkout(context: Context, checkoutWS: CheckoutWS, callback: CallFinishedCallback<OrderWS>) {
        CartWebService.checkout(context, checkoutWS, object : CallFinishedCallback<OrderWS> {
            override fun onFailure(error: WebServiceError) {
                callback.onFailure(error)
            }
            override fun onSuccess(result: OrderWS) {
                // Status is zeroed only when the response carries an order, yet the caller gets
                // onSuccess either way. currentCart and the lists are left as they were.
                if (result.order != null) {
                    postUpdate(0,"$0.00", true)
                }
                callback.onSuccess(result)
            }
        })
    }

    fun checkoutEU(context: Context, checkoutWS: CheckoutWS, callback: CallFinishedCallback<OrderSummaryWS>) {
        CartWebService.checkoutEU(context, checkoutWS, object : CallFinishedCallback<OrderSummaryWS> {
            override fun onFailure(error: WebServiceError) {
                callback.onFailure(error)
            }
            override fun onSuccess(result: OrderSummaryWS) {
                // Unlike checkout, this and completePayment zero the status on every success
                // without inspecting the result.
                postUpdate(0,"$0.00", true)
                callback.onSuccess(result)
            }
        })
    }

    fun completePayment(context: Context, completePaymentWS: CompletePaymentWS, callback: CallFinishedCallback<OrderWS>) {
        CartWebService.completePayment(context, completePaymentWS, object : CallFinishedCallback<OrderWS> {
            override fun onFailure(error: WebServiceError) {
                callback.onFailure(error)
            }
            override fun onSuccess(result: OrderWS) {
                postUpdate(0,"$0.00", true)
                callback.onSuccess(result)
            }
        })
    }

    fun updateCartToPaypal(context: Context, paypalResponseWS: PaypalResponseWS, callback: CallFinishedCallback<Unit>?) {
        // Pass-through with no cart refresh, so callers needing updated totals must call getCart
        // themselves.
        CartWebService.updateCartToPaypal(context, paypalResponseWS, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                callback?.onSuccess(result)
            }
            override fun onFailure(error: WebServiceError) {
                callback?.onFailure(error)
            }
        })
    }

    fun deletePaypalFromCart(context: Context, callback: CallFinishedCallback<Unit>?) {
        CartWebService.deletePaypalFromCart(context, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                callback?.onSuccess(result)
            }
            override fun onFailure(error: WebServiceError) {
                callback?.onFailure(error)
            }
        })
    }

    fun copyOfCart(): Cart? {
        // Null when no cart has been fetched; otherwise a new copy each call.
        return currentCart?.let { it.copy(it.cartWS) }
    }

    fun clearCartData() {
        // Neither posts to status nor resets the delivery lists, so observers keep the last totals
        // until the next postUpdate.
        currentCart = null
        cartObservableData =  CartObservableData()
        clearReservationTTLSecondsData()
    }

    fun defaultDeliveryRestrictions() {
        emailDeliveryEntries = arrayListOf<Entry>()
        shipToHomeEntries = arrayListOf<Entry>()
        shipFromStoreEntries = arrayListOf<Entry>()
        shipToStoreEntries = arrayListOf<Entry>()
        pickUpTodayEntries = arrayListOf<Entry>()
        containBopisS2S = false
        isFreeShippingEligible = true
        containsGiftCard = false
    }

    fun clearReservationTTLSecondsData() {
         reservationTTLSecondsData =  ReservationTTLSecondsData()
    }
    fun deleteCartEntry(context: Context, entryNumber: Int, callback: CallFinishedCallback<Cart>?) {
        CartWebService.deleteCurrentCartEntry(context, entryNumber, getDefaultCallback(context, callback))
    }
    /**
     * Treats a missing value as blacklisted.
     */
    fun isOnBlacklist(value: String?): Boolean {
        // Only null returns true; the content of a non-null value is not examined.
        if (value == null) {
            return true
        }
        return false
    }

    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, observer: Observer<CartObservableData>) {
        // Unit tests have no lifecycle to bind, so the observer is registered forever there.
        if (ManifestUtils.isUnitTest(context)) {
            status.observeForever(observer)
        } else {
            status.observe(lifecycleOwner, observer)
        }

        // Replays the current totals right away, or 0 and "$0.00" with no cart. Every existing
        // observer also receives this post, with checkoutComplete reset to false.
        postUpdate(currentCart?.totalUnitCount, currentCart?.totalPriceWithTax?.formattedValue)
    }

    fun unsubscribe(owner: LifecycleOwner?) {
        owner?.let {
            // Removes only observers bound to this owner; ones added with observeForever in unit
            // tests stay registered.
            status.removeObservers(it)
        }
    }

}
