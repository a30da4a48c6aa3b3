/*
 * Opens ProductSearchActivity against a BackendServer and checks what the search screen lists for
 * a query, a shop category with a sort, a browse category path, a tap, and a recreation after a
 * typed search. Each test builds the screen with the extras its callers put on the intent.
 * waitForMessage then polls until the count or no-results text appears, and shownNames lays out
 * the RecyclerView so its rows exist before their names are read. The server starts when the test
 * instance is created, WebService is pointed at it before each test, and it is stopped after.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchFragment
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
class ProductSearchTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    /**
     * This must run before any screen is built so that the screen's requests go to this server's
     * baseUrl.
     */
    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    /** Opens the search as the shop's tiles do and waits until it shows its count or message. */
    private fun search(extras: Intent.() -> Unit): Activity {
        val intent = Intent(app, ProductSearchActivity::class.java).apply(extras)
        return Robolectric.buildActivity(ProductSearchActivity::class.java, intent).setup().get().also { it.waitForMessage() }
    }

    /**
     * Polls for up to 10 s, draining the main looper and sleeping 5 ms on each pass; on timeout it
     * returns without failing, and the later assertions fail instead.
     */
    private fun Activity.waitForMessage() {
        val message = findViewById<TextView>(R.id.tv_search_message)!!
        val end = System.currentTimeMillis() + 10_000
        while (message.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun Activity.shownNames(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rv_products)!!
        // A RecyclerView creates no rows until it is measured and laid out; the fixed 1080x4000
        // box gives room for the few rows these tests expect, and only rows laid out inside it are
        // counted.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_product_name)!!.text.toString() }
    }

    private fun Activity.message() = findViewById<TextView>(R.id.tv_search_message)!!.text.toString()

    @Test
    fun aWordTwoProductsShareListsBothAndAWordNoneHasSaysSo() {
        val found = search { putExtra(ProductSearchFragment.PRODUCT_SEARCH_QUERY, "runner") }
        // The names are sorted because this test checks which products are found, not their order.
        assertEquals("2 results", found.message())
        assertEquals(listOf("Court Runner Low", "Road Runner Mid"), found.shownNames().sorted())

        val none = search { putExtra(ProductSearchFragment.PRODUCT_SEARCH_QUERY, "sandal") }
        // A query with no match gives a message quoting the query, and no rows.
        assertEquals("No results for \"sandal\"", none.message())
        assertEquals(emptyList<String>(), none.shownNames())
    }

    @Test
    fun aShopCategoryListsItsProductsDearestFirst() {
        val found = search {
            putExtra(ProductSearchFragment.PRODUCT_SEARCH_CATEGORY, "men/shoes")
            putExtra(ProductSearchFragment.PRODUCT_SEARCH_QUERY_SORT, "price-desc")
        }
        // No sorting here: the order the server returns for price-desc is itself what is checked.
        assertEquals(listOf("Road Runner Mid", "Court Runner Low"), found.shownNames())
    }

    @Test
    fun aBrowseCategoryPathListsItsProducts() {
        // "All shoes" of the browse screen sends the last part of its category path.
        val found = search { putExtra(ProductSearchFragment.PRODUCT_SEARCH_CATEGORY, "/shoes") }
        // Sorted, because only the set of three products in the category is checked.
        assertEquals(listOf("Court Runner Low", "Road Runner Mid", "Trail Knit Mid"), found.shownNames().sorted())
    }

    @Test
    fun aTappedProductOpensItsProductPage() {
        val found = search { putExtra(ProductSearchFragment.PRODUCT_SEARCH_QUERY, "hoodie") }
        // Called only for its layout side effect, so that row 0 exists to be clicked.
        found.shownNames()
        found.findViewById<RecyclerView>(R.id.rv_products)!!.getChildAt(0).performClick()
        val page = shadowOf(found).nextStartedActivity!!
        assertEquals(ProductCorePDPActivity::class.java.name, page.component?.className)
        // The product page gets the product's id as the PCORE_PDP_SKU extra.
        assertEquals("550012", page.getStringExtra("PCORE_PDP_SKU"))
    }

    @Test
    fun aTypedSearchsResultsAreShownAgainWhenTheScreenIsRecreated() {
        // The controller is kept, not just the activity, so recreate() can rebuild the screen;
        // get() afterwards returns the new instance.
        val screen = Robolectric.buildActivity(ProductSearchActivity::class.java, Intent(app, ProductSearchActivity::class.java)).setup()
        val field = screen.get().findViewById<EditText>(R.id.et_search)!!
        field.setText("hoodie")
        // IME_ACTION_SEARCH submits the typed text the same way the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        screen.get().waitForMessage()

        // The new instance must show the same results without the query being typed again.
        screen.recreate()
        screen.get().waitForMessage()
        assertEquals("1 result", screen.get().message())
        assertEquals(listOf("Club Hoodie"), screen.get().shownNames())
    }
}
