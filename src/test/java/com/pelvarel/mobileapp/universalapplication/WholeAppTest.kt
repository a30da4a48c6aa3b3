package com.pelvarel.mobileapp.universalapplication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.launch.LaunchActivity
import com.pelvarel.mobileapp.universalapplication.screens.secret.SecretActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app as a new user meets it: from the launcher to an order in the new account, and back after a restart. */
@RunWith(RobolectricTestRunner::class)
class WholeAppTest : StandInTest() {

    /**
     * Polls done() for up to 10 seconds, running queued main-looper tasks and sleeping 5 ms
     * between checks. The final check after the deadline turns a timeout into an assertion failure
     * rather than a silent pass.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    /**
     * An unmeasured RecyclerView in Robolectric has no child views. This gives it a fixed 1080 by
     * 20000 px box, so items within that height are bound and reachable through getChildAt.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /**
     * Collects text depth-first from every TextView, including buttons since they extend TextView;
     * other leaf views yield nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Finds buttons at any depth, in child order.
     */
    private fun ViewGroup.buttons(): List<Button> = (0 until childCount).map { getChildAt(it) }
        .flatMap { if (it is Button) listOf(it) else (it as? ViewGroup)?.buttons().orEmpty() }

    /** Starts the activity [intent] names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Waits until this activity has asked to start another, then takes that intent off the
     * recorded queue, so each call consumes one start.
     */
    private fun Activity.next(): Intent {
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    /** The launcher's screen, then "continue as guest", which leads to the main screen. */
    private fun launchAndContinue(): MainActivity {
        // Resolving the launcher intent finds the entry screen as the home screen would, without
        // naming the class.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launcher.setClassName(app, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        val launch = open(launcher)
        // The launcher must resolve to LaunchActivity, because the guest button is looked up on
        // it.
        assertEquals(LaunchActivity::class.java, launch.javaClass)
        launch.findViewById<Button>(R.id.btn_guest).performClick()
        // next() waits for the start request the guest tap leads to, and the cast fails unless it
        // names MainActivity.
        return open(launch.next()) as MainActivity
    }

    @Test
    fun aGuestShopsChecksOutOpensTheAccountAndFindsTheOrderAfterARestart() {
        val main = launchAndContinue()

        // Home: the runners card lists the stand-in's products; the first opens its page.
        waitFor { main.findViewById<RecyclerView>(R.id.rv_home)?.adapter?.itemCount == 5 }
        val cards = main.findViewById<RecyclerView>(R.id.rv_home).laidOut()
        // Picks the card whose texts include "Runners"; its nested list holds that card's
        // products.
        val runners = (0 until cards.childCount).map { cards.getChildAt(it) }.first { "Runners" in texts(it) }
            .findViewById<RecyclerView>(R.id.rv_item_shop_search)
        // Both runner products must be bound before the first is tapped.
        waitFor { runners.adapter!!.itemCount == 2 }
        runners.laidOut().getChildAt(0).performClick()
        val product = open(main.next())

        // The product page: a size in stock, add to cart, and the cart action opens the cart.
        waitFor { product.findViewById<RecyclerView>(R.id.rv_sizes).adapter != null }
        val sizes = product.findViewById<RecyclerView>(R.id.rv_sizes).laidOut()
        (sizes.getChildAt(2).findViewById<ToggleButton>(R.id.tb_value).parent as View).performClick()
        product.findViewById<View>(R.id.btn_add_to_cart).performClick()
        // The add is confirmed on the server's cart, not on the screen.
        waitFor { server.shop.carts.values.any { it.lines.isNotEmpty() } }
        // clickMenuItem runs the activity's options-item handling for the cart action.
        shadowOf(product).clickMenuItem(R.id.action_shopping_cart)
        val cart = open(product.next())
        waitFor { cart.findViewById<RecyclerView>(R.id.recycler_view_cart_items)?.adapter?.itemCount == 1 }
        cart.findViewById<View>(R.id.btn_checkout).performClick()
        // Checkout is started for a result, so its intent comes from the for-result queue rather
        // than from next().
        val checkout = open(shadowOf(cart).nextStartedActivityForResult.intent) as AppCompatActivity

        // Checkout: the address and card screens hand back what the person typed.
        val shipping = checkout.findViewById<Button>(R.id.btn_add_or_edit_shipping_address)
        // The label settles on "Add shipping address" once checkout has loaded with no address;
        // waiting for it means the click reaches a ready screen.
        waitFor { shipping.text.toString() == "Add shipping address" }
        shipping.performClick()
        val address = AddressWS(firstName = "Noa", lastName = "Berg", email = NEW_EMAIL, phone = "07700900123",
            line1 = "1 High Street", town = "London", postalCode = "SW1A 1AA", country = CountryWS("GB", "United Kingdom"))
        // The address screen is not filled in. Its result is delivered straight to checkout, with
        // the extras marking a shipping address in the checkout flow.
        shadowOf(checkout).receiveResult(shadowOf(checkout).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("CORE_CHECKOUT_FLOW", true).putExtra("ARGUMENT_IS_SHIPPING", true).putExtra("ARGUMENT_EDIT_ADDRESS_BOOK", address))
        // The address counts as stored once a server cart has a billing address.
        waitFor { server.shop.carts.values.any { it.billingAddress != null } }
        checkout.findViewById<View>(R.id.btn_add_or_edit_payment).performClick()
        // Lets the payment-choice sheet attach before it is looked up; single() fails if there are
        // none or more than one DialogFragment.
        ShadowLooper.idleMainLooper()
        val sheet = checkout.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (sheet.requireView() as ViewGroup).buttons().first { it.text.toString() == "Credit card" }.performClick()
        // As with the address, the card screen's result is handed back directly instead of filling
        // the screen in.
        shadowOf(checkout).receiveResult(shadowOf(checkout).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("CC_PAYMENT_WS", PaymentWS(cardNumber = "4111111111111111", expiryMonth = "03", expiryYear = "2030", cardTypeCode = "visa")))
        // Spaces are stripped because the description may group the digits; only the last four are
        // checked.
        waitFor { checkout.findViewById<TextView>(R.id.tv_payment_method_description).text.toString().replace(" ", "").contains("1111") }
        checkout.findViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        // The billing copy of the address may still be on its way; a tap before it lands is refused.
        waitFor {
            // Each poll taps again only while the server has no order, so taps stop as soon as one
            // is placed.
            if (server.shop.orders.isEmpty()) checkout.findViewById<View>(R.id.btn_place_order).performClick()
            server.shop.orders.isNotEmpty()
        }
        // single() also asserts that exactly one order exists.
        val number = server.shop.orders.keys.single()

        // A new account under the e-mail the order went to, then signing in with it.
        val create = open(Intent(app, CreateAccountActivity::class.java))
        mapOf(R.id.ffv_first_name to "Noa", R.id.ffv_last_name to "Berg", R.id.ffv_email to NEW_EMAIL,
            R.id.ffv_password to PASSWORD, R.id.ffv_dob to "01/15/1990").forEach { (id, text) -> create.findViewById<FormFieldView>(id).text = text }
        create.findViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        create.findViewById<Button>(R.id.btn_create_account).performClick()
        // The account counts as created once the server's account map has an entry for the new
        // e-mail.
        waitFor { server.accounts[NEW_EMAIL] != null }
        val signIn = open(Intent(app, SignInActivity::class.java))
        signIn.findViewById<FormFieldView>(R.id.ffv_email).text = NEW_EMAIL
        signIn.findViewById<FormFieldView>(R.id.ffv_password).text = PASSWORD
        signIn.findViewById<Button>(R.id.btn_sign_in).performClick()
        // The sign-in screen finishing marks a successful sign-in.
        waitFor { signIn.isFinishing }

        // A restart: the web layer starts afresh from what the app stored; the account tab greets
        // the person and lists the order.
        WebService.setBaseUrl(app, server.baseUrl)
        val again = launchAndContinue()
        assertTrue(WebService.isAuthenticated(app))
        // Setting selectedItemId triggers the same selection listener as a tap on that tab.
        again.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_myaccount
        // The orders row becomes enabled once account data arrives, so the test waits before
        // clicking it.
        waitFor { again.findViewById<View>(R.id.clMyOrders)?.isEnabled == true }
        again.findViewById<View>(R.id.clMyOrders).performClick()
        val orders = open(again.next())
        val list = orders.findViewById<RecyclerView>(R.id.rv_my_orders)
        waitFor { list.adapter?.itemCount == 1 }
        // The order number captured from the server must appear among the first row's texts.
        assertTrue(texts(list.laidOut().getChildAt(0)).contains("Order #$number"))
    }

    @Test
    fun inMockModeAGuestReachesAProductPageWithoutTheNetwork() {
        // The hidden settings screen flips the mock-data switch before the app is launched; pause
        // and stop then close that screen as leaving it would.
        val settings = Robolectric.buildActivity(SecretActivity::class.java).setup()
        settings.get().findViewById<CompoundButton>(R.id.switch_use_mock_data).performClick()
        settings.pause().stop()

        val main = launchAndContinue()
        waitFor { (main.findViewById<RecyclerView>(R.id.rv_home)?.adapter?.itemCount ?: 0) > 0 }
        val cards = main.findViewById<RecyclerView>(R.id.rv_home).laidOut()
        // Takes the first card that holds a product list, whatever its title.
        val products = (0 until cards.childCount).map { cards.getChildAt(it) }.first { it.findViewById<RecyclerView>(R.id.rv_item_shop_search) != null }
            .findViewById<RecyclerView>(R.id.rv_item_shop_search)
        waitFor { (products.adapter?.itemCount ?: 0) > 0 }
        products.laidOut().getChildAt(0).performClick()
        val product = open(main.next())
        waitFor { product.findViewById<RecyclerView>(R.id.rv_sizes).adapter != null }
        val sizes = product.findViewById<RecyclerView>(R.id.rv_sizes).laidOut()
        // In mock mode the product shows exactly two sizes, compared by toggle label in order.
        assertEquals(listOf("41", "42"), (0 until sizes.childCount).map { sizes.getChildAt(it).findViewById<ToggleButton>(R.id.tb_value).text.toString() })
        // No server sessions means every screen above was served without the network.
        assertEquals(0, server.sessions.size)
    }

    companion object {
        private const val NEW_EMAIL = "noa@example.com"
    }
}
