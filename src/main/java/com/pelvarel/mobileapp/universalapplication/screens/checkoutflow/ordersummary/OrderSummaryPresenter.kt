/*
 * Registers itself with its view on creation and holds no state of its own.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.ordersummary

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS

class OrderSummaryPresenter(application: Application, view: OrderSummaryContract.View) :
    BasePresenter<OrderSummaryContract.View>(application), OrderSummaryContract.Presenter {

    init {
        setView(view, this)
    }

    /**
     * For example, numbers '1234567890' and null give '**** 7890'. A number under four characters
     * is kept whole, and no gift cards give an empty string.
     */
    override fun getGiftCardNumbersString(orderSummaryWS: OrderSummaryWS): String =
        orderSummaryWS.gfPaymentInfo.orEmpty().mapNotNull { it.svcNumber?.takeLast(4) }.joinToString(", ") { "**** $it" }
}
