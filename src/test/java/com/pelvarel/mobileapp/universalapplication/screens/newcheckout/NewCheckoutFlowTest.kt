/*
 * Runs NewCheckoutFlowActivity against a cart filled through CCoreCartWebService and checks the
 * totals, the promo-code handling and the delivery section. Each test adds a cart entry first, so
 * the screen loads a non-empty cart when it is built. waitFor then polls the screen until an
 * expected state appears.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout

import android.content.Intent
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.newcheckout.newcheckoutflow.NewCheckoutFlowActivity
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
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
class NewCheckoutFlowTest : StandInTest() {

    /**
     * Drains the looper every 5 ms for up to 10 s, then asserts, so a condition that is still
     * false fails the test instead of falling through.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    @Test
    fun theCheckoutShowsTheCartRefusesABadPromoCodeWithItsMessageAndAppliesAGoodOne() {
        call<CCoreCartWS> {
            // Two of product 550012 in size M give the product total of £124.97 awaited below.
            CCoreCartWebService.addCCoreCurrentCartEntry(app, CCoreCartAddWS(productSku = "550012", size = "M", quantity = "2"), it)
        }
        val activity = Robolectric.buildActivity(NewCheckoutFlowActivity::class.java,
            Intent(app, NewCheckoutFlowActivity::class.java)).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

        waitFor { text(R.id.tv_product_total_value) == "£124.97" }
        assertEquals("Apply a promo code", text(R.id.tv_apply_promo_code))

        activity.requireViewById<android.view.View>(R.id.cv_apply_promo_code).performClick()
        // The code field is awaited rather than read directly, because it appears only after the
        // promo card is opened.
        waitFor { activity.findViewById<FormFieldView>(R.id.ffv_promo_card_code) != null }
        activity.requireViewById<FormFieldView>(R.id.ffv_promo_card_code).text = "nosuchcode"
        activity.requireViewById<android.view.View>(R.id.btn_promo_code_apply).performClick()
        // A bad code shows the server's message in a dialog, which is dismissed before the next
        // try; a good code is shown in upper case and lowers the total from £124.97 to £112.97.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString() == "The promo code nosuchcode is not valid" }
        ShadowDialog.getLatestDialog().dismiss()
        activity.requireViewById<FormFieldView>(R.id.ffv_promo_card_code).text = "welcome10"
        activity.requireViewById<android.view.View>(R.id.btn_promo_code_apply).performClick()

        waitFor { text(R.id.tv_promo_code) == "WELCOME10" }
        assertEquals("£112.97", text(R.id.tv_product_total_value))
    }

    @Test
    fun aShipFromStoreItemGetsADeliverySectionWhoseAddressFormKnowsOfIt() {
        call<CCoreCartWS> {
            // fulfillmentMode BOSS marks this entry, and the address button must then pass
            // HAS_BOSS_PRODUCT true to the address screen it starts.
            CCoreCartWebService.addCCoreCurrentCartEntry(app, CCoreCartAddWS(productSku = "314193", size = "42", quantity = "1", fulfillmentMode = "BOSS"), it)
        }
        val activity = Robolectric.buildActivity(NewCheckoutFlowActivity::class.java,
            Intent(app, NewCheckoutFlowActivity::class.java)).setup().get()

        waitFor { activity.findViewById<TextView>(R.id.tv_section_title)?.text?.toString() == "Delivery" }
        val button = activity.requireViewById<TextView>(R.id.btn_add_or_edit_address)
        assertEquals("Add shipping address", button.text.toString())
        button.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("HAS_BOSS_PRODUCT", false))
    }
}
