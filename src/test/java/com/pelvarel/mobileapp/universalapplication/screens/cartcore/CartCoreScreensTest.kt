/*
 * Checks the cart-core presenter, the promo code screen and order placement against the test
 * server. CartView keeps only the last cart sent through updateCartUI and whether the item-removed
 * snackbar was requested, and the tests wait on those two fields. Items are added through
 * CCoreCartManager with call, which hands the block a callback and yields an object carrying
 * either a result or an error. That way the server-side cart is in place before any screen or
 * presenter starts. All the asserted totals fit item prices of 109.99 and 59.99 plus a constant
 * 4.99.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.promocode.ApplyPromoCodeActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccoreordersummary.CCoreOrderSummaryActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartEditItemWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.FLXLoyaltyRewards
import com.pelvarel.mobileapp.webservice.models.FlxLoyaltyWallet
import com.pelvarel.mobileapp.webservice.models.KlarnaLearnMoreResponseWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.webservice.services.enqueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CartCoreScreensTest : StandInTest() {

    /** The cart screen's side of the presenter: what it was last told. */
    private class CartView : CartCoreContract.View {
        var cart: CCoreCartWS? = null
        var itemRemoved = false
        override fun setPresenter(presenter: BaseContract.Presenter) = Unit
        override fun updateCartUI(cart: CCoreCartWS) {
            this.cart = cart
        }
        override fun showItemRemovedSnackBar() {
            itemRemoved = true
        }
        override fun showShimmerLoadingCard(show: Boolean) = Unit
        override fun showEmptyCart() = Unit
        override fun showErrorView(errorCode: String) = Unit
        override fun updateFlxSection(wallet: FlxLoyaltyWallet, rewards: FLXLoyaltyRewards, cart: CCoreCartWS) = Unit
        override fun setKlarnaLearnMore(klarnaLearnMore: KlarnaLearnMoreResponseWS) = Unit
        override fun showPayWithSection() = Unit
        override fun hidePaymentForPayWithSection(paymentMethod: String) = Unit
        override fun showPaymentForPayWithSection(paymentMethod: String, totalAmount: Double) = Unit
        override fun goToCheckout(cCorePaymentMethod: CCorePaymentMethod) = Unit
        override fun showInternationalWarningDialog() = Unit
        override fun showProgressDialogWithMessage(msg: Int) = Unit
        override fun showProgressDialogWithMessage(msg: String?) = Unit
        override fun dismissProgressDialog() = Unit
    }

    /**
     * Same 10 s polling as the other tests, but it asserts at the end, so a timeout is reported at
     * the wait itself.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /** Adds to the cart as the product page does. */
    private fun add(sku: String, size: String) = call<CCoreCartWS> {
        // Each add is one unit. result!! throws if the server answered with an error, so a failed
        // setup stops the test here.
        CCoreCartManager.getInstance().addCCoreCartEntry(app, CCoreCartAddWS(productSku = sku, size = size, quantity = "1"), it)
    }.result!!

    @Test
    fun theCartTotalFollowsItsItemsAndQuantities() {
        add("314193", "42")
        add("550012", "M")
        val view = CartView()
        // The presenter works from the cart already on the server; nothing is fetched until
        // getUpdatedCart.
        val presenter = CartCorePresenter(app, view, AppAnalytics.getInstance(app))

        presenter.getUpdatedCart()
        until { view.cart != null }
        assertEquals(2, view.cart?.cartItems?.size)
        // 109.99 + 59.99 + 4.99 = 174.97.
        assertEquals("£174.97", view.cart?.totalPriceWithTax?.formattedValue)

        val hoodie = view.cart!!.cartItems!!.first { it.sku == "550012" }
        // Cleared so the next wait can only end on the cart sent after the edit, not on the one
        // already held.
        view.cart = null
        // Quantity 3 adds two units: 174.97 + 2 × 59.99 = 294.95.
        presenter.editCCoreCartEntryForDelivery(CCoreCartEditItemWS(cartItemId = hoodie.cartItemId, quantity = 3))
        until { view.cart != null }
        assertEquals("£294.95", view.cart?.totalPriceWithTax?.formattedValue)

        presenter.removeCartItem(hoodie, hoodie.cartItemId!!)
        // The total is read from view.cart once the snackbar flag is set; dropping the 59.99 item
        // leaves 109.99 + 4.99 = 114.98.
        until { view.itemRemoved }
        assertEquals("£114.98", view.cart?.totalPriceWithTax?.formattedValue)
    }

    @Test
    fun aBadPromoCodeIsRefusedWithTheBackendsMessageAndAGoodOneClosesTheScreen() {
        add("550012", "M")
        val activity = Robolectric.buildActivity(ApplyPromoCodeActivity::class.java, Intent(app, ApplyPromoCodeActivity::class.java)).setup().get()
        val code = activity.findViewById<EditText>(R.id.et_promo_code)!!
        val error = activity.findViewById<TextView>(R.id.tv_promo_code_error)!!

        // The error text comes from the server's reply, so it names the code that was sent.
        code.setText("BOGUS5")
        activity.findViewById<TextView>(R.id.btn_apply_promo_code)!!.performClick()
        until { error.text.isNotEmpty() }
        assertEquals("The promo code BOGUS5 is not valid", error.text.toString())

        // The lowercase code is accepted, and the screen finishes with RESULT_OK instead of
        // showing an error.
        code.setText("welcome10")
        activity.findViewById<TextView>(R.id.btn_apply_promo_code)!!.performClick()
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun thePlacedOrderShowsWithTheBackendsOrderNumber() {
        add("314193", "42")
        // Calls the web service directly, without any screen, so the first attempt shows what the
        // server says about a cart that has no shipping address.
        fun placeOrder() = call<CCoreCartOrderSummaryWS> {
            WebService.request(app).placeCCoreOrder(ManifestUtils.getSiteId(app), CCoreCartOrderWS(paymentMethod = "CREDITCARD")).enqueue(it)
        }
        assertEquals("Please add a shipping address", placeOrder().error?.displayMessage())

        // Setting the address with isShipping true is what lets the second attempt succeed.
        call<CCoreCartWS> {
            CCoreCartWebService.updateCCoreShippingBillingAddress(app, CCoreCartAddressWS(firstName = "Ana", lastName = "Lopez",
                email = "ana@example.com", line1 = "1 High Street", city = "London", postalCode = "N1 1AA", countryIsocode = "GB", isShipping = true), it)
        }
        val order = placeOrder().result!!
        // The order summary is passed whole in the intent, under the extra key the activity reads.
        val activity = Robolectric.buildActivity(CCoreOrderSummaryActivity::class.java,
            Intent(app, CCoreOrderSummaryActivity::class.java).putExtra("CART_CORE_ORDER_SUMMARY_WS", order)).setup().get()

        assertEquals("Order number: EU10001", activity.findViewById<TextView>(R.id.tv_order_number)!!.text.toString())
        // The order number comes from the server's reply; the total is the single 109.99 item plus
        // 4.99.
        assertEquals("Total: £114.98", activity.findViewById<TextView>(R.id.tv_order_total)!!.text.toString())
    }
}
