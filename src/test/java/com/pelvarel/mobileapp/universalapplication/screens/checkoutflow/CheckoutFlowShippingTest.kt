/*
 * Tests the shipping step of CheckoutFlowActivity, a ViewPager whose page 0 is the shipping form
 * and page 1 is payment. Each test builds a cart through CartManager and CartWebService on
 * StandInTest's server, opens the checkout with openCheckout or the same steps, and works through
 * the form. The checkout may start a review, shipping notice or address verification screen for a
 * result. The test builds that screen from the captured intent, acts on it, then feeds its result
 * code and intent back to see where the checkout goes. until waits for async responses, and
 * letRequestsLand drains leftover look-ups after each test.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.AddressVerificationActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform.ReviewActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform.ShippingFormFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingnotice.ShippingNoticeActivity
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.ShippingAddressWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.CartWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The checkout flow's shipping steps, from the host the legacy cart opens. */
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

    /**
     * The steps' look-ups (countries, regions, the payment step's data) still on their way are let
     * through before the stand-in stops, so none of them fails into a later test.
     */
    @After
    fun letRequestsLand() {
        // Idles for the full second whatever the state, since no single condition marks every
        // look-up as finished.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** A cart with a hoodie shipped from the warehouse and shoes shipped from a store. */
    private fun cart(): Cart {
        // The first entry ships normally; the second uses fulfillmentMode BOSS. The cart from the
        // second add is returned, and !! fails if that call gave no result.
        call<Cart> { CartManager.getInstance().addCartEntry(app, CartAddWS(productId = "550012", productQuantity = 1, size = "M"), "550012", it) }
        return call<Cart> {
            CartManager.getInstance().addCartEntry(app, CartAddWS(productId = "314193", productQuantity = 1, size = "42", fulfillmentMode = "BOSS"), "314193", it)
        }.result!!
    }

    /**
     * email defaults to null, so addresses saved to a signed-in account carry none.
     */
    private fun shippingAddress(line1: String, email: String? = null) = AddressWS(firstName = "Sam", lastName = "Hale", email = email,
        phone = "07700900123", line1 = line1, town = "London", postalCode = "SW1A 1AA", country = CountryWS("GB", "United Kingdom"))

    /** Opens the checkout as the legacy cart does, for the cart the stand-in holds. */
    private fun openCheckout(): CheckoutFlowActivity {
        // Loads the cart into CartManager before the activity is built, so the checkout opens on
        // the server's current cart.
        call<Cart> { CartManager.getInstance().getCart(app, it) }
        return setUp(Robolectric.buildActivity(CheckoutFlowActivity::class.java, Intent(app, CheckoutFlowActivity::class.java)))
    }

    /**
     * single fails if the shipping form fragment is missing or duplicated.
     */
    private fun CheckoutFlowActivity.shippingForm() = supportFragmentManager.fragments.filterIsInstance<ShippingFormFragment>().single()

    /**
     * Page index of the flow: 0 while on shipping, 1 once it moves on to payment.
     */
    private fun CheckoutFlowActivity.step() = requireViewById<ViewPager>(R.id.checkout_flow_view_pager).currentItem

    @Test
    fun theShippingFormShowsTheCartsAddressAndGoesOnToPayment() {
        cart()
        // The address is put on the server cart before opening, so the form is prefilled from it.
        call<Unit> { CartWebService.addShippingAddress(app, ShippingAddressWS(shippingAddress("1 High Street", "sam@example.com")), it) }
        val checkout = openCheckout()
        val form = checkout.shippingForm().requireView()
        until { form.requireViewById<TextFormFieldView>(R.id.ffv_postal_address).text == "1 High Street" }
        assertEquals("Sam", form.requireViewById<TextFormFieldView>(R.id.ffv_first_name).text)

        // Continuing saves the address's email on the cart and moves to page 1.
        form.requireViewById<View>(R.id.btn_continue_shipping_form).performClick()
        until { checkout.step() == 1 }
        assertEquals("sam@example.com", server.shop.carts.values.single().email)
    }

    @Test
    fun aSignedInCustomerPicksOneOfTheirSavedAddresses() {
        signIn()
        listOf("1 High Street", "22 Mill Lane").forEach { line1 ->
            call<AddressWS> { AddressWebService.saveAddress(app, shippingAddress(line1), it) }
        }
        cart()
        val checkout = openCheckout()
        // For a signed-in customer with saved addresses, the checkout starts ReviewActivity for a
        // result on its own, without any click.
        until { shadowOf(checkout).peekNextStartedActivityForResult() != null }
        val edit = shadowOf(checkout).nextStartedActivityForResult.intent
        assertEquals(ReviewActivity::class.java.name, edit.component?.className)

        val editScreen = Robolectric.buildActivity(ReviewActivity::class.java, edit).setup().get()
        val list = editScreen.requireViewById<RecyclerView>(R.id.recycler_view_list_shipping)
        until { list.adapter?.itemCount == 2 }
        // A measure and layout pass makes the RecyclerView create its rows; child 1 is the second
        // saved address.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(1).performClick()
        editScreen.requireViewById<View>(R.id.button_continue_shipping_method).performClick()
        until { editScreen.isFinishing }
        assertEquals("22 Mill Lane", server.shop.carts.values.single().shippingAddress!!["line1"])

        // Handing the review screen's result back moves the checkout on to payment.
        shadowOf(checkout).receiveResult(edit, shadowOf(editScreen).resultCode, shadowOf(editScreen).resultIntent)
        until { checkout.step() == 1 }
    }

    @Test
    fun storeItemsToAPoBoxGoThroughTheShippingNoticeBeforePayment() {
        cart()
        // A PO Box address combined with the BOSS item sends continue to the shipping notice
        // instead of payment.
        call<Unit> { CartWebService.addShippingAddress(app, ShippingAddressWS(shippingAddress("PO Box 12", "sam@example.com")), it) }
        val checkout = openCheckout()
        val form = checkout.shippingForm().requireView()
        until { form.requireViewById<TextFormFieldView>(R.id.ffv_postal_address).text == "PO Box 12" }
        form.requireViewById<View>(R.id.btn_continue_shipping_form).performClick()
        until { shadowOf(checkout).peekNextStartedActivityForResult() != null }
        val noticeIntent = shadowOf(checkout).nextStartedActivityForResult.intent
        assertEquals(ShippingNoticeActivity::class.java.name, noticeIntent.component?.className)
        // The flow stays on the shipping page while the notice is open.
        assertEquals(0, checkout.step())

        val notice = Robolectric.buildActivity(ShippingNoticeActivity::class.java, noticeIntent).setup().get()
        val list = notice.requireViewById<RecyclerView>(R.id.rv_shipping_notice_items)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Only the BOSS item is listed on the notice.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Court Runner Low", list.getChildAt(0).requireViewById<TextView>(R.id.tv_item_name).text.toString())
        notice.requireViewById<View>(R.id.btn_remove_items).performClick()
        until { notice.isFinishing }
        // Removing items leaves just the normally shipped hoodie in the cart.
        assertEquals(listOf("550012"), server.shop.carts.values.single().lines.map { it.sku })

        shadowOf(checkout).receiveResult(noticeIntent, shadowOf(notice).resultCode, shadowOf(notice).resultIntent)
        until { checkout.step() == 1 }
    }

    @Test
    fun removingTheLastItemsOnTheNoticeClosesTheCheckout() {
        // The cart holds only the BOSS item, so removing it on the notice empties the cart.
        call<Cart> {
            CartManager.getInstance().addCartEntry(app, CartAddWS(productId = "314193", productQuantity = 1, size = "42", fulfillmentMode = "BOSS"), "314193", it)
        }
        call<Unit> { CartWebService.addShippingAddress(app, ShippingAddressWS(shippingAddress("PO Box 12", "sam@example.com")), it) }
        val checkout = openCheckout()
        val form = checkout.shippingForm().requireView()
        until { form.requireViewById<TextFormFieldView>(R.id.ffv_postal_address).text == "PO Box 12" }
        form.requireViewById<View>(R.id.btn_continue_shipping_form).performClick()
        until { shadowOf(checkout).peekNextStartedActivityForResult() != null }
        val noticeIntent = shadowOf(checkout).nextStartedActivityForResult.intent
        val notice = Robolectric.buildActivity(ShippingNoticeActivity::class.java, noticeIntent).setup().get()
        notice.requireViewById<View>(R.id.btn_remove_items).performClick()
        until { notice.isFinishing }
        // With nothing left, the notice finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notice).resultCode)

        shadowOf(checkout).receiveResult(noticeIntent, shadowOf(notice).resultCode, shadowOf(notice).resultIntent)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your cart is empty.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the empty-cart alert finishes the checkout.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { checkout.isFinishing }
    }

    @Test
    fun choosingAVerifiedAddressAndLeavingAtOnceDoesNotCrashTheCheckout() {
        // ENABLE_SATORI, together with the changed postal code, makes continue start
        // AddressVerificationActivity.
        PrefManager.setBooleanPreference(app, PrefManager.ENABLE_SATORI, true)
        cart()
        call<Unit> { CartWebService.addShippingAddress(app, ShippingAddressWS(shippingAddress("1 High Street", "sam@example.com").copy(postalCode = "LS1 5AA")), it) }
        call<Cart> { CartManager.getInstance().getCart(app, it) }
        val controller = Robolectric.buildActivity(CheckoutFlowActivity::class.java, Intent(app, CheckoutFlowActivity::class.java)).setup()
        val checkout = controller.get()
        val form = checkout.shippingForm().requireView()
        until { form.requireViewById<TextFormFieldView>(R.id.ffv_postal_address).text == "1 High Street" }
        form.requireViewById<View>(R.id.btn_continue_shipping_form).performClick()
        until { shadowOf(checkout).peekNextStartedActivityForResult() != null }
        val verification = shadowOf(checkout).nextStartedActivityForResult.intent
        val choice = Robolectric.buildActivity(AddressVerificationActivity::class.java, verification).setup().get()
        // Picks the first suggested address, which sets the screen's result.
        choice.requireViewById<ListView>(R.id.lv_address_verification).performItemClick(null, 0, 0)

        shadowOf(checkout).receiveResult(verification, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        // The checkout is destroyed right after it receives the result. Idling for up to 2 seconds
        // lets any work still pending run against the destroyed activity; the test passes if
        // nothing throws.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(checkout.isDestroyed)
    }
}
