/*
 * Pairs the promo code screen, which shows errors or takes the updated cart, with a presenter that
 * applies codes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.promocode

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/** The checkout's promo code screen and its presenter. */
interface ApplyPromoCodeContract {
    interface View : BaseContract.View {
        fun showPromoCodeError(message: String?)
        fun onPromoCodeApplied(cart: CCoreCartWS)
    }

    interface Presenter : BaseContract.Presenter {
        /** Applies [promoCode] to the cart, taking [oldPromoCode] off first when it replaces it. */
        fun applyPromoCode(promoCode: String, oldPromoCode: String?)
    }
}
