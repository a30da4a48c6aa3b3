/*
 * Checks three checkout screens that hand a result back to their caller: adding a gift card,
 * picking a bank in IdealPayActivity and joining FLX from the cart. The gift card and FLX screens
 * go through the test server and wait with waitUntil. The bank screen reads payment methods saved
 * in Realm and answers as soon as it is clicked. Each test ends on the activity's result code or
 * result intent, which is what the calling screen receives.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.FLXMembersEnrollmentActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.AddGiftCardActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.idealpay.IdealPayActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.alertMessage
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.waitUntil
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentMethodDetailsItemWS
import com.pelvarel.mobileapp.webservice.models.PaymentMethodDetailsWS
import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.services.CCoreCartWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckoutSheetScreensTest : StandInTest() {
    @Test
    fun aGiftCardWithTheWrongPinIsRefusedAndTheRightOnePaysPartOfTheCart() {
        // One 109.99 item in the cart gives a total of 109.99 + 4.99 = 114.98 for the card to pay
        // against.
        call<CCoreCartWS> { CCoreCartWebService.addCCoreCurrentCartEntry(app, CCoreCartAddWS(productSku = "314193", size = "42", quantity = "1"), it) }
        val activity = Robolectric.buildActivity(AddGiftCardActivity::class.java, Intent(app, AddGiftCardActivity::class.java)).setup().get()
        val error = activity.findViewById<TextView>(R.id.tv_gift_card_error)
        activity.findViewById<EditText>(R.id.et_gift_card_number).setText("6006 4912 3456 7890")
        activity.findViewById<EditText>(R.id.et_gift_card_pin).setText("9999")

        // The wrong PIN keeps the screen open and shows the server's refusal in the error view.
        activity.findViewById<View>(R.id.btn_add_new_gift_card).performClick()
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("The gift card number or PIN is not valid", error.text.toString())

        activity.findViewById<EditText>(R.id.et_gift_card_pin).setText("1234")
        activity.findViewById<View>(R.id.btn_add_new_gift_card).performClick()
        // With the right PIN the screen finishes and carries the updated cart in its result.
        waitUntil { activity.isFinishing }
        val cart = shadowOf(activity).resultIntent.getParcelableExtra<CCoreCartWS>("CCoreCartWS")!!
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("£50.00"), cart.gfPaymentInfo?.map { it.formattedDeducedAmount })
        // The remaining balance is the total minus the card amount: 114.98 − 50.00 = 64.98.
        assertEquals("£64.98", cart.totalBalanceWithTax?.formattedValue)
    }

    @Test
    fun theIdealBankPickedIsTheScreensResult() {
        // The screen builds its radio buttons from the saved issuer details, so they have to be
        // stored before it starts; the stored order is the order on screen.
        PaymentMethodTransactions.save(Realm.getDefaultInstance(), listOf(PaymentMethodWS("ideal", "iDEAL", listOf(
            PaymentMethodDetailsWS("issuer", listOf(PaymentMethodDetailsItemWS("0031", "ABN AMRO"), PaymentMethodDetailsItemWS("0761", "ASN Bank"))))))
        )
        val activity = Robolectric.buildActivity(IdealPayActivity::class.java, Intent(app, IdealPayActivity::class.java)).setup().get()
        val banks = activity.findViewById<RadioGroup>(R.id.rg_ideal_banks)

        assertEquals(listOf("ABN AMRO", "ASN Bank"), (0 until banks.childCount).map { (banks.getChildAt(it) as TextView).text.toString() })
        // Checking the second button selects the second issuer, and the result carries that
        // issuer's id, not its name.
        banks.check(banks.getChildAt(1).id)
        activity.findViewById<View>(R.id.btn_ideal_pay_submit).performClick()
        assertEquals("0761", shadowOf(activity).resultIntent.getStringExtra("IDEAL_SELECTED_BANK"))
    }

    @Test
    fun joiningFlxFromTheCartShowsTheChatBubbleAndEndsWithOk() {
        // Joining needs a signed-in user, and the server then lists that user's EMAIL as a member.
        signIn()
        // The title is shown as given, while the empty message hides its view.
        val intent = Intent(app, FLXMembersEnrollmentActivity::class.java)
            .putExtra(FLXMembersEnrollmentActivity.FLEUR_TITLE, "Fleur").putExtra(FLXMembersEnrollmentActivity.FLEUR_MESSAGE, "")
        val activity = Robolectric.buildActivity(FLXMembersEnrollmentActivity::class.java, intent).setup().get()
        assertEquals("Fleur", activity.findViewById<TextView>(R.id.tv_fleur_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.tv_fleur_message).visibility)

        activity.findViewById<TextFormFieldView>(R.id.ffv_address_zip_flx)!!.text = "W1D 1LT"
        activity.findViewById<TextFormFieldView>(R.id.ffv_phone_number_flx)!!.text = "07700900123"
        // Zip, phone, gender index 1 and the ticked terms box are all filled before the join
        // button is pressed.
        activity.findViewById<Spinner>(R.id.spinner_gender)!!.setSelection(1)
        activity.findViewById<CheckBox>(R.id.cb_terms_condition)!!.isChecked = true
        activity.findViewById<View>(R.id.btn_join_flx)!!.performClick()
        // Joining ends in an alert. Pressing its positive button finishes the screen, and the idle
        // runs that click's work before the checks.
        waitUntil { alertMessage() != null }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(server.loyalty.members.containsKey(EMAIL))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
