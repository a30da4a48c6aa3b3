/*
 * Drives the legacy CartActivity under Robolectric against the server's cart. addPairs empties the
 * local cart and adds a product through CartManager. firstRow waits for the adapter and lays the
 * list out so the row views can be read. The tests check the row's name, size, quantity and price,
 * the total on the checkout button, removal after confirming, and navigation to checkout and to
 * the product page.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cart

import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.CheckoutFlowActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.PDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The legacy cart against the backend stand-in's legacy cart API. */
@RunWith(RobolectricTestRunner::class)
class CartActivityTest : StandInTest() {

    /**
     * Polls for up to ten seconds, idling and sleeping between checks, and fails with "timed out"
     * if the condition stays false.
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
     * Clearing the local cart data first keeps each test's cart to this single line for product
     * 314193, size 42.
     */
    private fun addPairs(quantity: Int) {
        CartManager.instance.clearCartData()
        call<Cart> { CartManager.instance.addCartEntry(app, CartAddWS(productId = "314193", productQuantity = quantity, size = "42", fulfillmentMode = "SHIP"), "314193", it) }
    }

    private fun openCart() = Robolectric.buildActivity(CartActivity::class.java).setup().get()

    /**
     * Layout and idling are repeated so work posted during the first pass has run before the row
     * is read.
     */
    private fun RecyclerView.firstRow(): View {
        until { adapter?.itemCount == 1 }
        repeat(2) {
            measure(0, 0)
            layout(0, 0, 1080, 1920)
            ShadowLooper.idleMainLooper()
        }
        return getChildAt(0)
    }

    /**
     * A spinner's visible text is that of its selected view, which must be a TextView here.
     */
    private fun Spinner.shown() = (selectedView as TextView).text.toString()

    @Test
    fun listsTheItemWithSizeQuantityAndPriceAndRemovesIt() {
        addPairs(2)
        val cart = openCart()
        val row = cart.requireViewById<RecyclerView>(R.id.recycler_view_cart_items).firstRow()

        assertEquals("Court Runner Low", row.requireViewById<TextView>(R.id.tv_item_name).text.toString())
        assertEquals("Size: 42", row.requireViewById<Spinner>(R.id.spinner_size).shown())
        assertEquals("Qty: 2", row.requireViewById<Spinner>(R.id.spinner_quantity).shown())
        // The unit price is £109.99, so two pairs make the £219.98 shown on the checkout button.
        assertEquals("£109.99", row.requireViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("Checkout · £219.98", cart.requireViewById<TextView>(R.id.btn_checkout).text.toString())

        row.requireViewById<View>(R.id.btn_remove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { cart.requireViewById<View>(R.id.view_empty_cart).visibility == View.VISIBLE }
        // The server's carts must all be empty afterwards, not just the screen.
        assertTrue(server.shop.carts.values.all { it.lines.isEmpty() })
    }

    @Test
    fun checkoutOpensTheCheckoutFlowForASignedInShopper() {
        signIn()
        // The account info is fetched and saved in the default Realm before the cart opens.
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result!!))
        addPairs(1)
        val cart = openCart()
        val checkout = cart.requireViewById<View>(R.id.btn_checkout)
        // Waits until the button is both visible and has a click listener before clicking.
        until { checkout.visibility == View.VISIBLE && checkout.hasOnClickListeners() }

        checkout.performClick()

        assertEquals(CheckoutFlowActivity::class.java.name, shadowOf(cart).nextStartedActivity.component?.className)
    }

    @Test
    fun anItemOpensItsProductPage() {
        addPairs(1)
        val cart = openCart()
        // Tapping the item image opens the product page.
        cart.requireViewById<RecyclerView>(R.id.recycler_view_cart_items).firstRow().requireViewById<View>(R.id.iv_item_image).performClick()

        val started = shadowOf(cart).nextStartedActivity
        assertEquals(PDPActivity::class.java.name, started.component?.className)
        // The product page receives the cart line's SKU in the PDPModel under PDP_MODEL_KEY.
        assertEquals("314193", started.getParcelableExtra<PDPModel>("PDP_MODEL_KEY")?.currentSku)
    }
}
