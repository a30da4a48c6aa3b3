/*
 * The confirmation screen's view adds nothing to the base view, and its presenter only formats the
 * gift cards used.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.ordersummary

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS

interface OrderSummaryContract {
    interface View : BaseContract.View

    interface Presenter : BaseContract.Presenter {
        /** The gift cards the order was paid with, each by the last four digits of its number. */
        fun getGiftCardNumbersString(orderSummaryWS: OrderSummaryWS): String
    }
}
