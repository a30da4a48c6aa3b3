/*
 * Tests the shop screens, from a section list through its item list to the product search, and the
 * tabbed shop pager. Fragments are hosted in a plain Material-themed activity that points at a
 * local BackendServer. Lists are laid out by hand before their rows are read or clicked. Each
 * started intent is taken from the Robolectric queue and is either checked or used to build the
 * next screen.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop.ShopFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop.ShopNavSectionFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop.ShopNavSectionItemActivity
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    /**
     * The theme is set before setup() so the Material views inflate. commitNow() followed by
     * idling the looper leaves the fragment's view built and its posted work done.
     */
    private fun host(fragment: Fragment): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            ShadowLooper.idleMainLooper()
        }

    /**
     * UNSPECIFIED measure specs and an explicit 1080x4000 layout make the list create its row
     * views.
     */
    private fun Activity.list(id: Int): RecyclerView = findViewById<RecyclerView>(id)!!.apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
    }

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_section_title)!!.text.toString() }

    /**
     * Takes the next started intent off the queue and throws if nothing was started.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity!!

    @Test
    fun aSectionWithItemsOpensItsListWhoseItemsOpenTheProductSearch() {
        // Shoes has items, while Clothing has only a category, and the test relies on that
        // difference.
        val men = HomeNavWS(name = "Men", sections = listOf(
            HomeNavSectionWS(name = "Shoes", items = listOf(HomeNavSectionItemWS("Running", query = "Runner"), HomeNavSectionItemWS("All shoes", category = "/en/category/men/shoes.html"))),
            HomeNavSectionWS(name = "Clothing", category = "/en/category/men/clothing.html")
        ))
        val shop = host(ShopNavSectionFragment.newInstance(men))
        val sections = shop.list(R.id.rv_shop_nav_section_items)
        assertEquals(listOf("Shoes", "Clothing"), sections.titles())

        // A section with no items goes straight to the search. The category path
        // "/en/category/men/clothing.html" is shortened to "men/clothing".
        sections.getChildAt(1).performClick()
        assertEquals("men/clothing", shop.next().getStringExtra("PRODUCT_SEARCH_CATEGORY"))

        // A section with items opens its own list screen instead.
        sections.getChildAt(0).performClick()
        val opened = shop.next()
        assertEquals(ShopNavSectionItemActivity::class.java.name, opened.component?.className)
        // The started intent itself builds the item screen, so the section reaches it only through
        // the intent's extras.
        val items = Robolectric.buildActivity(ShopNavSectionItemActivity::class.java, opened).setup().get()
        val rows = items.list(R.id.rv_shop_nav_section_item_items)
        assertEquals(listOf("Running", "All shoes"), rows.titles())
        rows.getChildAt(0).performClick()
        val search = items.next()
        assertEquals(ProductSearchActivity::class.java.name, search.component?.className)
        assertEquals("Runner", search.getStringExtra("PRODUCT_SEARCH_QUERY"))
    }

    @Test
    fun theShopTabPagesFromBrandsToSections() {
        val shop = host(ShopFragment.newInstance(0))
        val tabs = shop.findViewById<TabLayout>(R.id.tab_layout)!!
        val end = System.currentTimeMillis() + 10_000
        // The tabs appear only after the navigation load completes, so the test polls until there
        // is at least one tab.
        while (tabs.tabCount == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(listOf("Brands", "Men", "Women"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Pelvarel", "Strideon"), shop.page(0).findViewById<RecyclerView>(R.id.rv_shop_nav_brand_items).texts(R.id.tv_brand_name))

        // Selecting a tab moves the pager to the matching page.
        tabs.getTabAt(1)!!.select()
        assertEquals(1, shop.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        assertEquals(listOf("Shoes", "Clothing"), shop.page(1).findViewById<RecyclerView>(R.id.rv_shop_nav_section_items).texts(R.id.tv_section_title))
    }

    /** The shop pager's page at [position], laid out. */
    private fun Activity.page(position: Int): View {
        // The pager is the host of the pages.
        val pager = findViewById<ViewPager2>(R.id.view_pager)!!
        // Jumps to the page without the smooth scroll a tab starts, which the test clock doesn't run.
        pager.setCurrentItem(position, false)
        // The pager gets an exact 1080x1920 size so it creates the page views.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        // ViewPager2 keeps its pages in a RecyclerView that is its first child. A page that hasn't
        // been bound returns null here and fails the !!.
        val rv = pager.getChildAt(0) as RecyclerView
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Lays the list out and reads the TextView with the given id in each row, in display order.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }
}
