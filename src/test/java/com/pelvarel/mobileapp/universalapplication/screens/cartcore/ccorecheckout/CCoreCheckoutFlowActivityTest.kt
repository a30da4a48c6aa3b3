/*
 * Drives CCoreCheckoutFlowActivity under Robolectric against the shop, loyalty, account and gift
 * card state that StandInTest's server holds. Each test first seeds a cart through
 * CCoreCartManager, then builds the activity and clicks its views. When the activity starts
 * another screen for a result, the test either builds that screen from the captured intent or
 * hands a result back with shadowOf(activity).receiveResult. Because cart and order calls complete
 * asynchronously, every wait goes through until. The helpers giveAddress, giveCard and
 * applyGiftCard each finish one checkout step and can be chained on the same activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.pelvarel.europe.uk.R
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.backend.Loyalty
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.AddGiftCardActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccoreordersummary.CCoreOrderSummaryActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.securitycode.SecurityCodeActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import io.realm.Realm
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Each test asserts on two things: text the user would see, and what the server recorded in its
 * carts and orders.
 */
@RunWith(RobolectricTestRunner::class)
class CCoreCheckoutFlowActivityTest : StandInTest() {

    /**
     * Polls condition, idling the main looper on each round so posted callbacks and responses run,
     * and sleeping 5 ms so background work can progress. After 10 seconds it stops, re-checks once
     * and fails with "timed out", so every call is also an assertion.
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
     * Collects buttons depth-first in child order, treating any Button as a leaf and skipping
     * non-group views. Callers pick the first or last match by label, so this order matters.
     */
    private fun ViewGroup.buttons(): List<Button> = (0 until childCount).map { getChildAt(it) }
        .flatMap { if (it is Button) listOf(it) else (it as? ViewGroup)?.buttons().orEmpty() }

    /**
     * The call blocks until the add callback returns, so the activity is built and resumed with a
     * cart that already holds one item.
     */
    private fun checkout(): Activity {
        call { CCoreCartManager.getInstance().addCCoreCartEntry(app, CCoreCartAddWS(productSku = "314193", size = "42", quantity = "1"), it) }
        return Robolectric.buildActivity(CCoreCheckoutFlowActivity::class.java, Intent(app, CCoreCheckoutFlowActivity::class.java)).setup().get()
    }

    /** Gives the guest's address on the screen that checkout opens for it; returns that screen's intent. */
    private fun giveAddress(activity: Activity): Intent {
        // The label reads "Add shipping address" only after the cart has loaded with no address,
        // so waiting for it keeps the click from landing on an unloaded screen.
        val shippingButton = activity.requireViewById<Button>(R.id.btn_add_or_edit_shipping_address)
        until { shippingButton.text.toString() == "Add shipping address" }
        shippingButton.performClick()
        // Consumes the started-for-result entry that the click produced; its intent is returned so
        // the test can check which screen was requested.
        val addressScreen = shadowOf(activity).nextStartedActivityForResult
        val address = AddressWS(firstName = "Sam", lastName = "Hale", email = "sam@example.com", phone = "07700900123",
            line1 = "1 High Street", town = "London", postalCode = "SW1A 1AA", country = CountryWS("GB", "United Kingdom"))
        // Answers as if the address screen returned RESULT_OK, with the address under
        // ARGUMENT_EDIT_ADDRESS_BOOK and both flag extras set to true.
        shadowOf(activity).receiveResult(addressScreen.intent, Activity.RESULT_OK, Intent()
            .putExtra("CORE_CHECKOUT_FLOW", true).putExtra("ARGUMENT_IS_SHIPPING", true).putExtra("ARGUMENT_EDIT_ADDRESS_BOOK", address))
        // Waits on the billing address of the server's only cart, not the shipping address; single
        // also fails if more than one cart exists.
        until { server.shop.carts.values.single().billingAddress != null }
        return addressScreen.intent
    }

    /** Gives a card on the screen that the payment sheet's credit card type opens; returns that screen's intent. */
    private fun giveCard(activity: Activity): Intent {
        // Opens the payment sheet; sheetButtons idles first so the sheet's view exists before
        // buttons are searched.
        activity.requireViewById<View>(R.id.btn_add_or_edit_payment).performClick()
        sheetButtons(activity).first { it.text.toString() == "Credit card" }.performClick()
        val cardScreen = shadowOf(activity).nextStartedActivityForResult
        // The card comes back under CC_PAYMENT_WS as if entered on the card screen.
        shadowOf(activity).receiveResult(cardScreen.intent, Activity.RESULT_OK, Intent().putExtra("CC_PAYMENT_WS",
            PaymentWS(cardNumber = "4111111111111111", expiryMonth = "03", expiryYear = "2030", cardTypeCode = "visa")))
        val description = activity.requireViewById<TextView>(R.id.tv_payment_method_description)
        // The description spaces out the last four digits; seeing them confirms the returned card
        // was taken up.
        until { description.text.toString() == "Card ending in 1 1 1 1" }
        return cardScreen.intent
    }

    @Test
    fun aGuestGivesAddressAndCardAndTheOrderIsPlaced() {
        // This test walks the whole guest path: address, card, terms, order, then the summary
        // screen.
        val activity = checkout()
        val addressScreen = giveAddress(activity)
        assertEquals(AddEditAddressBookActivity::class.java.name, addressScreen.component?.className)
        // Builds the address screen from the captured intent only to check that it opens in add
        // mode.
        val addressForm = Robolectric.buildActivity(AddEditAddressBookActivity::class.java, addressScreen).setup().get()
        assertEquals("Add address", addressForm.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        // The cart's email comes from the address given on the address screen.
        assertEquals("sam@example.com", server.shop.carts.values.single().email)

        assertEquals(AddEditPaymentActivity::class.java.name, giveCard(activity).component?.className)

        activity.requireViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        // The billing copy of the address may still be on its way; a tap before it lands is refused.
        until {
            // Clicks only while no order exists, so a repeated tap after one that lands never
            // places a second order; the loop ends once the server holds an order.
            if (server.shop.orders.isEmpty()) activity.requireViewById<View>(R.id.btn_place_order).performClick()
            server.shop.orders.isNotEmpty()
        }
        val order = server.shop.orders.values.single()
        assertEquals("sam@example.com", order["email"])
        assertEquals("CREDITCARD", order["paymentMethod"])
        // The standard delivery shown as chosen is charged.
        assertEquals("£114.98", (order["total"] as Map<*, *>)["formattedValue"])

        // Placing the order finishes the checkout, which also starts the summary screen.
        until { activity.isFinishing }
        // Drains every started activity; single requires exactly one of them to be the summary.
        val summaryIntent = generateSequence { shadowOf(activity).nextStartedActivity }
            .single { it.component?.className == CCoreOrderSummaryActivity::class.java.name }
        val summary = Robolectric.buildActivity(CCoreOrderSummaryActivity::class.java, summaryIntent).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(summary.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains(order["code"] as String) })
        // The summary shows the last four digits unspaced, unlike the checkout's description.
        assertTrue(texts.toString(), texts.containsAll(listOf("Paid with Card ending in 1111", "Delivering to Sam Hale, 1 High Street, London, SW1A 1AA")))
    }

    @Test
    fun placingAnOrderWithNoAddressIsStopped() {
        val activity = checkout()
        val shippingButton = activity.requireViewById<Button>(R.id.btn_add_or_edit_shipping_address)
        until { shippingButton.text.toString() == "Add shipping address" }
        activity.requireViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        // The click happens with the terms box checked but no address given.
        activity.requireViewById<View>(R.id.btn_place_order).performClick()
        ShadowLooper.idleMainLooper()
        val deliverySection = activity.requireViewById<View>(R.id.include_delivery_section)
        // The refusal shows as the delivery section's error view, and no order reaches the server.
        assertEquals(View.VISIBLE, deliverySection.requireViewById<View>(R.id.tv_error).visibility)
        assertTrue(server.shop.orders.isEmpty())
    }

    /** A signed-in FLX member with 600 points, the FLX Cash switch [flag] on, at checkout. */
    private fun flxMemberCheckout(flag: String): Activity {
        // The member is registered and credited with 600 points on the server before signIn.
        server.loyalty.members[EMAIL] = Loyalty.Member("L1", "2026-01-01")
        server.loyalty.credit(EMAIL, 600)
        signIn()
        // Stores a local user with loyaltyStatus true for the signed-in email.
        UserTransactions.save(Realm.getDefaultInstance(), UserDB(emailAddress = EMAIL, loyaltyStatus = true))
        // flag selects which FLX Cash feature is switched on; enable_exp_layer_api is set for both
        // callers.
        PrefManager.setBooleanPreference(app, flag, true)
        PrefManager.setBooleanPreference(app, "enable_exp_layer_api", true)
        return checkout()
    }

    @Test
    fun anFlxMemberPaysPartOfTheOrderWithARewardTheirPointsCover() {
        val activity = flxMemberCheckout("enable_flx_cash")
        val rewards = activity.requireViewById<RecyclerView>(R.id.rv_flx_cash_rewards)
        // Exactly one reward row is expected for a 600-point balance.
        until { rewards.childCount == 1 }

        (rewards.getChildAt(0) as CheckBox).isChecked = true
        // Checking the row must put exactly FLXCASH5 on the server cart.
        until { server.shop.carts.values.single().rewards == setOf("FLXCASH5") }
        val saved = activity.requireViewById<View>(R.id.include_core_order_summary).requireViewById<TextView>(R.id.tv_flx_cash_value)
        // The order summary's FLX Cash line appears only once the reward is applied, showing 5.00.
        until { saved.visibility == View.VISIBLE && saved.text.contains("5.00") }
        assertEquals("Estimated total", activity.requireViewById<TextView>(R.id.tv_product_total).text.toString())
    }

    @Test
    fun aMemberPaysWithASavedCardGivingItsSecurityCode() {
        signIn()
        // A saved card marked as defaultPayment is placed on the account before the cart is built.
        server.accounts.getValue(EMAIL).payments.add(mutableMapOf("id" to "p1", "cardType" to mapOf("code" to "visa", "name" to "Visa"),
            "cardNumber" to "************1111", "expiryMonth" to "4", "expiryYear" to "2029", "defaultPayment" to true))
        call { CCoreCartManager.getInstance().addCCoreCartEntry(app, CCoreCartAddWS(productSku = "314193", size = "42", quantity = "1"), it) }
        val address = CCoreCartAddressWS(firstName = "Ana", lastName = "Lopez", email = EMAIL, phone = "07700900123",
            line1 = "1 High Street", city = "London", postalCode = "SW1A 1AA", countryIsocode = "GB")
        // Sets the shipping address and then its billing copy, each as a blocking call, so the
        // checkout opens with both already on the cart.
        listOf(address, address.copy(isBilling = true)).forEach { a -> call<CCoreCartWS> { CCoreCartManager.getInstance().setShippingBillingAddress(app, a, it) } }
        val activity = Robolectric.buildActivity(CCoreCheckoutFlowActivity::class.java, Intent(app, CCoreCheckoutFlowActivity::class.java)).setup().get()
        // Even with a saved default card, the button reads "Add payment" until a payment type is
        // chosen.
        until { activity.requireViewById<Button>(R.id.btn_add_or_edit_payment).text.toString() == "Add payment" }
        activity.requireViewById<Button>(R.id.btn_add_or_edit_payment).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (sheet.requireView() as ViewGroup).buttons().first { it.text.toString() == "Credit card" }.performClick()
        val description = activity.requireViewById<TextView>(R.id.tv_payment_method_description)
        // Spaces are removed before matching because the description spaces out the digits.
        until { description.text.toString().replace(" ", "").contains("1111") }

        activity.requireViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        activity.requireViewById<View>(R.id.btn_place_order).performClick()
        // With a saved card, placing the order first asks for the security code instead of
        // ordering straight away.
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val codeScreen = shadowOf(activity).nextStartedActivityForResult
        val securityCode = Robolectric.buildActivity(SecurityCodeActivity::class.java, codeScreen.intent).setup().get()
        securityCode.requireViewById<EditText>(R.id.et_security_code).setText("737")
        securityCode.requireViewById<View>(R.id.btn_security_code_continue).performClick()
        // Passes the code screen's own result intent back, so the entered code travels as that
        // screen sets it.
        shadowOf(activity).receiveResult(codeScreen.intent, Activity.RESULT_OK, shadowOf(securityCode).resultIntent)
        until { server.shop.orders.isNotEmpty() }
        // The placed order records the saved card's last four digits.
        assertEquals("1111", (server.shop.orders.values.single()["card"] as Map<*, *>)["last4"])
    }

    private fun sheetButtons(activity: Activity): List<Button> {
        ShadowLooper.idleMainLooper()
        // Takes the last DialogFragment, the most recently added one, because earlier sheets may
        // still be in the fragment list.
        val sheet = (activity as CCoreCheckoutFlowActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        return (sheet.requireView() as ViewGroup).buttons()
    }

    /** Gives the gift card on its screen, opened from the payment sheet's gift card type. */
    private fun applyGiftCard(activity: Activity) {
        activity.requireViewById<View>(R.id.btn_add_or_edit_payment).performClick()
        // The label is looked up the same way the sheet gets it, falling back to "GIFTCARD" when
        // none is found.
        val label = PaymentTypeUtil.getPaymentTypeDescription(app, "giftcard") ?: "GIFTCARD"
        sheetButtons(activity).last { it.text.toString() == label }.performClick()
        val giftCardScreen = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(AddGiftCardActivity::class.java, giftCardScreen.intent).setup().get()
        screen.requireViewById<EditText>(R.id.et_gift_card_number).setText("6006491234567890")
        screen.requireViewById<EditText>(R.id.et_gift_card_pin).setText("1234")
        screen.requireViewById<View>(R.id.btn_add_new_gift_card).performClick()
        // Waits for the gift card screen to finish after submitting, so its result intent is set
        // before it is handed back.
        until { screen.isFinishing }
        shadowOf(activity).receiveResult(giftCardScreen.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        val total = activity.requireViewById<TextView>(R.id.tv_gift_card_total)
        // £50.00 is the amount applied from the gift card.
        until { total.text.toString() == "£50.00" }
    }

    @Test
    fun shippedPickedUpAndEmailedItemsShowTheirSectionsAndTheDeliverySpeedIsChosen() {
        // The pickup item and the electronic item are added here; checkout() then adds the shipped
        // item, so the cart mixes all three fulfilment modes.
        call<CCoreCartWS> { CCoreCartManager.getInstance().addCCoreCartEntry(app,
            CCoreCartAddWS(productSku = "550012", size = "M", quantity = "1", fulfillmentMode = "PICKUP_IN_STORE", pickupStore = "S101"), it) }
        call<CCoreCartWS> { CCoreCartManager.getInstance().addCCoreCartEntry(app,
            CCoreCartAddWS(productSku = "900001", quantity = "1", fulfillmentMode = "ELECTRONIC"), it) }
        val activity = checkout()
        val speed = activity.requireViewById<View>(R.id.cl_delivery_speed)
        val speedText = activity.requireViewById<TextView>(R.id.tv_delivery_speed)
        // Standard speed, "3-5 working days", is shown as chosen before any pick is made.
        until { speed.visibility == View.VISIBLE && speedText.text.toString() == "3-5 working days" }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.rv_pickup_bopis_stores).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.include_electronic_section).visibility)

        speed.performClick()
        // Sheet labels combine the speed and its price, so the express option is matched by its
        // full text.
        sheetButtons(activity).first { it.text.toString() == "1-2 working days · £9.99" }.performClick()
        until { speedText.text.toString() == "1-2 working days" }
        // Picking express sets deliveryMode to express on the server cart.
        assertEquals("express", server.shop.carts.values.single().deliveryMode)
    }

    @Test
    fun aGiftCardIsShownAndTakenOffAgain() {
        val activity = checkout()
        applyGiftCard(activity)
        val summary = activity.requireViewById<View>(R.id.include_core_order_summary)
        // The gift card line shows the applied £50.00 as a deduction.
        assertEquals("-£50.00", summary.requireViewById<TextView>(R.id.tv_product_gift_cards_value).text.toString())
        assertEquals("£109.99", summary.requireViewById<TextView>(R.id.tv_product_sub_total_value).text.toString())

        // The gift card is taken off through the same payment sheet that offered it.
        activity.requireViewById<View>(R.id.btn_add_or_edit_payment).performClick()
        sheetButtons(activity).first { it.text.toString() == "Remove gift card" }.performClick()
        val section = activity.requireViewById<View>(R.id.cl_gift_card_payment)
        until { section.visibility == View.GONE }
        // The server's total applied to this cart's guid must drop to zero.
        assertEquals(0.0, server.giftCards.total(server.shop.carts.values.single().guid), 0.0)
    }

    @Test
    fun anOrderPartPaidByGiftCardIsPlacedWithoutAskingToReviewTheCart() {
        val activity = checkout()
        giveAddress(activity)
        giveCard(activity)
        applyGiftCard(activity)

        activity.requireViewById<CheckBox>(R.id.cb_terms_condition).isChecked = true
        // The order is placed with a card and a gift card both given.
        activity.requireViewById<View>(R.id.btn_place_order).performClick()
        // A gift card payment first asks to accept its privacy notice.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).buttons().first { it.text.toString() == "Continue" }.performClick()
        until { activity.isFinishing }
        // Exactly one order is placed and the gift card balance is fully used, with no cart-review
        // step in between.
        assertEquals(1, server.shop.orders.size)
        assertEquals(0.0, server.giftCards.balance("6006491234567890"), 0.001)
    }

    @Test
    fun anFlxMemberTakesACouponTheirPointsCoverOffTheOrder() {
        val activity = flxMemberCheckout("enable_flx_cash_discount")
        // The coupon grid reuses the rv_flx_cash_rewards id, so it is looked up inside
        // include_flx_cash_discount_grid.
        val coupons = activity.requireViewById<View>(R.id.include_flx_cash_discount_grid).requireViewById<RecyclerView>(R.id.rv_flx_cash_rewards)
        until { coupons.childCount == 1 }

        (coupons.getChildAt(0) as CheckBox).isChecked = true
        val total = activity.requireViewById<View>(R.id.include_core_order_summary).requireViewById<TextView>(R.id.tv_product_total_value)
        // Checking the coupon applies FLXOFF5 and lowers the total by 5, from £114.98 to £109.98.
        until { server.shop.carts.values.single().coupons == setOf("FLXOFF5") && total.text.toString() == "£109.98" }
        (coupons.getChildAt(0) as CheckBox).isChecked = false
        // Unchecking it clears the cart's coupons and brings the total back to £114.98.
        until { server.shop.carts.values.single().coupons.isEmpty() && total.text.toString() == "£114.98" }
    }
}
