/*
 * Pairs the guest contact screen with a presenter that saves a cart user; the view gets back the
 * updated cart or an error message.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.contactinfo

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/** A guest's contact details for an order of e-gift cards. */
interface ContactInfoContract {
    interface View : BaseContract.View {
        fun onContactInfoSaved(cart: CCoreCartWS)
        fun showSaveError(message: String?)
    }

    interface Presenter : BaseContract.Presenter {
        fun saveContactInfo(user: CCoreCartUserWS)
    }
}
