/*
 * Binds two stores to the upcoming page's store adapter on a hand-laid RecyclerView and checks
 * each row's text and which taps reach the listener. The first store has full address data and the
 * second only a town, so the pair covers both the filled layout and the hidden one.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnHeaderActionListener
import com.pelvarel.mobileapp.webservice.models.StoreAddressWS
import com.pelvarel.mobileapp.webservice.models.StoreWS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpcomingPDPStoreAdapterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storesAreNumberedWithTheirAddressAndATapReportsTheNumberShown() {
        val stores = listOf(
            StoreWS(displayName = "Oxford Street", address = StoreAddressWS(line1 = "12 OXFORD STREET", town = "LONDON", postalCode = "W1D 1AN"), formattedDistance = "1.2 mi"),
            StoreWS(displayName = "Leeds", address = StoreAddressWS(town = "Leeds"))
        )
        val picked = mutableListOf<String>()
        // Measuring and laying out the list is what creates its rows, since it is in no window.
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = UpcomingPDPStoreAdapter(app, stores, object : OnHeaderActionListener {
                override fun onWhereToBuyStoreSelected(store: StoreWS?, storeNumber: Int) {
                    picked += "$storeNumber ${store?.displayName}"
                }
            })
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)

        // Rows are numbered from 1, before the display name.
        assertEquals("1. Oxford Street", row(0, R.id.tv_store_display_name).text.toString())
        assertEquals("12 Oxford Street", row(0, R.id.tv_store_address).text.toString())
        // The address line and the town come in upper case and are shown in title case; the postal
        // code is kept as given, and the distance is upper-cased with 'away' added.
        assertEquals("London W1D 1AN", row(0, R.id.tv_store_zip_town).text.toString())
        assertEquals("1.2 MI away", row(0, R.id.tv_store_distance_town).text.toString())
        // Without an address line, postal code or distance those lines are hidden and the row can't be picked.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.tv_store_address, R.id.tv_store_zip_town, R.id.tv_store_distance_town).map { row(1, it).visibility })
        list.getChildAt(1).performClick()
        // Only this tap reaches the listener, and it reports the shown number 1, not adapter
        // position 0.
        list.getChildAt(0).performClick()
        assertEquals(listOf("1 Oxford Street"), picked)
    }
}
