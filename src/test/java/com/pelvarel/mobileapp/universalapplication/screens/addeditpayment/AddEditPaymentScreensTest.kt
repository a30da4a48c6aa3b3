/*
 * Exercises the card forms under Robolectric. open builds the revamp or the older add/edit payment
 * activity with extras, fill types the card fields and presses save, and until pumps the main
 * looper until a condition holds. Three paths are checked. A signed-in user's card is saved and
 * listed in PaymentActivity. An expired date is rejected on the form with nothing stored on the
 * server. A checkout guest gets the card back in the result intent without it being stored.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp.AddEditPaymentRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.payment.PaymentActivity
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AddEditPaymentScreensTest : StandInTest() {

    /**
     * Polls for up to ten seconds, idling the main looper and sleeping so background replies can
     * post. The final assert fails the test if the condition is still false at the deadline.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /**
     * Setting text does not submit anything; the save click is what triggers validation and the
     * request.
     */
    private fun Activity.fill(number: String, expiry: String, securityCode: String) {
        requireViewById<FormFieldView>(R.id.ffv_card_number).text = number
        requireViewById<FormFieldView>(R.id.ffv_cc_expiration_date).text = expiry
        requireViewById<FormFieldView>(R.id.ffv_cc_security_code).text = securityCode
        requireViewById<View>(R.id.button_save_payment_method).performClick()
    }

    /**
     * PAYMENT_GOTO_OTP is always set to false first, so a caller passing the same key in extras
     * overrides it.
     */
    private fun <T : Activity> open(screen: Class<T>, vararg extras: Pair<String, Boolean>) = Robolectric.buildActivity(screen,
        Intent(app, screen).putExtra("PAYMENT_GOTO_OTP", false).apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    @Test
    fun aNewCardIsSavedAndListedWithItsLastDigits() {
        signIn()
        val screen = open(AddEditPaymentRevampActivity::class.java)
        screen.fill("4111 1111 1111 1111", "03/30", "737")
        until { screen.isFinishing }
        // The result code is read from the shadow after the finish and must be RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // PaymentActivity gets no intent extras, so the list it shows comes from its own load of
        // the signed-in account.
        val list = Robolectric.buildActivity(PaymentActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.rv_payment_methods)
        // A RecyclerView has no children until it is measured and laid out, so each poll lays it
        // out again before counting rows that the asynchronous load may have added.
        until {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            list.childCount == 1
        }
        // The brand comes from the number, and the expiry "03/30" is shown with a four-digit year,
        // 03/2030.
        assertEquals("Visa ending in 1111", list.getChildAt(0).requireViewById<TextView>(R.id.tv_card_name).text.toString())
        assertEquals("Expires 03/2030", list.getChildAt(0).requireViewById<TextView>(R.id.tv_card_expiry).text.toString())
    }

    @Test
    fun anExpiredDateIsRefusedByTheFormAndNothingIsSaved() {
        signIn()
        val screen = open(AddEditPaymentActivity::class.java)
        // "01/20" is a past date, so validation must fail; one idle suffices because no request
        // should start.
        screen.fill("4111 1111 1111 1111", "01/20", "737")
        ShadowLooper.idleMainLooper()

        val expiry = screen.requireViewById<FormFieldView>(R.id.ffv_cc_expiration_date).requireViewById<TextInputLayout>(R.id.text_input_layout)
        assertEquals(screen.getString(R.string.error_invalid_credit_card_expiration_date), expiry.error?.toString())
        assertFalse(screen.requireViewById<View>(R.id.button_save_payment_method).isEnabled)
        assertFalse(screen.isFinishing)
        // Reads the server's account directly: an empty payments list shows no save reached it.
        assertTrue(server.accounts.getValue(EMAIL).payments.isEmpty())
    }

    @Test
    fun aGuestInTheCheckoutGetsTheCardBackToShowAndEncryptedWithoutSavingIt() {
        // There is no signIn here: the screen runs as a guest, with CORE_CHECKOUT_FLOW set to
        // true.
        val screen = open(AddEditPaymentActivity::class.java, "CORE_CHECKOUT_FLOW" to true)
        screen.fill("5555 5555 5555 4444", "12/31", "737")
        until { screen.isFinishing }

        val card = shadowOf(screen).resultIntent.getParcelableExtra<PaymentWS>("CC_PAYMENT_WS")!!
        // "12/31" comes back split into month "12" and year "2031", and only the last four digits
        // of the number come back.
        assertEquals(listOf("4444", "12", "2031"), listOf(card.cardNumberLastFour, card.expiryMonth, card.expiryYear))
        // The card number and security code come back encrypted, both starting with the same fixed
        // prefix rather than the typed digits.
        assertTrue(card.encryptedCardNumber!!.startsWith("adyenan") && card.securityCode!!.startsWith("adyenan"))
        // A null id together with the empty server list shows the card was returned for the
        // checkout only and never saved.
        assertNull(card.id)
        assertTrue(server.accounts.getValue(EMAIL).payments.isEmpty())
    }
}
