/*
 * Checks the smaller checkout screens that each edit one part of the cart or payment and hand the
 * result back: security code, pickup person, contact info, and size and quantity. Screens that
 * save to the server are waited on with until, which fails with "timed out" after 10 s. They are
 * then checked through the updated cart read from the result intent under CCoreCartWS. The
 * security code screen needs no server and is checked right after each click. The text and type
 * helpers look views up with !!, so a wrong id fails at the lookup.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards.contactinfo.ContactInfoActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.pickupperson.PickupPersonActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.securitycode.SecurityCodeActivity
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.sizeandquantity.SizeAndQuantityActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckoutSubScreensTest : StandInTest() {

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!

    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id)!!.setText(value)

    /**
     * Adds one unit in size M. The returned object is kept so a test can read the added item from
     * its result.
     */
    private fun addHoodie() = call<CCoreCartWS> {
        CCoreCartManager.getInstance().addCCoreCartEntry(app, CCoreCartAddWS(productSku = "550012", size = "M", quantity = "1"), it)
    }

    /**
     * getParcelableExtra(String) is deprecated on newer APIs; the !! fails the test if the screen
     * returned no cart.
     */
    @Suppress("DEPRECATION")
    private fun Activity.resultCart() = shadowOf(this).resultIntent.getParcelableExtra<CCoreCartWS>("CCoreCartWS")!!

    @Test
    fun theSecurityCodeMustBeThreeOrFourDigitsAndGoesBackOnTheCard() {
        // Only the last four digits of the masked number appear on screen.
        val method = CCorePaymentMethod(paymentMethod = "CREDITCARD", creditCardPaymentInfo = PaymentWS(cardNumber = "************1111"))
        val activity = Robolectric.buildActivity(SecurityCodeActivity::class.java,
            Intent(app, SecurityCodeActivity::class.java).putExtra("cCorePaymentMethod", method).putExtra("PLACE_ORDER", true)).setup().get()
        assertEquals("Card ending in 1111", activity.text(R.id.tv_card_ending).text.toString())

        // Two digits are refused, and the error shows without leaving the screen; three digits are
        // accepted.
        activity.type(R.id.et_security_code, "12")
        activity.text(R.id.btn_security_code_continue).performClick()
        assertEquals(android.view.View.VISIBLE, activity.text(R.id.tv_security_code_error).visibility)

        activity.type(R.id.et_security_code, "123")
        activity.text(R.id.btn_security_code_continue).performClick()
        // Acceptance is synchronous: the result is set during the click, with the code placed on
        // the payment method's card info.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val returned = shadowOf(activity).resultIntent.getParcelableExtra<CCorePaymentMethod>("cCorePaymentMethod")
        assertEquals("123", returned?.creditCardPaymentInfo?.securityCode)
    }

    @Test
    fun thePickupPersonIsCheckedAndSavedOnTheCart() {
        addHoodie()
        val guest = CCoreCartUserWS(firstName = "Ana", lastName = "Lopez", email = "ana@example.com", phone = "07700900123")
        // An empty pickup person plus a guest makes the form start from the guest's details, as
        // the first-name check shows.
        val activity = Robolectric.buildActivity(PickupPersonActivity::class.java, Intent(app, PickupPersonActivity::class.java)
            .putExtra("pickupPerson", CCoreCartUserWS()).putExtra("guestUser", guest).putExtra("hasDeliveryItems", false)).setup().get()
        assertEquals("Ana", activity.text(R.id.et_first_name).text.toString())

        activity.type(R.id.et_first_name, "Luis")
        // An incomplete address is refused on the spot with a form error.
        activity.type(R.id.et_email, "luis@")
        activity.text(R.id.btn_save).performClick()
        assertEquals("Please enter a valid e-mail address", activity.text(R.id.tv_form_error).text.toString())

        activity.type(R.id.et_email, "luis@example.com")
        activity.text(R.id.btn_save).performClick()
        until { activity.isFinishing }
        // The saved person comes back inside the cart the server returned.
        assertEquals("Luis", activity.resultCart().pickUpPersonInfo?.firstName)
    }

    @Test
    fun aGuestsContactInfoIsSavedOnTheCart() {
        addHoodie()
        val activity = Robolectric.buildActivity(ContactInfoActivity::class.java, Intent(app, ContactInfoActivity::class.java)
            .putExtra("guestUser", CCoreCartUserWS())).setup().get()
        activity.type(R.id.et_first_name, "Ana")
        activity.type(R.id.et_last_name, "Lopez")
        // Mixed case is kept as typed; the assertion expects the address unchanged.
        activity.type(R.id.et_email, "Ana@Example.com")
        activity.type(R.id.et_phone, "07700900123")
        activity.text(R.id.btn_save).performClick()

        until { activity.isFinishing }
        assertEquals("Ana@Example.com", activity.resultCart().user?.email)
    }

    @Test
    fun anItemsSizeAndQuantityChangeTheCartAndItsTotal() {
        // single throws unless the cart holds exactly one item, the one just added.
        val item = addHoodie().result!!.cartItems!!.single()
        val cartProduct = Bundle().apply {
            putParcelable("cartItem", item)
            putBoolean("isEditable", true)
        }
        val activity = Robolectric.buildActivity(SizeAndQuantityActivity::class.java,
            Intent(app, SizeAndQuantityActivity::class.java).putExtra("cartProduct", cartProduct)).setup().get()
        val sizes = activity.findViewById<Spinner>(R.id.spinner_size)!!
        // Sizes load asynchronously, so the spinner has no adapter until they arrive; the item's
        // size M is preselected.
        until { sizes.adapter != null }
        assertEquals("M", sizes.selectedItem)

        // Index 2 in each spinner gives size L and quantity 3.
        sizes.setSelection(2)
        activity.findViewById<Spinner>(R.id.spinner_quantity)!!.setSelection(2)
        activity.text(R.id.btn_save_entry).performClick()
        until { activity.isFinishing }
        val cart = activity.resultCart()
        assertEquals("L", cart.cartItems?.single()?.size)
        assertEquals(3, cart.cartItems?.single()?.quantity)
        // Three units plus 4.99: 3 × 59.99 + 4.99 = 184.96.
        assertEquals("£184.96", cart.totalPriceWithTax?.formattedValue)
    }
}
