/*
 * Pairs the pickup person screen with a presenter that saves a cart user; the view gets back the
 * updated cart or an error message.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.pickupperson

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/** Who picks up the in-store items of the order. */
interface PickupPersonContract {
    interface View : BaseContract.View {
        fun onPickupPersonSaved(cart: CCoreCartWS)
        fun showSaveError(message: String?)
    }

    interface Presenter : BaseContract.Presenter {
        fun savePickupPerson(user: CCoreCartUserWS)
    }
}
