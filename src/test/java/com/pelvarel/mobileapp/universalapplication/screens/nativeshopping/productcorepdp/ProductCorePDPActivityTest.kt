/*
 * Drives the product page in Robolectric for two SKUs and checks its details, its sizes, its
 * release panels and what reaches the carts in server.shop. Every test opens the page through
 * openProductPage, reads or taps views, and polls with waitFor because results arrive as posted
 * main-looper work. Carts are read from the server, so a passing add proves the request went
 * through, not just that a view changed.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.pelvarel.europe.uk.R
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.backend.Loyalty
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProductCorePDPActivityTest : StandInTest() {

    /**
     * Polls for up to 10 seconds, running due main-looper tasks with 5 ms sleeps between tries; a
     * timeout returns quietly and the assertion after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun openProductPage(sku: String): ProductCorePDPActivity {
        val activity = Robolectric.buildActivity(ProductCorePDPActivity::class.java, ProductCorePDPActivity.newIntent(app, sku)).setup().get()
        waitFor { activity.requireViewById<RecyclerView>(R.id.rv_sizes).adapter != null }
        return activity
    }

    private fun ProductCorePDPActivity.sizeButtons(): List<ToggleButton> {
        val sizes = requireViewById<RecyclerView>(R.id.rv_sizes)
        // Without a window there is no layout pass, so measuring and laying the list out on 1080
        // by 1920 is what creates its rows; otherwise childCount stays 0.
        sizes.measure(0, 0)
        sizes.layout(0, 0, 1080, 1920)
        return (0 until sizes.childCount).map { sizes.getChildAt(it).requireViewById<ToggleButton>(R.id.tb_value) }
    }

    /**
     * Flattens every cart into (sku, size) pairs, so the assertions hold whichever cart the line
     * landed in.
     */
    private fun cartLines() = server.shop.carts.values.flatMap { cart -> cart.lines.map { it.sku to it.size } }

    @Test
    fun aProductShowsItsNameAndPriceAndItsSizesInStock() {
        val activity = openProductPage("208451")

        assertEquals("Trail Knit Mid", activity.requireViewById<TextView>(R.id.tv_product_name).text.toString())
        assertEquals("£139.99", activity.requireViewById<TextView>(R.id.tv_product_price).text.toString())
        // For 208451 all four sizes are shown, but only 39 and 40 can be picked.
        assertEquals(listOf(false, true, true, false), activity.sizeButtons().map { it.isEnabled })
        assertEquals(listOf("38", "39", "40", "41"), activity.sizeButtons().map { it.text.toString() })
    }

    @Test
    fun aChosenSizeGoesToTheCartAndNoSizeIsRefused() {
        val activity = openProductPage("314193")

        activity.requireViewById<View>(R.id.btn_add_to_cart).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Product System Size is Missing.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(cartLines().isEmpty())

        // The refusal dialog is dismissed first; the click goes to the row, which is the toggle's
        // parent, and index 2 is size 42 for this SKU.
        ShadowDialog.getLatestDialog().dismiss()
        (activity.sizeButtons()[2].parent as View).performClick()
        activity.requireViewById<View>(R.id.btn_add_to_cart).performClick()
        // The add reaches the server after the click returns, so the carts are polled.
        waitFor { cartLines().isNotEmpty() }
        assertEquals(listOf("314193" to "42"), cartLines())
    }

    @Test
    fun tappingASizeOutOfStockAfterAChosenOneLeavesNoSizeForTheCart() {
        val activity = openProductPage("208451")

        (activity.sizeButtons()[1].parent as View).performClick()
        (activity.sizeButtons()[0].parent as View).performClick()
        // Size 39 was chosen and then out-of-stock 38 tapped; the later tap clears the choice, so
        // adding is refused as if no size had been picked.
        activity.requireViewById<View>(R.id.btn_add_to_cart).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Product System Size is Missing.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(cartLines().isEmpty())
    }

    @Test
    fun aReleaseShowsItsReviewsPointsLaunchStoresAndBarcode() {
        // Loyalty membership, a signed-in user saved with loyaltyStatus true, preferred store S101
        // and a saved payment method are all set before the activity is built.
        server.loyalty.members[EMAIL] = Loyalty.Member("L1", "2026-01-01")
        signIn()
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(UserWS(uid = EMAIL, loyaltyStatus = true)))
        prefs.preferredStoreId = "S101"
        PaymentMethodTransactions.save(Realm.getDefaultInstance(), listOf(PaymentMethodWS(type = "KLARNA", name = "Klarna")))
        val activity = openProductPage("314193")
        fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
        // The four texts fill in separately, so all of them are awaited before any is checked.
        waitFor { listOf(R.id.tv_pdp_reviews, R.id.tv_pdp_loyalty_points, R.id.tv_pdp_launch, R.id.tv_pdp_klarna).all { text(it).isNotEmpty() } }

        assertEquals("4.3 ★ (12 reviews)", text(R.id.tv_pdp_reviews))
        assertEquals("Earn 100 points", text(R.id.tv_pdp_loyalty_points))
        assertEquals("Available from January 15, 8:00 AM", text(R.id.tv_pdp_launch))
        // Three instalments of £36.66 make £109.98, a penny under the £109.99 the legacy page
        // shows for 314193.
        assertEquals("Pay in 3 interest-free instalments of £36.66.", text(R.id.tv_pdp_klarna))

        activity.requireViewById<View>(R.id.btn_pdp_nearby_stores).performClick()
        waitFor { text(R.id.tv_pdp_stores).isNotEmpty() }
        // Each store line is the name, then ' · ', then more detail; only the names and their
        // order are compared.
        assertEquals(listOf("Oxford Street", "Market Street"), text(R.id.tv_pdp_stores).lines().map { it.substringBefore(" · ") })

        activity.requireViewById<View>(R.id.btn_pdp_barcode).performClick()
        assertNotNull(activity.requireViewById<ImageView>(R.id.iv_pdp_barcode).drawable)
    }
}
