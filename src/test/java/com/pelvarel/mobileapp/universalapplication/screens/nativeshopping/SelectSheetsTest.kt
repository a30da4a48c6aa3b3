/*
 * Shows the address and payment selection bottom sheets and checks what a tapped row passes back
 * through AddressPaymentBottomSheetCallback. The first two tests fill the signed-in account
 * through AddressWebService or the server's account map, read the data back through the web
 * services with call, and pass it to the sheet's show(). picked then records the callback
 * arguments in order. The last test recreates the host activity and checks that the sheet, found
 * again by its tag, still lists its card and reports to the host fragment as it exists after
 * recreation.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectAddressBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets.SelectPaymentMethodBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.PaymentResponseWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.PaymentWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SelectSheetsTest : StandInTest() {
    /**
     * A flat list of callback arguments in call order; each listOf(...) is added with addAll, so
     * every argument is one element; for example, an address pick adds line1, then isShipping.
     */
    private val picked = ArrayList<Any?>()

    /**
     * Only the two select methods record anything; new-address and new-payment results are
     * ignored.
     */
    private val callback = object : AddressPaymentBottomSheetCallback {
        override fun onSelectAddress(selectedAddress: AddressWS, isShipping: Boolean) {
            picked.addAll(listOf(selectedAddress.line1, isShipping))
        }

        override fun onSelectPayment(selectedPayment: PaymentWS, eligibleTypes: List<String>?, billingAddress: CCoreCartAddressWS?) {
            picked.addAll(listOf(selectedPayment.id, eligibleTypes, billingAddress?.postalCode))
        }

        override fun onNewAddress(requestCode: Int, resultCode: Int, data: Intent?) = Unit

        override fun onNewPayment(resultCode: Int, data: Intent?) = Unit
    }

    /**
     * The theme is set on the built activity before setup() runs onCreate, so the sheets inflate
     * against a MaterialComponents theme.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    /**
     * Returns the direct children of the LinearLayout with the given id inside the sheet's view,
     * one per listed item.
     */
    private fun rows(sheet: androidx.fragment.app.Fragment, list: Int): List<View> {
        val layout = sheet.requireView().findViewById<LinearLayout>(list)
        return (0 until layout.childCount).map { layout.getChildAt(it) }
    }

    @Test
    fun theAddressPickedFromTheUsersAddressBookGoesBackAsShipping() {
        signIn()
        // Two addresses are saved, and only the first is marked as the default shipping address.
        listOf("1 High Street" to true, "2 Mill Lane" to false).forEach { (line1, default) ->
            call<AddressWS> {
                AddressWebService.saveAddress(app, AddressWS(firstName = "Ana", lastName = "Lopez", line1 = line1, town = "Leeds",
                    postalCode = "LS1 4AP", country = CountryWS("GB", "United Kingdom"), setAsDefaultShipping = default), it)
            }
        }
        // additionalAddress supplies the rows, the default shipping id marks which row is labelled
        // Selected, and true makes this the shipping sheet, as its title shows.
        val book = call<AddressListWS> { AddressWebService.getAddressAddress(app, it) }.result!!
        val activity = host()

        SelectAddressBottomSheetFragment.show(activity.supportFragmentManager, book.additionalAddress,
            book.defaultShippingAddress?.id, true, addressCallback = callback)
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SelectAddressBottomSheetFragment")!!
        val rows = rows(sheet, R.id.ll_select_address_list)

        assertEquals("Select Shipping Address", sheet.requireView().findViewById<TextView>(R.id.tv_select_address_title).text)
        assertEquals(listOf("Selected", ""), rows.map { it.findViewById<TextView>(R.id.tv_item_select_address_label).text.toString() })
        // The row is found by its detail text rather than by position; clicking it reports that
        // address with isShipping true.
        rows.first { it.findViewById<TextView>(R.id.tv_item_select_address_detail).text.startsWith("2 Mill Lane") }.performClick()
        assertEquals(listOf<Any?>("2 Mill Lane", true), picked)
    }

    @Test
    fun theCardPickedGoesBackWithTheCheckoutsPaymentTypesAndBillingAddress() {
        signIn()
        // The card is added straight to the server's account data and then fetched through
        // PaymentWebService, so the sheet receives it in the form the app decodes.
        server.accounts[EMAIL]!!.payments += mutableMapOf<String, Any?>("id" to "card-1", "cardNumber" to "************1111",
            "expiryMonth" to "03", "expiryYear" to "2030", "defaultPayment" to true)
        val cards = call<PaymentResponseWS> { PaymentWebService.getUserPaymentList(app, it) }.result!!.payments
        val activity = host()

        // The eligible types and the billing address given to show() must come back unchanged
        // alongside the picked card's id.
        SelectPaymentMethodBottomSheetFragment.show(activity.supportFragmentManager, cards, null, true, false,
            listOf("CREDITCARD", "PAYPAL"), CCoreCartAddressWS(postalCode = "LS1 4AP"), callback)
        ShadowLooper.idleMainLooper()
        val row = rows(activity.supportFragmentManager.findFragmentByTag("SelectPaymentMethodBottomSheetFragment")!!,
            R.id.ll_select_payment_method_list).single()

        // The masked card number is shown by its last four digits.
        assertEquals("Card ending in 1111", row.findViewById<TextView>(R.id.tv_item_select_payment_method_name).text)
        row.performClick()
        assertEquals(listOf<Any?>("card-1", listOf("CREDITCARD", "PAYPAL"), "LS1 4AP"), picked)
    }

    /**
     * Setting the theme before super.onCreate means a recreated instance is themed too; host()
     * themes only the one instance it builds.
     */
    class SheetHostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * The callback target for the recreation test; being a fragment, it is recreated by the
     * fragment manager under its "host" tag.
     */
    class CardHostFragment : Fragment(), AddressPaymentBottomSheetCallback {
        val picked = ArrayList<String?>()

        override fun onSelectAddress(selectedAddress: AddressWS, isShipping: Boolean) = Unit

        override fun onSelectPayment(selectedPayment: PaymentWS, eligibleTypes: List<String>?, billingAddress: CCoreCartAddressWS?) {
            picked += selectedPayment.id
        }

        override fun onNewAddress(requestCode: Int, resultCode: Int, data: Intent?) = Unit

        override fun onNewPayment(resultCode: Int, data: Intent?) = Unit
    }

    @Test
    fun theCardSheetKeepsItsCardsAndReachesItsScreenAfterRecreation() {
        val screen = Robolectric.buildActivity(SheetHostActivity::class.java).setup()
        val host = CardHostFragment()
        // commitNow adds the host at once, so it already exists when the sheet is given it as its
        // callback.
        screen.get().supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        SelectPaymentMethodBottomSheetFragment.show(screen.get().supportFragmentManager,
            listOf(PaymentWS(id = "card-1", cardNumber = "************1111")), null, paymentCallback = host)
        ShadowLooper.idleMainLooper()

        // After recreate() the original host and sheet instances are gone; the click must reach
        // the new CardHostFragment, which is found again by its tag.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        val manager = screen.get().supportFragmentManager
        rows(manager.findFragmentByTag("SelectPaymentMethodBottomSheetFragment")!!, R.id.ll_select_payment_method_list).single().performClick()
        assertEquals(listOf("card-1"), (manager.findFragmentByTag("host") as CardHostFragment).picked)
    }
}
