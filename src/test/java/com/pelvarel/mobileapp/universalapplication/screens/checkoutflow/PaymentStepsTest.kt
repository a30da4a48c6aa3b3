/*
 * Runs the checkout's payment step and the review screen's payment editing against the backend
 * server from StandInTest, with real activities and fragments under Robolectric. Each checkout
 * test first builds a cart on the server through CartManager. It then starts CheckoutFlowActivity,
 * sends the shipping step on and works in PaymentFormFragment. Saved-card tests put cards on the
 * account beforehand. Results are read from the ViewPager's current page, the shared PaymentDetail
 * object, and the server's recorded carts and accounts. Requests answer asynchronously, so every
 * wait goes through until, which keeps pumping the main looper.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform.PaymentEditFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentform.PaymentFormFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform.ReviewActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform.ReviewFragment
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingform.ShippingFormFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.PaymentMethodDetailsItemWS
import com.pelvarel.mobileapp.webservice.models.PaymentMethodDetailsWS
import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.models.ShippingAddressWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The checkout flow's payment steps in their hosts: the payment form in the checkout, the saved-card choice in the review screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentStepsTest : StandInTest() {

    /**
     * Polls the condition for up to ten seconds. Each round idles the main looper, so responses
     * posted back to it are delivered, then sleeps 5 ms so background requests can progress. The
     * final assert evaluates the condition once more: a condition that turns true on the last
     * round passes, and one that never does fails with "timed out".
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /**
     * PaymentDetail is reached statically, so its values outlive a test and are cleared first. The
     * stored payment methods are replaced with an empty list so that an earlier test's methods,
     * such as the issuer list, never leak in. Signing in comes last, giving each test a fresh
     * session.
     */
    @Before
    fun signedIn() {
        PaymentDetail.clear()
        PaymentMethodTransactions.save(Realm.getDefaultInstance(), emptyList())
        signIn()
    }

    /**
     * The steps' look-ups still on their way (review's, after the payment step) are let through
     * before the stand-in stops.
     */
    @After
    fun letRequestsLand() {
        // There is nothing named to wait for, so the loop always runs its full second, pumping the
        // looper every 10 ms.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * The checkout's page index: it is 1 once the shipping step has been continued, and 2 once
     * payment has gone on to review.
     */
    private fun CheckoutFlowActivity.step() = requireViewById<ViewPager>(R.id.checkout_flow_view_pager).currentItem

    /** How the review step says the order is paid. */
    private fun CheckoutFlowActivity.reviewedPayment() = supportFragmentManager.fragments.filterIsInstance<ReviewFragment>().single()
        .requireView().requireViewById<TextView>(R.id.tv_payment_method_card_number_or_email).text.toString()

    /** The checkout of a cart with one product and a shipping address, gone on from shipping to payment. */
    private fun paymentStep(): Pair<CheckoutFlowActivity, PaymentFormFragment> {
        // Local cart data is cleared, so the entry added next is the cart's only line.
        CartManager.instance.clearCartData()
        call<Cart> { CartManager.instance.addCartEntry(app, CartAddWS(productId = "314193", productQuantity = 1, size = "42"), "314193", it) }
        call<Cart> {
            CartManager.instance.addShippingAddress(app, ShippingAddressWS(AddressWS(firstName = "Ana", lastName = "Lopez", email = EMAIL,
                line1 = "1 High Street", town = "London", postalCode = "SW1A 1AA", phone = "07700900123", country = CountryWS("GB", "United Kingdom"))), it)
        }
        // The activity starts only after the server cart has its entry and shipping address,
        // because the shipping form fills itself from that cart.
        val checkout = setUp(Robolectric.buildActivity(CheckoutFlowActivity::class.java, Intent(app, CheckoutFlowActivity::class.java)))
        val shipping = checkout.supportFragmentManager.fragments.filterIsInstance<ShippingFormFragment>().single().requireView()
        // Continue is pressed only once the form shows the cart's first address line. The form
        // loads asynchronously, and clicking earlier would race that load.
        until { shipping.requireViewById<FormFieldView>(R.id.ffv_postal_address).text == "1 High Street" }
        shipping.requireViewById<View>(R.id.btn_continue_shipping_form).performClick()
        // Reaching page 1 confirms the flow moved on. single() then fails unless exactly one
        // PaymentFormFragment is attached.
        until { checkout.step() == 1 }
        return checkout to checkout.supportFragmentManager.fragments.filterIsInstance<PaymentFormFragment>().single()
    }

    /**
     * Types the number, the expiry as month/year and the security code, then presses the card
     * form's continue button. Callers do their own waiting or checking afterwards.
     */
    private fun PaymentFormFragment.enterCard(number: String, expiry: String, securityCode: String) {
        requireView().findViewById<FormFieldView>(R.id.ffv_card_number).text = number
        requireView().findViewById<FormFieldView>(R.id.ffv_cc_expiration_date).text = expiry
        requireView().findViewById<FormFieldView>(R.id.ffv_cc_security_code).text = securityCode
        requireView().findViewById<View>(R.id.btn_continue_payment_form).performClick()
    }

    @Test
    fun theCardGoesOnToReviewWithTheShippingAddressAsBilling() {
        val (checkout, form) = paymentStep()
        // This number passes its check, and expiry month 03 is what PaymentDetail.expiryMonth is
        // expected to hold.
        form.enterCard("4111111111111111", "03/30", "737")
        until { checkout.step() == 2 }

        // Review masks all but the last four digits in groups of four, so the sixteen typed digits
        // appear as "**** **** **** 1111".
        until { checkout.reviewedPayment() == "**** **** **** 1111" }
        assertEquals("737", PaymentDetail.securityCode)
        assertEquals("4111111111111111", PaymentDetail.ccNumber)
        assertEquals("03", PaymentDetail.expiryMonth)
        assertEquals("1 High Street", server.shop.carts.values.single().billingAddress!!["line1"])
    }

    @Test
    fun aCardNumberThatFailsItsCheckIsStopped() {
        val (checkout, form) = paymentStep()
        // Only the last digit differs from the passing number, and that is enough to fail the
        // check.
        form.enterCard("4111111111111112", "03/30", "737")
        // One idle lets any posted validation work run before the assertions.
        ShadowLooper.idleMainLooper()

        // The page stays at 1 and the server cart still has no billing address. The failed check
        // therefore stopped the flow before the billing request.
        assertEquals(1, checkout.step())
        assertNull(server.shop.carts.values.single().billingAddress)
        assertEquals("Please enter a valid card number.",
            form.requireView().findViewById<FormFieldView>(R.id.ffv_card_number)
                .findViewById<TextInputLayout>(R.id.text_input_layout).error?.toString())
    }

    @Test
    fun afterTheCountryIsPickedAgainACardNumberThatFailsItsCheckIsStillStopped() {
        val (checkout, form) = paymentStep()
        val country = form.requireView().findViewById<Spinner>(R.id.spinner_country)
        // The spinner's listener is called directly with the current selection, as re-picking the
        // same country would. setSelection with an unchanged position does not fire the listener.
        // The card-number check must still hold after that listener has run.
        country.onItemSelectedListener!!.onItemSelected(country, country.selectedView, country.selectedItemPosition, country.selectedItemId)
        ShadowLooper.idleMainLooper()
        form.enterCard("4111111111111112", "03/30", "737")
        ShadowLooper.idleMainLooper()

        assertEquals(1, checkout.step())
        assertEquals("Please enter a valid card number.",
            form.requireView().findViewById<FormFieldView>(R.id.ffv_card_number)
                .findViewById<TextInputLayout>(R.id.text_input_layout).error?.toString())
    }

    @Test
    fun theDefaultSavedCardIsOfferedAndGoesOnWithItsSecurityCode() {
        // One saved card, marked default, is added to the account before the flow starts. Its
        // number is stored already masked and ends 1111.
        server.accounts.getValue(EMAIL).payments += mutableMapOf("id" to "card-1111", "cardNumber" to "************1111",
            "expiryMonth" to "3", "expiryYear" to "2030", "cardType" to mapOf("code" to "visa", "name" to "Visa"), "defaultPayment" to true)
        val (checkout, form) = paymentStep()
        val number = form.requireView().findViewById<FormFieldView>(R.id.ffv_card_number)
        // The form fills the number field with the saved masked number once the account's payments
        // have arrived.
        until { number.text == "************1111" }

        // Only the security code is typed; the saved card supplies the rest.
        form.requireView().findViewById<FormFieldView>(R.id.ffv_cc_security_code).text = "737"
        form.requireView().findViewById<View>(R.id.btn_continue_payment_form).performClick()
        until { checkout.step() == 2 }

        until { checkout.reviewedPayment() == "**** **** **** 1111" }
        assertEquals("737", PaymentDetail.securityCode)
        // A saved card is chosen, so PaymentDetail carries its id rather than a typed number.
        assertEquals("card-1111", PaymentDetail.paymentId)
    }

    @Test
    fun withIdealOfferedABankIsChosenAndReviewPaysWithIdeal() {
        // A stored method with an "issuer" details list makes the form show the issuer spinner.
        // The empty list saved in signedIn keeps this method out of other tests.
        PaymentMethodTransactions.save(Realm.getDefaultInstance(), listOf(PaymentMethodWS("ideal", "iDEAL", listOf(
            PaymentMethodDetailsWS("issuer", listOf(PaymentMethodDetailsItemWS("0031", "ABN AMRO"), PaymentMethodDetailsItemWS("0761", "ASN Bank")))))))
        val (checkout, form) = paymentStep()
        val banks = form.requireView().findViewById<Spinner>(R.id.spinner_ideal_issuers)
        assertEquals(View.VISIBLE, banks.visibility)
        // Each row is rendered through the adapter to read its label, in the stored order.
        assertEquals(listOf("ABN AMRO", "ASN Bank"), (0 until banks.count).map { (banks.adapter.getView(it, null, banks) as TextView).text.toString() })

        // Picks the second issuer. The idle lets the selection callback run before continue is
        // pressed.
        banks.setSelection(1)
        ShadowLooper.idleMainLooper()
        // This method continues through the button id shared with the other non-card forms, not
        // through the card form's button.
        form.requireView().findViewById<View>(R.id.btn_continue_klarna_clearpay_sofort_form).performClick()
        until { checkout.step() == 2 }

        // Review shows the method's display name in place of a masked card number.
        until { checkout.reviewedPayment() == "iDEAL" }
    }

    @Test
    fun anotherSavedCardIsPickedWithItsSecurityCode() {
        // The list is kept so that the defaultPayment flags can be read after the server has
        // changed them.
        val cards = server.accounts.getValue(EMAIL).payments
        // Two cards are added: the one ending 1111 as default and the one ending 4444 not.
        listOf("1111" to true, "4444" to false).forEach { (last, isDefault) ->
            cards += mutableMapOf("id" to "card-$last", "cardNumber" to "************$last", "expiryMonth" to "3", "expiryYear" to "2030",
                "cardType" to mapOf("code" to "visa", "name" to "Visa"), "defaultPayment" to isDefault)
        }
        // ReviewActivity is opened directly in payment-edit mode, with card-1111 as the current
        // payment.
        val host = Robolectric.buildActivity(ReviewActivity::class.java, Intent(app, ReviewActivity::class.java)
            .putExtra(ReviewActivity.ARGUMENT_EDIT_REQUEST, ReviewActivity.ARGUMENT_EDIT_PAYMENT_METHOD)
            .putExtra(ReviewActivity.ARGUMENT_EDIT_PAYMENT_ID, "card-1111")).setup().get()
        val list = host.requireViewById<RecyclerView>(R.id.recycler_view_list_payment)
        // Position 1 is the card-4444 row, as the paymentId asserted below shows. The wait lasts
        // until the saved cards have loaded and that row is laid out.
        until { list.findViewHolderForAdapterPosition(1) != null }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Continuing with a saved card opens the security-code dialog under tag CSC_DIALOG. The
        // idle lets that dialog fragment be added before it is looked up.
        host.requireViewById<View>(R.id.button_continue_payment_method).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (host.supportFragmentManager.findFragmentByTag("CSC_DIALOG") as DialogFragment).dialog as AlertDialog
        dialog.requireViewById<FormFieldView>(R.id.ffv_cc_security_code).text = "737"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the code finishes the activity and hands the code back in its result intent.
        until { host.isFinishing }

        assertEquals("737", shadowOf(host).resultIntent.getStringExtra(ReviewActivity.ARGUMENT_EDIT_PAYMENT_CSC))
        assertEquals("card-4444", PaymentDetail.paymentId)
        // The server's flags show card-4444 is now the default and card-1111 no longer is.
        // Choosing a card therefore also makes it the account's default.
        assertEquals(listOf(false, true), cards.map { it["defaultPayment"] })
    }

    @Test
    fun theSavedCardChoiceSurvivesRecreationWithOneList() {
        // No saved cards are added here; only the fragment bookkeeping across recreation is
        // checked.
        val controller = Robolectric.buildActivity(ReviewActivity::class.java, Intent(app, ReviewActivity::class.java)
            .putExtra(ReviewActivity.ARGUMENT_EDIT_REQUEST, ReviewActivity.ARGUMENT_EDIT_PAYMENT_METHOD)
            .putExtra(ReviewActivity.ARGUMENT_EDIT_PAYMENT_ID, "card-1111")).setup()
        ShadowLooper.idleMainLooper()

        // recreate runs the full destroy-and-restore cycle. The restored activity must reuse the
        // restored PaymentEditFragment rather than add another, leaving exactly one.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<PaymentEditFragment>().size)
    }
}
