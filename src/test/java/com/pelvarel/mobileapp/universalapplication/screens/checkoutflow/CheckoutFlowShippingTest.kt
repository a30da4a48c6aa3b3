package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice.ShippingNoticeActivity
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckoutFlowShippingTest : StandInTest() {

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /** A cart with a hoodie shipped from the warehouse and shoes shipped from a store. */
    private fun cart(): Cart {
        call<Cart> { CartManager.getInstance().addCartEntry(app, CartAddWS(productId = "550012", productQuantity = 1, size = "M"), "550012", it) }
        return call<Cart> {
            CartManager.getInstance().addCartEntry(app, CartAddWS(productId = "314193", productQuantity = 1, size = "42", fulfillmentMode = "BOSS"), "314193", it)
        }.result!!
    }

    @Test
    fun theShippingNoticeListsTheStoreItemsAndRemovesThem() {
        val storeItems = ArrayList(cart().entries.filter { it.fullfilmentLocation == "STORE" })
        val intent = Intent(app, ShippingNoticeActivity::class.java)
            .putExtra(ShippingNoticeActivity.ARGUMENT_EDIT_REQUEST, ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_NAVIGATE_SHIPPING_SCREEN)
            .putParcelableArrayListExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_ENTRY_ITEMS, storeItems)
            .putExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS, true)
        val notice = Robolectric.buildActivity(ShippingNoticeActivity::class.java, intent).setup().get()
        val list = notice.requireViewById<RecyclerView>(R.id.rv_shipping_notice_items)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Court Runner Low", list.getChildAt(0).requireViewById<TextView>(R.id.tv_item_name).text.toString())

        notice.requireViewById<TextView>(R.id.btn_remove_items).performClick()
        until { notice.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
        assertTrue(shadowOf(notice).resultIntent.getBooleanExtra(ShippingNoticeActivity.ARGUMENT_SHIPPING_NOTICE_CHECK_ADDRESS, false))
        assertEquals(listOf("550012"), server.shop.carts.values.single().lines.map { it.sku })
    }
}
