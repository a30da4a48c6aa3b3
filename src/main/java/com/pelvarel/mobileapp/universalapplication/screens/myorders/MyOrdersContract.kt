/*
 * Pairs the orders screen with its presenter. The presenter fetches the history, an order's
 * details or a guest's order status and answers with one of the view's states, and the view opens
 * the details of an order it is given.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.OrderActivityItemWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS

interface MyOrdersContract {
    interface View : BaseContract.View {
        fun showProgressDialogWithMessage(message: String?)
        fun dismissProgressDialog()
        /**
         * The e-mail kept here goes along when an order's details are opened.
         */
        fun setUserEmail(email: String?)
        fun showMyOrderHistory(activities: List<OrderActivityItemWS>)
        fun showEmptyView()
        fun showErrorCard(message: String, isUnexpected: Boolean)
        /** For signed-out users: the form that looks an order up by its number and e-mail. */
        fun showMyOrderStatusView()
        fun goToOrderDetails(result: OrderDetailsWS)
    }

    interface Presenter : BaseContract.Presenter {
        fun getOrderHistory()
        /**
         * Only the number is needed here; a guest's look-up in getOrderStatus needs both number
         * and e-mail.
         */
        fun getOrderDetails(orderNumber: String)
        fun getOrderStatus(orderNumber: String, emailAddress: String)
    }
}
