/*
 * Runs the cart end to end through real screens. Products are added from their product pages, the
 * cart is opened from the page's menu, and the total text is checked after each quantity change
 * and removal. Adds are confirmed against the server's carts through cartUnits, while the cart
 * screen is checked through its views. Every wait goes through until, which fails the test with
 * "timed out" after 10 s.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class CartCoreActivityTest : StandInTest() {

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Total units across every cart on the server, so each add is confirmed by a rise of exactly
     * one.
     */
    private fun cartUnits() = server.shop.carts.values.sumOf { cart -> cart.lines.sumOf { it.quantity } }

    /** Adds the product in its first size in stock from its own page, as a shopper does. */
    private fun addFromProductPage(sku: String): ProductCorePDPActivity {
        val page = Robolectric.buildActivity(ProductCorePDPActivity::class.java, ProductCorePDPActivity.newIntent(app, sku)).setup().get()
        val sizes = page.requireViewById<RecyclerView>(R.id.rv_sizes)
        // Sizes load asynchronously; rows exist only once the adapter is set and the list has been
        // laid out.
        until { sizes.adapter != null }
        sizes.measure(0, 0)
        sizes.layout(0, 0, 1080, 1920)
        // Picks the first enabled size toggle; first throws NoSuchElementException if every size
        // is disabled.
        val size = (0 until sizes.childCount).map { sizes.getChildAt(it).requireViewById<ToggleButton>(R.id.tb_value) }.first { it.isEnabled }
        // The count is taken before any click, so the wait below measures only this add. The size
        // is chosen by clicking the toggle's parent row, and that click has to come before add to
        // cart.
        val before = cartUnits()
        (size.parent as View).performClick()
        page.requireViewById<View>(R.id.btn_add_to_cart).performClick()
        until { cartUnits() == before + 1 }
        return page
    }

    /**
     * Lays the list out again before each lookup, because cart changes rebind rows and positions
     * only exist after layout.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return getChildAt(position)
    }

    @Test
    fun twoProductsFromTheirPagesShowInTheCartAndAQuantityChangesTheTotal() {
        addFromProductPage("314193")
        val page = addFromProductPage("550012")

        shadowOf(page).clickMenuItem(R.id.action_shopping_cart)
        // The cart screen is built from the intent that the menu click started, so it opens with
        // whatever extras the page passed.
        val cart = Robolectric.buildActivity(CartCoreActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val total = cart.requireViewById<TextView>(R.id.tv_estimated_total)
        // 174.97 is the two item prices plus 4.99: 109.99 + 59.99 + 4.99, with the second price
        // being the one the quantity step implies.
        until { total.text.toString() == "Estimated total: £174.97" }
        val rows = cart.requireViewById<RecyclerView>(R.id.recycler_view_cart_items)
        assertEquals(2, rows.adapter?.itemCount)
        assertEquals("Court Runner Low", rows.row(0).requireViewById<TextView>(R.id.tv_item_name).text.toString())
        assertEquals("£109.99", rows.row(0).requireViewById<TextView>(R.id.tv_price).text.toString())

        rows.row(1).requireViewById<View>(R.id.qty_section).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(2))
        // Menu item 2 is the third entry and gives Qty 3. Two more units add 2 × 59.99 = 119.98,
        // so 174.97 becomes 294.95.
        until { total.text.toString() == "Estimated total: £294.95" }
        assertEquals("Qty 3", rows.row(1).requireViewById<TextView>(R.id.qty_text).text.toString())

        rows.row(0).requireViewById<View>(R.id.btn_remove).performClick()
        // Removing row 0 leaves 3 × 59.99 + 4.99 = 184.96. The remaining item then moves up to row
        // 0, which is why the second removal also clicks row 0.
        until { total.text.toString() == "Estimated total: £184.96" }
        rows.row(0).requireViewById<View>(R.id.btn_remove).performClick()
        until { cart.requireViewById<View>(R.id.view_empty_cart).visibility == View.VISIBLE }
    }
}
