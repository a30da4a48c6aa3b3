/*
 * Checks how CartCoreRecyclerViewAdapter renders cart items, with no server involved: one sized
 * item and one launch product that has no size. Rows are built in a plain RecyclerView inside a
 * themed host activity. The click listener does nothing, because only the rendered state is read.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.universalapplication.screens.cart.CartItemClickListener
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemPriceWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CartCoreRecyclerViewAdapterTest {

    @Test
    fun rowsShowNameSizeQuantityAndPriceAndALaunchProductCannotBeChanged() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // The first name carries its category after " - ", which the row splits into the name and
        // category views. The second item has no size and is a launch product.
        val items = listOf(
            CCoreCartItemsWS(sku = "314193", name = "Court Runner Low - Men's", size = "42", quantity = 2,
                itemType = "shoes", priceData = CCoreCartItemPriceWS(109.99, "£109.99")),
            CCoreCartItemsWS(sku = "550012", name = "Track Hoodie", quantity = 1, launchProduct = true,
                priceData = CCoreCartItemPriceWS(59.0, "£59.00"))
        )
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        list.adapter = CartCoreRecyclerViewAdapter(items, host, false, object : CartItemClickListener {
            override fun onCartStoreLocatorForBopis(cartEntryNumber: Int?, productId: String, quantity: Int, size: String, sku: String) = Unit
            override fun onDelete(productName: String, entry: Entry) = Unit
            override fun onEdit(cartEntryNumber: Int?, productId: String, quantity: Int, size: String, sku: String, entryType: String) = Unit
            override fun onProductImageClick(entry: Entry?) = Unit
        })
        repeat(2) {
            // EXACTLY specs with a very tall height leave room for both rows. The second pass and
            // the idle let any work the binding posted to the main looper settle before the rows
            // are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            ShadowLooper.idleMainLooper()
        }
        // Children are in adapter order because nothing has scrolled.
        val (shoe, hoodie) = listOf(list.getChildAt(0), list.getChildAt(1))
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        assertEquals("Court Runner Low", shoe.text(R.id.tv_item_name))
        assertEquals("Men's", shoe.text(R.id.tv_product_category))
        assertEquals("£109.99", shoe.text(R.id.tv_price))
        // A Spinner shows its choice through selectedView, so the text is read from there; the
        // value appears with the Size: or Qty: prefix.
        assertEquals("Size: 42", (shoe.findViewById<Spinner>(R.id.spinner_size).selectedView as TextView).text.toString())
        assertEquals("Qty: 2", (shoe.findViewById<Spinner>(R.id.spinner_quantity).selectedView as TextView).text.toString())
        assertTrue(shoe.findViewById<Spinner>(R.id.spinner_quantity).isEnabled)

        // With no size the size spinner is GONE, and launchProduct leaves the quantity spinner
        // disabled.
        assertEquals(View.GONE, hoodie.findViewById<View>(R.id.spinner_size).visibility)
        assertEquals("£59.00", hoodie.text(R.id.tv_price))
        assertFalse(hoodie.findViewById<Spinner>(R.id.spinner_quantity).isEnabled)
    }
}
