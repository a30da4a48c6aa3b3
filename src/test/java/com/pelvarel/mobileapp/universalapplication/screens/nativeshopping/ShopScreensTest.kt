package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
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

@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    private fun host(fragment: Fragment): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            ShadowLooper.idleMainLooper()
        }

    private fun Activity.list(id: Int): RecyclerView = findViewById<RecyclerView>(id)!!.apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
    }

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_section_title)!!.text.toString() }

    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity!!

    @Test
    fun aSectionWithItemsOpensItsListWhoseItemsOpenTheProductSearch() {
        val men = HomeNavWS(name = "Men", sections = listOf(
            HomeNavSectionWS(name = "Shoes", items = listOf(HomeNavSectionItemWS("Running", query = "Runner"), HomeNavSectionItemWS("All shoes", category = "/en/category/men/shoes.html"))),
            HomeNavSectionWS(name = "Clothing", category = "/en/category/men/clothing.html")
        ))
        val shop = host(ShopNavSectionFragment.newInstance(men))
        val sections = shop.list(R.id.rv_shop_nav_section_items)
        assertEquals(listOf("Shoes", "Clothing"), sections.titles())

        sections.getChildAt(1).performClick()
        assertEquals("men/clothing", shop.next().getStringExtra("PRODUCT_SEARCH_CATEGORY"))

        sections.getChildAt(0).performClick()
        val opened = shop.next()
        assertEquals(ShopNavSectionItemActivity::class.java.name, opened.component?.className)
        val items = Robolectric.buildActivity(ShopNavSectionItemActivity::class.java, opened).setup().get()
        val rows = items.list(R.id.rv_shop_nav_section_item_items)
        assertEquals(listOf("Running", "All shoes"), rows.titles())
        rows.getChildAt(0).performClick()
        val search = items.next()
        assertEquals(ProductSearchActivity::class.java.name, search.component?.className)
        assertEquals("Runner", search.getStringExtra("PRODUCT_SEARCH_QUERY"))
    }
}
