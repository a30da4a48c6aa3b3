/*
 * Drives the legacy cart presenter against a local BackendServer, then checks what the presenter
 * tells the screen and what the cart rows render. JUnit builds a new instance for each test, so
 * each test gets its own server: it starts in the field initializer and is stopped after the test.
 * Setup points WebService at that server and empties the CartManager singleton before anything
 * runs. Screen records only the three calls the tests assert on and ignores the rest. Replies
 * arrive off the test thread, so waitFor pumps the main looper until a flag flips, and the
 * assertions come after it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cart

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvarel.backend.BackendServer
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.cart.models.Entry
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCartBinding
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayPayment
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The legacy cart's presenter and rows; their screen, CartActivity, waits for the main screen and the product page. */
@RunWith(RobolectricTestRunner::class)
class LegacyCartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    /** Stands in for CartActivity: records what the presenter asks of the screen. */
    private class Screen : CartContract.View {
        // Set only when CartPresenter calls setPresenter. Reading it earlier throws
        // UninitializedPropertyAccessException, and the delete callback in the first test reads
        // it.
        lateinit var presenter: CartContract.Presenter
        var cart: Cart? = null
        var empty = false
        var signIn = false
        override fun setPresenter(presenter: BaseContract.Presenter) {
            // The cast fails with ClassCastException if a presenter of another contract is passed.
            this.presenter = presenter as CartContract.Presenter
        }
        // Non-null once the presenter has fetched a cart; the first test waits on this before it
        // builds rows from cart.entries.
        override fun setupRecyclerView(cart: Cart?) { this.cart = cart }
        override fun setupEmptyCartView() { empty = true }
        override fun startSignInActivity() { signIn = true }
        override fun getLoyaltyStatus() = Unit
        override fun hideEmptyCardView() = Unit
        override fun hideShimmerLoadingCard() = Unit
        override fun showShimmerLoadingCard() = Unit
        override fun resetCartItemViews() = Unit
        override fun setupTotalPriceButton(totalPrice: PriceWS?) = Unit
        override fun setUpTermsAndConditions() = Unit
        override fun updateLoyaltyCallout(loyaltyMember: Boolean) = Unit
        override fun navigateToReviewForm(googlePayPayment: GooglePayPayment?) = Unit
        override fun navigateToShippingFormActivity() = Unit
        override fun openPDP(pdpModel: PDPModel, pcoreStockLevel: PCoreOutOfStock) = Unit
        override fun showErrorCard(errorMessage: String, unexpected: Boolean) = Unit
        override fun showAlert(title: String?, message: String?, buttonText: String?) = Unit
    }

    @Before
    fun pointAtTheStandIn() {
        // Has to run before any request, so that every call the test makes goes to this test's
        // server.
        WebService.setBaseUrl(app, server.baseUrl)
        // CartManager.instance is shared across tests, so a cart left by an earlier test would
        // otherwise show up in this one.
        CartManager.instance.clearCartData()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls every 5 ms for at most 10 s and runs queued main-thread work on each pass, so
     * callbacks posted to the main looper get delivered. On timeout it returns quietly, so the
     * caller's next assertion or non-null access is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun theCartIsListedRowByRowAndARemovedRowEmptiesIt() {
        var added = false
        // Two units of one product, shipped, go into the server's cart first, so the presenter has
        // something to list.
        CartManager.instance.addCartEntry(app, CartAddWS(productId = "314193", productQuantity = 2, size = "42", fulfillmentMode = "SHIP"), "314193",
            object : com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback<Cart> {
                override fun onSuccess(result: Cart) { added = true }
                override fun onFailure(error: com.pelvarel.mobileapp.webservice.services.WebServiceError) = Unit
            })
        waitFor { added }
        val screen = Screen()
        // getCurrentCart answers through setupRecyclerView, which fills screen.cart.
        CartPresenter(app, screen).getCurrentCart()
        waitFor { screen.cart != null }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before inflating so the Material widgets in the cart layout can resolve
        // their attributes.
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val layout = ActivityCartBinding.inflate(host.layoutInflater)
        host.setContentView(layout.root)
        val list = layout.recyclerViewCartItems.apply { layoutManager = LinearLayoutManager(host) }
        // Rows are bound straight from the entries the presenter received, so the removal below
        // goes through the same presenter that did the listing.
        list.adapter = CartRecyclerViewAdapter(screen.cart!!.entries, host, false, object : CartItemClickListener {
            override fun onCartStoreLocatorForBopis(cartEntryNumber: Int?, productId: String, quantity: Int, size: String, sku: String) = Unit
            override fun onDelete(productName: String, entry: Entry) = screen.presenter.deleteItemFromCart(entry)
            override fun onEdit(cartEntryNumber: Int?, productId: String, quantity: Int, size: String, sku: String, entryType: String) = Unit
            override fun onProductImageClick(entry: Entry?) = Unit
        })
        // A RecyclerView creates child views only during layout. Plain ints passed as MeasureSpecs
        // here carry the UNSPECIFIED mode, so the bounds given to layout set the size.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)

        assertEquals("Court Runner Low", row.findViewById<TextView>(R.id.tv_item_name).text.toString())
        assertEquals("£109.99", row.findViewById<TextView>(R.id.tv_price).text.toString())
        // Removing the only entry makes the presenter report an empty cart, which sets
        // screen.empty.
        row.findViewById<Button>(R.id.btn_remove).performClick()
        waitFor { screen.empty }
        assertTrue(screen.empty)
        // Checks the server side as well: no cart it holds may have any lines left.
        assertTrue(server.shop.carts.values.all { it.lines.isEmpty() })
    }

    @Test
    fun aGuestAtCheckoutIsSentToSignIn() {
        val screen = Screen()
        // With no signed-in user, checkout goes to sign-in during the call itself, so no wait
        // comes before the assertion.
        CartPresenter(app, screen).onClickCheckout()

        assertTrue(screen.signIn)
    }
}
