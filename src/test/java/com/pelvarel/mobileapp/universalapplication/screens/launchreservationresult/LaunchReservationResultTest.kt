/*
 * Opens the result screen for a release-draw entry and checks what it shows for two draw outcomes.
 * The helper seeds the account on the server with a reservation in size 42 at store S101, signs
 * in, and starts LaunchReservationResultActivity with a model built from a matching
 * ReleaseCalendarProductWS. With status 6 the screen offers a confirm button. After the server
 * moves the entry to status 9, the screen shows the pick-up details and a QR code. With status 8
 * it offers a purchase button that leads to the product page. Each step waits until the view it
 * needs exists before using it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.waitUntil
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.utils.toLaunchReservationResultModel
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchReservationResultTest : StandInTest() {
    /** An entry for release R1 in size 42 at the Oxford Street store that the draw gave [statusCode], opened as home opens it. */
    private fun openResultOfAnEntryThatGot(statusCode: Int): LaunchReservationResultActivity {
        // The store entry comes from the server's own shop data for S101, so the street and town
        // asserted later come from there; firstName and lastName become the pick-up person "Ana
        // Lopez".
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1", "productId" to "314193",
            "statusCode" to statusCode, "selectedSize" to "42", "sizes" to listOf(mapOf("size" to "42", "sizeSystem" to "EU")),
            "selectedStores" to listOf(server.shop.storeJson(server.shop.store("S101"), null)), "pickupStoreId" to "S101",
            "firstName" to "Ana", "lastName" to "Lopez", "event" to mapOf("id" to "R1",
                "pickupTimes" to mapOf("startsAt" to "2028-01-15T08:00:00Z", "endsAt" to "2028-01-17T08:00:00Z"))))
        signIn()
        // Carries only the product id, the reservation id and the status code; the store and names
        // asserted later live in the seeded reservation, not here.
        val product = ReleaseCalendarProductWS(id = "314193", reservation = EventReservationInfoWS(reservationId = "RES1", statusCode = statusCode))
        val intent = Intent(app, LaunchReservationResultActivity::class.java)
            .putExtra("reserved_product_for_launch_reservation_result", product.toLaunchReservationResultModel(app))
        return Robolectric.buildActivity(LaunchReservationResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun anAwardedPairConfirmedShowsItsPickUpStoreAndQrCode() {
        val activity = openResultOfAnEntryThatGot(6)
        waitUntil { activity.findViewById<View>(R.id.btn_winner_confirm_reservation) != null }
        assertEquals("120 Oxford Street", activity.findViewById<TextView>(R.id.tv_winner_address)!!.text.toString())
        assertEquals("Size", activity.findViewById<TextView>(R.id.tv_shoe_sub_detail_selected_size_title)!!.text.toString())

        activity.findViewById<View>(R.id.btn_winner_confirm_reservation)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.tv_reserved_store_address) != null }

        // Confirming makes the server change the stored entry from statusCode 6 to 9; single()
        // also requires that no second reservation was added.
        assertEquals(9, server.accounts[EMAIL]!!.reservations.single()["statusCode"])
        assertEquals("120 Oxford Street", activity.findViewById<TextView>(R.id.tv_reserved_store_address)!!.text.toString())
        // Postal code and town share one view, as "W1D 1LT London".
        assertEquals("W1D 1LT London", activity.findViewById<TextView>(R.id.tv_reserved_store_zip_town)!!.text.toString())
        assertEquals("Ana Lopez", activity.findViewById<TextView>(R.id.tv_pick_up_person_label)!!.text.toString())
        activity.findViewById<View>(R.id.btn_view_qr_code)!!.performClick()
        // Only the presence of a drawable is checked after the button press, not what the QR code
        // holds.
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable)
    }

    @Test
    fun aDeclinedPairOffersThePurchaseOptionsOnTheProductPage() {
        val activity = openResultOfAnEntryThatGot(8)
        waitUntil { activity.findViewById<View>(R.id.btn_purchase_option) != null }

        activity.findViewById<View>(R.id.btn_purchase_option)!!.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductCorePDPActivity::class.java.name, started.component!!.className)
        // The product page is opened for the seeded productId, passed under "PCORE_PDP_SKU".
        assertEquals("314193", started.getStringExtra("PCORE_PDP_SKU"))
    }
}
