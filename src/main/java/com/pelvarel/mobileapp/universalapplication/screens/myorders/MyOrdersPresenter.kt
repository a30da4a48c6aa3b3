/*
 * Drives the my-orders screen from web-service results: each public request shows a progress
 * dialog, calls UserWebService with the flag from isDOMEnabled, and dismisses the dialog in the
 * callback before updating the view. Order history needs an authenticated session; when signed
 * out, the view switches to the order-status lookup instead. Order details and the status lookup
 * both go straight to the detail screen on success. History items are relabelled in place by
 * groupStatus before display, and failures for details and lookup go to handleWebError without
 * logging the user out.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.isDOMEnabled
import com.pelvarel.mobileapp.webservice.models.OrderActivityItemWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import com.pelvarel.mobileapp.webservice.models.OrderHistoryWS
import com.pelvarel.mobileapp.webservice.models.OrderStatusWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * Joins itself and the view both ways at construction, before any call is made.
 */
class MyOrdersPresenter(application: Application, view: MyOrdersContract.View) : BasePresenter<MyOrdersContract.View>(application), MyOrdersContract.Presenter {
    init {
        setView(view, this)
    }

    /**
     * Fetches one order by number. The dialog is dismissed in both callbacks, so it does not stay
     * up after a reply.
     */
    override fun getOrderDetails(orderNumber: String) {
        view.showProgressDialogWithMessage(applicationContext.getString(R.string.my_orders_retrieving_order_details))
        UserWebService.getOrderDetails(applicationContext, orderNumber, isDOMEnabled(applicationContext),
            object : CallFinishedCallback<OrderDetailsWS> {
                override fun onSuccess(result: OrderDetailsWS) {
                    view.dismissProgressDialog()
                    view.goToOrderDetails(result)
                }

                override fun onFailure(error: WebServiceError) {
                    view.dismissProgressDialog()
                    handleWebError(error, logoutUser = false)
                }
            })
    }

    /**
     * Writes a display label into itemGroupStatus on every line item, changing the objects it is
     * given rather than returning new ones. Several codes share one label: SUBMITTED,
     * SUBMIT_FAILED, ASSIGNMENT_FAILED and ACTIVATION_FAILED all yield the processing string. A
     * code not listed here is copied through unchanged, a null status leaves the label null, and
     * activities with null lineItems are skipped.
     */
    private fun groupStatus(items: List<OrderActivityItemWS>) {
        items.forEach {
            it.lineItems?.forEach { item ->
                if (item.itemStatus != null) {
                    when (item.itemStatus) {
                        "CREATED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_submitted)
                        "ASSIGNED" -> item.itemGroupStatus =  applicationContext.getString(R.string.my_orders_item_status_gift_card_processing)
                        "ACTIVATED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_gift_card_activated)
                        "SUBMITTED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_processing)
                        "SUBMIT_FAILED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_processing)
                        "ASSIGNMENT_FAILED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_processing)
                        "ACTIVATION_FAILED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_processing)
                        "FULFILLED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_gift_card_issued)
                        "PICKED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_ready_for_pick_up)
                        "SHIPPED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_package_shipped)
                        "PICKED_BY_CUST" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_package_picked_up)
                        "CANCEL_INITIATED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_item_status_cancellation_requested)
                        "CANCELLED" -> item.itemGroupStatus = applicationContext.getString(R.string.my_orders_order_status_cancelled)
                        else -> item.itemGroupStatus = item.itemStatus
                    }
                } else {
                    item.itemGroupStatus = item.itemStatus
                }
            }
        }
    }

    /**
     * Signed-out users get the lookup form, so no history request is made without a session.
     */
    override fun getOrderHistory() {
        if (WebService.isAuthenticated(applicationContext)) {
            view.showProgressDialogWithMessage(applicationContext.getString(R.string.my_orders_retrieving_orders))
            UserWebService.postOrderHistory(applicationContext, isDOMEnabled(applicationContext),
                object : CallFinishedCallback<OrderHistoryWS> {
                    override fun onSuccess(result: OrderHistoryWS) {
                        view.dismissProgressDialog()
                        // A null or an empty activity list both end in the empty view. Otherwise
                        // the email, possibly null, is set and statuses are grouped before the
                        // list is shown, so labels are filled before the view reads them.
                        result.activities?.takeIf { it.isNotEmpty() }?.let { activities ->
                            view.setUserEmail(result.customerInfo?.email)
                            groupStatus(activities)
                            view.showMyOrderHistory(activities)
                        } ?: view.showEmptyView()
                    }

                    override fun onFailure(error: WebServiceError) {
                        view.dismissProgressDialog()
                        // Nothing is shown when displayMessage is null. The flag tells the card
                        // whether the error carries the unexpected_error type, and history
                        // failures skip handleWebError.
                        error.displayMessage()?.let{ view.showErrorCard(it, error.containsType("unexpected_error")) }
                    }
                })
        } else {
            view.showMyOrderStatusView()
        }
    }

    /**
     * Guest lookup by order number plus email. The email the user typed, not one from the
     * response, is passed to the view before navigating.
     */
    override fun getOrderStatus(orderNumber: String, emailAddress: String) {
        view.showProgressDialogWithMessage(applicationContext.getString(R.string.my_orders_retrieving_order_details))
        UserWebService.getOrderStatus(applicationContext, OrderStatusWS(orderNumber, emailAddress), isDOMEnabled(applicationContext),
            object : CallFinishedCallback<OrderDetailsWS> {
                override fun onSuccess(result: OrderDetailsWS) {
                    view.dismissProgressDialog()
                    view.setUserEmail(emailAddress)
                    view.goToOrderDetails(result)
                }

                override fun onFailure(error: WebServiceError) {
                    view.dismissProgressDialog()
                    handleWebError(error, logoutUser = false)
                }
            })
    }
}
