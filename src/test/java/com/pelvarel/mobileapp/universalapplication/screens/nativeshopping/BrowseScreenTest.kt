/*
 * Checks that the browse screen lists each section's header followed by its item tiles, and that
 * tapping a tile starts the product search for that item. The test builds the screen from an
 * intent carrying a title and a list of sections. It then lays out the grid and reads the text of
 * every row. Finally it taps one tile and inspects the intent the activity started.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse.BrowseActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse.BrowseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BrowseScreenTest {
    @Test
    fun browseShowsEachSectionUnderItsHeaderAndATileOpensItsSearch() {
        // As the home screen's browse tile opens it.
        val sections = arrayListOf(
            HomeNavSectionWS(name = "Shoes", items = listOf(HomeNavSectionItemWS("Running", query = "Runner"))),
            HomeNavSectionWS(name = "Clothing", items = listOf(HomeNavSectionItemWS("Hoodies", query = "Hoodie"), HomeNavSectionItemWS("Tees", query = "Tee")))
        )
        // The sections go in as a Serializable ArrayList extra, and the title is used later to
        // build the search title.
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowseActivity::class.java)
            .putExtra(BrowseFragment.BROWSE_TITLE, "Men")
            .putExtra(BrowseFragment.BROWSE_SECTIONS, sections)
        // setup() runs the activity up to resumed, and idling the main looper then runs any posts
        // the screen queued while it was filling the grid.
        val activity = Robolectric.buildActivity(BrowseActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view_browse)!!
        // Passing 0 as both measure specs means UNSPECIFIED. The explicit 1080x4000 bounds from
        // layout() are what make the RecyclerView create child views to read.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 4000)
        val texts = (0 until grid.childCount).map { grid.getChildAt(it) }
            .map { (it.findViewById(R.id.section_text) ?: it.findViewById<TextView>(R.id.rv_browse_name_text_view))?.text.toString() }
        assertEquals(listOf("Shoes", "RUNNING", "Clothing", "HOODIES", "TEES"), texts.filter { it.isNotBlank() })

        // texts is not filtered here, so its index lines up with the child positions: "HOODIES" is
        // child 3, after Shoes, RUNNING and Clothing.
        grid.getChildAt(texts.indexOf("HOODIES")).findViewById<android.view.View>(R.id.rv_browse_card_view).performClick()
        val search = shadowOf(activity).nextStartedActivity!!
        assertEquals(ProductSearchActivity::class.java.name, search.component?.className)
        assertEquals("Hoodie", search.getStringExtra("PRODUCT_SEARCH_QUERY"))
        // The search title joins the browse title and the tile name with a space: "Men" and
        // "Hoodies" give "Men Hoodies".
        assertEquals("Men Hoodies", search.getStringExtra("PRODUCT_SEARCH_QUERY_TITLE"))
    }
}
