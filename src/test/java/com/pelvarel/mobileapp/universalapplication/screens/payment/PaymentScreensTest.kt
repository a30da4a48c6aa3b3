/*
 * Drives the saved-card screens under Robolectric against the backend server inherited from
 * StandInTest. Cards are put straight into the signed-in account's payments list, and results are
 * read back from that same list. card() builds each entry as a map shaped like a backend payment
 * record. waitFor() pumps the main looper until a condition holds, and each test lays out its
 * RecyclerView by hand so rows exist to read. The first test walks the list, manage and delete
 * steps in that order; the second checks that the revamped list reloads when it resumes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp.AddEditPaymentRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp.editPaymentCard.EditPaymentCardRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.payment.revamp.PaymentRevampActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest : StandInTest() {

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 5 ms between checks so
     * responses posted to the main thread get delivered. The closing assertTrue checks the
     * condition once more, so a timeout fails the test instead of returning quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /**
     * cardType carries both a lowercased code and the display name, so "Visa" gives code "visa".
     * The expiry month is the unpadded "4", which the manage screen must show as "04".
     */
    private fun card(id: String, type: String, number: String, default: Boolean) = mutableMapOf<String, Any?>("id" to id,
        "cardType" to mapOf("code" to type.lowercase(), "name" to type), "cardNumber" to number,
        "expiryMonth" to "4", "expiryYear" to "2029", "defaultPayment" to default)

    @Test
    fun savedCardsAreListedByTheirLastDigitsAndOneCanBeRemoved() {
        signIn()
        // Seeding happens before the activity is built because the list loads when the screen
        // starts.
        val payments = server.accounts.getValue(EMAIL).payments
        payments.add(card("p1", "Visa", "************1111", true))
        payments.add(card("p2", "Mastercard", "************4444", false))

        val screen = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rv_payment_methods)
        // A RecyclerView only creates child views during layout, so rows() measures and lays it
        // out on every call before reading the card-name labels. The 4000 px height leaves room
        // for both rows.
        fun rows(): List<String> {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_card_name).text.toString() }
        }
        waitFor { rows().size == 2 }
        // Each label joins the type name with the last four digits of the masked number, so "Visa"
        // and "************1111" give "Visa ending in 1111". Row order follows the order the cards
        // were added.
        assertEquals(listOf("Visa ending in 1111", "Mastercard ending in 4444"), rows())

        // Tapping the second row starts the manage screen for p2. Robolectric only records the
        // started Intent, so it is replayed into a new activity by hand.
        list.getChildAt(1).performClick()
        val manage = Robolectric.buildActivity(EditPaymentCardRevampActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("Expires 04/2029", manage.requireViewById<TextView>(R.id.tv_card_expiry).text.toString())
        // Delete finishes the manage screen once the call completes. Afterwards only p1 remains on
        // the server, which shows the tapped card was removed rather than the default one.
        manage.requireViewById<TextView>(R.id.btn_delete_card).performClick()
        waitFor { manage.isFinishing }
        assertEquals(listOf("p1"), payments.map { it["id"] })
    }

    @Test
    fun theRevampListOpensAddCardAndShowsTheNewCardOnReturn() {
        signIn()
        val screen = Robolectric.buildActivity(PaymentRevampActivity::class.java).setup()
        // The add button is only checked for starting AddEditPaymentRevampActivity; that screen is
        // never run, and the card is put on the server directly instead.
        screen.get().requireViewById<View>(R.id.button_add_card_payment_method).performClick()
        assertEquals(AddEditPaymentRevampActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component?.className)

        server.accounts.getValue(EMAIL).payments.add(card("p1", "Visa", "************1111", true))
        // pause().resume() stands in for coming back from the add screen, so the list has to
        // refetch on resume to show the card added meanwhile.
        screen.pause().resume()
        val list = screen.get().requireViewById<RecyclerView>(R.id.rv_payment_methods)
        // Layout is redone inside the condition because each poll needs fresh child views after
        // the adapter updates.
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            list.childCount == 1
        }
        assertEquals("Visa ending in 1111", list.getChildAt(0).requireViewById<TextView>(R.id.tv_card_name).text.toString())
    }
}
