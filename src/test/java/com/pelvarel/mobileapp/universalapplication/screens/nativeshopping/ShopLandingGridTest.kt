/*
 * Exercises the shop landing grid adapter directly, without a RecyclerView. The test creates and
 * binds one holder per item and checks each tile's title visibility and accessibility text. It
 * also checks that a tap reports the tile's item to the click listener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.OnRecyclerViewGridItemClickListener
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.ShopLandingRecyclerViewGridViewAdapter
import com.pelvarel.mobileapp.webservice.models.HomeNavImageWS
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopLandingGridTest {
    @Test
    fun tilesShowTheirNameOrLendTheirPictureNameToScreenReadersAndReportTaps() {
        val app = RuntimeEnvironment.getApplication()
        val tapped = mutableListOf<String>()
        // The listener records the name of each tapped item, so an unnamed tile is recorded as "".
        val adapter = ShopLandingRecyclerViewGridViewAdapter(app, object : OnRecyclerViewGridItemClickListener {
            override fun onItemClick(item: HomeNavSectionItemWS) {
                tapped += item.name
            }
        })
        // One tile has a name, and the other has only an image whose alt text stands in for it.
        val running = HomeNavSectionItemWS(name = "Running", image = HomeNavImageWS("/content/running.png", "Runner"))
        val logo = HomeNavSectionItemWS(name = "", image = HomeNavImageWS("https://img.example/logo.png", "Strideon logo"))
        adapter.updateList(listOf(running, logo))

        val parent = FrameLayout(app)
        // View type 0 is used for every holder, and each holder is bound to its own position, just
        // as a RecyclerView would do.
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        val titles = holders.map { it.item.findViewById<TextView>(R.id.tv_section_title)!! }

        assertEquals("Running", titles[0].text.toString())
        assertEquals(View.VISIBLE, titles[0].visibility)
        // A tile with an empty name hides its title view altogether.
        assertEquals(View.GONE, titles[1].visibility)
        // The content description is the tile's name when it has one. Otherwise it falls back to
        // the image's alt text.
        assertEquals(listOf("Running", "Strideon logo"), holders.map { it.item.contentDescription })

        holders[1].item.performClick()
        // The tap still delivers the unnamed item, which is why the recorded name is empty.
        assertEquals(listOf(""), tapped)
    }
}
