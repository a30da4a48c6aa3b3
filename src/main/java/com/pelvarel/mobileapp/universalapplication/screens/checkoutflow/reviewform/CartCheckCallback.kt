/*
 * Sits between the review presenter's fresh cart fetch and its submit call. It keeps every submit
 * argument, so a matching cart is submitted with them unchanged. A cart that changed instead hands
 * control back to the view.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * Compares the cart just fetched with the copy review showed: with the same items, quantities
 * and total the order goes on to checkout; a cart that changed meanwhile is shown first.
 */
class CartCheckCallback(
    private val reviewedCart: Cart?,
    private val presenter: ReviewPresenter,
    private val securityCode: String,
    private val isPayPal: Boolean,
    private val payment: GooglePayPayment?,
    private val klarna: Boolean?,
    private val clearPay: Boolean?,
    private val directEbanking: Boolean?,
    private val directiDeal: Boolean?,
    private val idealPayLoad: String?
) : CallFinishedCallback<Cart> {

    /**
     * Fetch errors go to the presenter's shared failure handling, and no submit happens.
     */
    override fun onFailure(error: WebServiceError) = presenter.handleFailure(error)

    override fun onSuccess(result: Cart) {
        // A null reviewed cart always counts as changed. For example, the same SKUs, sizes and
        // quantities in the same order, with totals of 50.0 and 52.0, differ, so the dialog shows.
        if (reviewedCart != null && contents(reviewedCart) == contents(result)) {
            // The progress dialog is already up, so submitting doesn't open another.
            presenter.submitCart(securityCode, false, isPayPal, payment, klarna, clearPay, directEbanking, directiDeal, idealPayLoad)
        } else {
            // Submit is never reached on this path, so the dialog opened for the check is closed
            // here.
            presenter.view.dismissProgressDialog()
            presenter.view.showCartChangedDialog()
        }
    }

    /**
     * Entries compare in order, so the same items in another order count as a change. The totals
     * compare by value, and two null totals are equal.
     */
    private fun contents(cart: Cart) = cart.entries.map { Triple(it.sku, it.size, it.quantity) } to cart.totalPriceWithTax?.value
}
