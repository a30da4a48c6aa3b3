/*
 * Tests order history. An order placed through the cart and checkout requests must be listed in
 * the revamped screen and open to its details. A signed-in user with no orders must see the empty
 * view, and a guest must find an order by number and e-mail. placeOrder makes three blocking
 * requests in a fixed order and returns the order number the server assigned. until pumps the main
 * looper as waitUntil does but asserts at the end, and the rows and text helpers lay out lists and
 * read row text.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.screens.myorders.revamp.MyOrdersRevampActivity
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.webservice.services.enqueue
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MyOrdersScreensTest : StandInTest() {

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // This final check turns a timeout into a failure at the wait itself, rather than at some
        // later step.
        assertTrue(condition())
    }

    private fun placeOrder(): String {
        // The order is placed from the cart these two calls fill, an item and then the shipping
        // address. Each call waits for its reply before the next starts.
        call<CCoreCartWS> { CCoreCartManager.getInstance().addCCoreCartEntry(app, CCoreCartAddWS(productSku = "314193", size = "42", quantity = "1"), it) }
        call<CCoreCartWS> {
            CCoreCartWebService.updateCCoreShippingBillingAddress(app, CCoreCartAddressWS(firstName = "Ana", lastName = "Lopez",
                email = EMAIL, line1 = "1 High Street", city = "London", postalCode = "N1 1AA", countryIsocode = "GB", isShipping = true), it)
        }
        return call<CCoreCartOrderSummaryWS> {
            // The site id comes from the manifest. The two !! end the test at once if the reply
            // has no summary or no order number.
            WebService.request(app).placeCCoreOrder(ManifestUtils.getSiteId(app), CCoreCartOrderWS(paymentMethod = "CREDITCARD")).enqueue(it)
        }.result!!.orderNumber!!
    }

    private fun RecyclerView.rows(): List<View> {
        // UNSPECIFIED specs followed by a 1000 by 4000 layout turn adapter items into children.
        // Only rows that fit in that height are returned.
        measure(0, 0)
        layout(0, 0, 1000, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * requireViewById throws when the id is absent, so a missing view fails at the read.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun anOrderPlacedInCheckoutIsListedAndOpensWithItsDetails() {
        signIn()
        val number = placeOrder()

        val screen = Robolectric.buildActivity(MyOrdersRevampActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rv_my_orders)
        // The list fills only after the orders request returns, so the test waits until exactly
        // one row exists.
        until { list.rows().size == 1 }
        val row = list.rows().single()
        assertEquals("Order #$number", row.text(R.id.tv_my_order_number))
        assertEquals("£114.98", row.text(R.id.tv_my_order_total))

        row.performClick()
        // The details open within the same activity, so the test waits for their header view to
        // exist.
        until { screen.findViewById<View>(R.id.tv_order_number_and_total) != null }
        // One more idle lets the header's text be bound after the view first appears.
        ShadowLooper.idleMainLooper()
        assertEquals("Order #$number · Total £114.98", screen.window.decorView.text(R.id.tv_order_number_and_total))
        // The order has one group holding one item, matching the single cart entry placeOrder
        // added.
        val group = screen.requireViewById<RecyclerView>(R.id.rv_my_orders_details).rows().single()
        assertEquals("Submitted", group.text(R.id.tv_my_order_group_status))
        val item = group.requireViewById<RecyclerView>(R.id.rv_my_order_group_items).rows().single()
        assertEquals("Size 42 · Qty 1", item.text(R.id.tv_my_order_item_size_qty))
        // The address lines come from the values placeOrder sent: name, street line, then postcode
        // followed by city.
        assertEquals("Ana Lopez\n1 High Street\nN1 1AA London", item.text(R.id.tv_my_order_item_address))
        assertEquals("1 High Street", screen.window.decorView.text(R.id.tv_billing_info_address_line))
        assertEquals("£114.98", screen.window.decorView.text(R.id.tv_product_total_value))
    }

    @Test
    fun aSignedInUserWithoutOrdersSeesTheEmptyView() {
        signIn()
        // This test uses MyOrdersActivity rather than the revamped screen, and places no order
        // first.
        val screen = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        until { screen.requireViewById<View>(R.id.tv_empty_order_history).visibility == View.VISIBLE }
    }

    @Test
    fun aGuestLooksAnOrderUpByNumberAndEmailAndAWrongEmailIsRefused() {
        // There is no signIn here, so the order is placed as a guest and the screen shows the
        // lookup form.
        val number = placeOrder()
        val screen = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        until { screen.requireViewById<View>(R.id.ll_my_order_status).visibility == View.VISIBLE }
        screen.requireViewById<FormFieldView>(R.id.ffv_order_number).text = number
        // The right number with a different e-mail must be refused, with an alert carrying the
        // message below.
        screen.requireViewById<FormFieldView>(R.id.ffv_order_email).text = "someone@example.com"
        screen.requireViewById<View>(R.id.btn_check_order_status).performClick()
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        assertEquals("We couldn't find an order with that number and e-mail",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The same number with the e-mail used at checkout must open the order details.
        screen.requireViewById<FormFieldView>(R.id.ffv_order_email).text = EMAIL
        screen.requireViewById<View>(R.id.btn_check_order_status).performClick()
        until { screen.findViewById<View>(R.id.tv_order_number_and_total) != null }
    }
}
