/*
 * Defines the promo code screen's contract: the view passes the entered code to applyPromoCode,
 * and the presenter answers through progress, error and navigation callbacks.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.promocode

import androidx.annotation.StringRes
import com.pelvarel.mobileapp.core.arch.BaseContract

interface NewApplyPromoCodeContract {
    interface Presenter : BaseContract.Presenter {
        fun applyPromoCode(promo: String)
    }

    interface View : BaseContract.View {
        fun showError()
        fun goToCheckOut()
        fun showProgressDialogWithMessage(@StringRes message: Int)
        fun dismissProgressDialog()
    }
}
