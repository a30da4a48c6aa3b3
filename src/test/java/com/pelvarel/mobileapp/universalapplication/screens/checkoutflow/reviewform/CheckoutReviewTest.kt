/*
 * Drives checkout's review step and the order summary against the test backend. The tests check
 * what is shown, what order the server records, and which refusals stop an order. The review
 * helper signs in, builds the cart through CartManager and fills PaymentDetail as a typed card
 * would leave it. It then starts CheckoutFlowActivity and jumps straight to review with the
 * returned cart. Each test then alters the server's cart or the terms box and submits. Screen text
 * is gathered by walking the visible view tree, so assertions match whole strings from any
 * TextView.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.CheckoutFlowActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.PaymentDetail
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.ordersummary.OrderSummaryActivity
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.DeliveryModeUpdateWS
import com.pelvarel.mobileapp.webservice.models.ShippingAddressWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckoutReviewTest : StandInTest() {

    /**
     * Polls for up to ten seconds, pumping the main looper and sleeping 5 ms each round. It fails
     * with "timed out" if the condition never holds.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /**
     * A depth-first walk that collects the text of every visible TextView in layout order. A
     * hidden view cuts off its whole subtree. Buttons and checkboxes are TextViews, so their
     * labels are collected too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the texts of the most recent dialog, but only while it is showing. With no dialog, a
     * dismissed one or no window, the list is empty, so a stale message is never matched.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }.orEmpty()

    /** A signed-in customer's shoes (or [sku]), shipped home by standard delivery (or the entry's own mode), paid by a card typed in. */
    private fun review(sku: String = "314193", size: String = "42", name: String = "Court Runner Low", cardMode: Boolean = true,
                       expiryYear: String = "2030"): CheckoutFlowActivity {
        signIn()
        call<Cart> { CartManager.getInstance().addCartEntry(app, CartAddWS(productId = sku, productQuantity = 1, size = size), sku, it) }
        val address = AddressWS(firstName = "Ana", lastName = "Lopez", line1 = "1 High Street", town = "London", postalCode = "SW1A 1AA",
            phone = "07700900123", country = CountryWS("GB", "United Kingdom"))
        // The cart returned here is the one review receives. Each step's result replaces it so
        // that review sees the latest state.
        var cart = call<Cart> { CartManager.getInstance().addShippingAddress(app, ShippingAddressWS(address), it) }.result!!
        // With cardMode false, no cart-level delivery mode is set, and each entry's own mode is
        // charged instead.
        if (cardMode) cart = call<Cart> { CartManager.getInstance().updateDeliveryMode(app, DeliveryModeUpdateWS("standard"), it) }.result!!
        // PaymentDetail is filled as the payment step would leave it. expiryYear lets a test pass
        // a year already gone.
        PaymentDetail.clear()
        PaymentDetail.ccNumber = "4111111111111111"
        PaymentDetail.expiryMonth = "03"
        PaymentDetail.expiryYear = expiryYear
        PaymentDetail.securityCode = "737"
        val host = setUp(Robolectric.buildActivity(CheckoutFlowActivity::class.java, Intent(app, CheckoutFlowActivity::class.java)))
        // The payment step hands the cart on to review.
        host.navigateToReview(cartResponse = cart)
        // Review counts as ready once the product's name appears anywhere on screen.
        until { texts(host.window.decorView).any { it.contains(name) } }
        return host
    }

    private fun placeOrder(host: CheckoutFlowActivity) {
        // Terms are ticked first, because submitting without them only shows a dialog.
        host.requireViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        host.requireViewById<View>(R.id.btn_checkout_submit).performClick()
    }

    @Test
    fun reviewShowsTheCartAndPlacingTheOrderOpensItsSummary() {
        val host = review()
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), shown.contains("Ana Lopez "))
        assertTrue(shown.toString(), shown.contains("Arrives in Standard delivery (£4.99)"))
        // The total of £114.98 is the £109.99 subtotal plus £4.99 standard delivery.
        assertTrue(shown.toString(), shown.contains("£114.98"))

        placeOrder(host)
        until { server.shop.orders.isNotEmpty() }
        val order = server.shop.orders.values.single()
        assertEquals("CREDITCARD", order["paymentMethod"])
        // The server records the card's last four digits from the typed number.
        assertEquals("1111", (order["card"] as Map<*, *>)["last4"])

        until { host.isFinishing }
        // nextStartedActivity removes one started intent per call and returns null when none are
        // left, which ends the sequence. single then fails unless exactly one of those intents is
        // for the summary.
        val summaryIntent = generateSequence { shadowOf(host).nextStartedActivity }
            .single { it.component?.className == OrderSummaryActivity::class.java.name }
        val summary = Robolectric.buildActivity(OrderSummaryActivity::class.java, summaryIntent).setup().get()
        ShadowLooper.idleMainLooper()
        val summaryTexts = texts(summary.window.decorView)
        assertTrue(summaryTexts.toString(), summaryTexts.contains("Order number: ${order["code"]}"))
        assertTrue(summaryTexts.toString(), summaryTexts.contains("£114.98"))
        // The row's product and size, the sums and the payment.
        assertTrue(summaryTexts.toString(), summaryTexts.containsAll(listOf("Court Runner Low", "Size 42 · Qty 1", "£4.99", "£19.16")))
        assertEquals("£109.99", summary.requireViewById<TextView>(R.id.tv_product_sub_total_value).text.toString())
        assertEquals("Ana Lopez", summary.requireViewById<TextView>(R.id.tv_payment_information_name).text.toString())
        assertEquals("1111", summary.requireViewById<TextView>(R.id.tv_payment_information_card_number_or_email).text.toString())
    }

    @Test
    fun withoutACartModeEachEntrysModeIsCharged() {
        // A different product and size, with no cart-level delivery mode.
        val host = review("550012", "M", "Club Hoodie", cardMode = false)
        assertTrue(texts(host.window.decorView).contains("Arrives in Standard delivery (£4.99)"))
        assertEquals("£4.99", host.requireViewById<TextView>(R.id.tv_product_shipping_handling_value).text.toString())
        placeOrder(host)
        until { server.shop.orders.isNotEmpty() }
        // A total of £64.98 with the £4.99 entry mode leaves £59.99 for the item, so the entry's
        // mode was charged once.
        assertEquals("£64.98", (server.shop.orders.values.single()["total"] as Map<*, *>)["formattedValue"])
    }

    @Test
    fun aTypedCardThatHasExpiredIsRefused() {
        // An expiry year already past must bring up the refusal dialog and record no order.
        val host = review(expiryYear = "2020")
        placeOrder(host)
        until { dialogTexts().contains("This card has expired") }
        assertTrue(server.shop.orders.isEmpty())
    }

    @Test
    fun withoutTheTermsAcceptedNoOrderIsPlaced() {
        val host = review()
        // Submitting without ticking the terms stops locally: no order reaches the server and a
        // dialog explains why.
        host.requireViewById<View>(R.id.btn_checkout_submit).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(server.shop.orders.isEmpty())
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please accept the terms and conditions to place your order."))
    }

    @Test
    fun aCartChangedSinceReviewIsShownBeforeAnyOrder() {
        val host = review()
        // The quantity changes on the server behind review's back, so the cart review holds no
        // longer matches. Placing the order must show "Cart updated" first.
        server.shop.carts.values.single().lines.single().quantity = 2
        placeOrder(host)
        until { dialogTexts().contains("Cart updated") }
        assertTrue(server.shop.orders.isEmpty())
    }
}
