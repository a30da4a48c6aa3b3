/*
 * Opens the legacy product page in Robolectric with a PDPModel in its intent and checks the
 * product details, the size picker, the cart, the recommendations and the hand-off for a finished
 * release. Each test builds the activity through open, then polls with waitFor while loads finish
 * and reads dialogs through dialogMessage. Cart contents are read back from server.shop, and
 * started activities from Robolectric's shadow of the activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.LaunchReservationResultActivity
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.models.LaunchReservationResultModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The legacy product page, opened as the legacy cart opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PDPActivityTest : StandInTest() {

    /**
     * The page reads its PDPModel from the PDP_MODEL_KEY extra, so each test chooses the product
     * and its release flags through the builder.
     */
    private fun open(model: PDPModel) = Robolectric.buildActivity(PDPActivity::class.java,
        Intent(app, PDPActivity::class.java).putExtra("PDP_MODEL_KEY", model)).setup().get()

    /**
     * Polls up to 10 seconds, running main-looper tasks between 5 ms sleeps; a timeout ends
     * quietly and the next assertion fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /**
     * Null when no dialog has been shown, when the latest one is not an AlertDialog, or when it
     * has no message view.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun showsTheProductAndPutsTheChosenSizeInTheCart() {
        val activity = open(PDPModel.PDPModelBuilder("314193").build())
        val name = activity.findViewById<TextView>(R.id.tv_pdp_product_name)
        waitFor { name.text.toString() == "Court Runner Low" }
        assertEquals("£109.99", activity.findViewById<TextView>(R.id.tv_pdp_product_price).text.toString())
        val sizes = activity.findViewById<RecyclerView>(R.id.rv_pdp_sizes)
        // An extra idle runs any work posted after the name was set, before the size count is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(5, sizes.adapter!!.itemCount)

        // Without a size nothing is added.
        activity.findViewById<View>(R.id.btn_pdp_add_to_cart).performClick()
        // No wait is needed here, because the refusal dialog is checked straight after the click.
        assertEquals(activity.getString(R.string.pdp_choose_size), dialogMessage())

        // Sizes are sorted; "40" is in no store, so it can't be chosen.
        val row = { i: Int -> sizes.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("42", row(2).findViewById<TextView>(R.id.btn_value).text.toString())
        assertFalse(row(0).findViewById<View>(R.id.btn_value).isEnabled)
        row(2).performClick()
        activity.findViewById<View>(R.id.btn_pdp_add_to_cart).performClick()
        // The confirmation dialog is the sign that the add finished, and only after it are the
        // server's carts read.
        waitFor { dialogMessage() == activity.getString(R.string.pcore_pdp_added_to_cart) }
        val lines = server.shop.carts.values.flatMap { it.lines }
        assertEquals(listOf("314193" to "42"), lines.map { it.sku to it.size })
    }

    @Test
    fun aTappedRecommendationOpensItsProduct() {
        val activity = open(PDPModel.PDPModelBuilder("314193").build())
        val recommendations = activity.findViewById<RecyclerView>(R.id.rv_pdp_recommendations)
        waitFor { recommendations.findViewHolderForAdapterPosition(0) != null }
        val first = recommendations.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        // The row text is the name, two spaces, then the price.
        assertEquals("Club Hoodie  £59.99", first.text.toString())

        // The tap reloads this same activity with the recommended product, so the name view
        // changes instead of a new activity starting.
        first.performClick()
        val name = activity.findViewById<TextView>(R.id.tv_pdp_product_name)
        waitFor { name.text.toString() == "Club Hoodie" }
        assertEquals("Club Hoodie", name.text.toString())
    }

    @Test
    fun aReleaseWhoseDrawIsOverOpensItsResult() {
        // Stores the current country's code under the launch reservation countries preference
        // before the page opens.
        PrefManager.setStringPreference(app, "launch_reservation_countries_array", CountryUtils.fromPrefs(app).code)
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1", "productId" to "314193", "statusCode" to 6))
        signIn()
        // Opened as an unlaunched release whose stored reservation has statusCode 6, the page goes
        // straight to LaunchReservationResultActivity.
        val activity = open(PDPModel.PDPModelBuilder("314193").productId("314193").isProductLaunched(false).build())
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        // nextStartedActivity takes the intent that peekNextStartedActivity only looked at.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LaunchReservationResultActivity::class.java.name, started.component?.className)
        val result = started.getParcelableExtra<LaunchReservationResultModel>(LaunchReservationResultActivity.RESERVED_PRODUCT_FOR_LAUNCH_RESERVATION_RESULT)
        assertEquals("314193" to 6, result?.currentProductSku to result?.eventReservationInfo?.statusCode)
    }
}
