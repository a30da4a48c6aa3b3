/*
 * Pairs the add gift card screen, which shows errors or takes the updated cart, with a presenter
 * that sends a card's number and PIN.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/** The checkout's add gift card screen and its presenter. */
interface AddGiftCardContract {
    interface View : BaseContract.View {
        fun showGiftCardError(message: String?)
        fun onGiftCardAdded(cart: CCoreCartWS)
    }

    interface Presenter : BaseContract.Presenter {
        fun addGiftCard(number: String, pin: String)
    }
}
