/*
 * Checks two checkout bottom-sheet screens using fixed data and no server: the rush exclusion list
 * and the edit-entry sheet. Both take the same two-unit, size M item, passed as a Parcelable. The
 * edit sheet is shown twice in one host, with a dismiss in between. What it launches is read from
 * Robolectric's record of started activities.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.EditEntryBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.EditEntryBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedRushExclusionActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedRushExclusionFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.sizeandquantity.SizeAndQuantityActivity
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CartCoreSheetsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by both tests; its quantity, name and size make up the exclusion line.
     */
    private val hoodie = CCoreCartItemsWS(cartItemId = "1", sku = "550012", name = "Club Hoodie", size = "M", quantity = 2)

    @Test
    fun theRushExclusionScreenListsTheItemsTheSpeedDoesNotCover() {
        // isPickup false selects the delivery case. The excluded items travel as a Parcelable list
        // under the fragment's EXCLUDED_ITEMS key.
        val intent = Intent(app, DeliveryPickupSpeedRushExclusionActivity::class.java)
            .putExtra("isPickup", false)
            .putParcelableArrayListExtra(DeliveryPickupSpeedRushExclusionFragment.EXCLUDED_ITEMS, arrayListOf(hoodie))
        val activity = Robolectric.buildActivity(DeliveryPickupSpeedRushExclusionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.ll_excluded_items)
        // Each excluded item becomes one TextView holding quantity, ×, name and size, for example
        // 2 × name M.
        assertEquals("2 × Club Hoodie M", (list.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun theEditSheetOpensSizeAndQuantityForADeliveryItemOnly() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A MaterialComponents theme without an action bar is set before any sheet is shown, so
        // the sheet's Material views can inflate.
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val callback = object : EditEntryBottomSheetCallback {
            override fun onRefreshCart() = Unit
        }
        fun show(delivery: Boolean): EditEntryBottomSheetFragment {
            val args = Bundle().apply {
                putParcelable("cartItem", hoodie)
                putBoolean("isEditable", true)
                putBoolean("isDeliveryProduct", delivery)
            }
            // Idling the main looper lets the sheet attach before it is looked up by tag.
            EditEntryBottomSheetFragment.show(host.supportFragmentManager, args, callback)
            ShadowLooper.idleMainLooper()
            return host.supportFragmentManager.findFragmentByTag("EditEntryBottomSheetFragment") as EditEntryBottomSheetFragment
        }

        val pickupSheet = show(false)
        // For a pickup item the size and quantity card is hidden.
        assertEquals(android.view.View.GONE, pickupSheet.requireView().findViewById<android.view.View>(R.id.cv_size_and_quantity).visibility)
        // Dismissing and then idling removes the old sheet, so the tag lookup in the next show
        // finds the new one.
        EditEntryBottomSheetFragment.dismiss(host.supportFragmentManager)
        ShadowLooper.idleMainLooper()

        val sheet = show(true)
        assertEquals("Size and quantity", sheet.requireView().findViewById<TextView>(R.id.tv_size_and_quantity).text.toString())
        // Clicking the card starts SizeAndQuantityActivity with the item wrapped in a cartProduct
        // bundle under cartItem. CheckoutSubScreensTest builds the same shape by hand.
        sheet.requireView().findViewById<android.view.View>(R.id.cv_size_and_quantity).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(SizeAndQuantityActivity::class.java.name, started.component?.className)
        // The typed getParcelable(String) is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals("550012", started.getBundleExtra("cartProduct")?.getParcelable<CCoreCartItemsWS>("cartItem")?.sku)
    }
}
