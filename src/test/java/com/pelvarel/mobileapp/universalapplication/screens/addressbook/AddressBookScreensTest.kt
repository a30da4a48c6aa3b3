/*
 * Checks the address book and its add/edit form end to end under Robolectric, with addresses
 * seeded straight into the server account's list of maps. openForm builds the form and waits for
 * its country spinner to get an adapter; waitFor pumps the looper until a condition holds. listed
 * lays out a book's RecyclerView and reads each row's address text. The tests cover adding through
 * the address search, editing with a refused blank postcode, and editing and a refused delete from
 * the revamp book. Results between activities are handed over manually because Robolectric does
 * not deliver them itself.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressbook

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookFragment
import com.pelvarel.mobileapp.universalapplication.screens.addressverification.europe.AddressSuggestionsActivity
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AddressBookScreensTest : StandInTest() {

    /**
     * Loops for up to ten seconds, idling the main looper and sleeping between checks, then
     * asserts so a timeout fails the test.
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
     * The server-side record for EMAIL; tests read and change its addresses list directly to
     * arrange data and check what was stored.
     */
    private fun account() = server.accounts.getValue(EMAIL)

    private fun Activity.field(id: Int) = requireViewById<FormFieldView>(id)

    /** Opens the form as the address book does and waits for the countries to load. */
    private fun openForm(extras: Intent.() -> Unit): AddEditAddressBookActivity {
        val intent = Intent(app, AddEditAddressBookActivity::class.java).apply(extras)
        val activity = Robolectric.buildActivity(AddEditAddressBookActivity::class.java, intent).setup().get()
        waitFor { activity.requireViewById<android.widget.Spinner>(R.id.spinner_country).adapter != null }
        return activity
    }

    /**
     * The list is measured and laid out on every call because rows exist only after layout; each
     * entry is one row's full multi-line address text.
     */
    private fun listed(activity: Activity): List<String> {
        val list = activity.requireViewById<RecyclerView>(R.id.rv_address_book)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_address_lines).text.toString() }
    }

    @Test
    fun aNewAddressIsFoundBySearchSavedAndListedBesideAnother() {
        signIn()
        // Seeds one existing address so the new one must be listed beside it, in second place.
        account().addresses.add(mutableMapOf("id" to "a1", "firstName" to "Ana", "lastName" to "Lopez", "line1" to "5 High Street",
            "town" to "Bristol", "postalCode" to "BS1 2AW", "country" to mapOf("isocode" to "GB")))
        val form = openForm { putExtra("ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL", 1) }

        // A new UK address starts with the short form: name and street, then the address search.
        form.field(R.id.ffv_first_name).text = "Ana"
        form.field(R.id.ffv_last_name).text = "Lopez"
        form.field(R.id.ffv_postal_address).text = "Baker Street"
        // This first save does not store anything: it starts AddressSuggestionsActivity for a
        // result, captured from the shadow.
        form.requireViewById<TextView>(R.id.btn_save_address_book).performClick()
        val search = shadowOf(form).nextStartedActivityForResult
        assertEquals(AddressSuggestionsActivity::class.java.name, search.intent.component?.className)

        // The suggestions screen is built from the very intent the form started, so it receives
        // the form's query.
        val suggestions = Robolectric.buildActivity(AddressSuggestionsActivity::class.java, search.intent).setup().get()
        val list = suggestions.requireViewById<ListView>(R.id.lv_address_suggestions)
        waitFor { list.adapter?.count == 1 }
        // Exactly one suggestion is expected, and it is picked.
        shadowOf(list).performItemClick(0)
        waitFor { suggestions.isFinishing }
        // The picked address's result code and intent are passed to the form by hand.
        shadowOf(form).receiveResult(search.intent, shadowOf(suggestions).resultCode, shadowOf(suggestions).resultIntent)
        // Runs up to two seconds of looper time so the form can fill its fields from the chosen
        // address.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("NW1 6XE", form.field(R.id.ffv_address_zip).text)

        // The phone number is still needed after the search fills the address, before the second
        // save goes through.
        form.field(R.id.ffv_phone_number).text = "07700 900123"
        form.requireViewById<TextView>(R.id.btn_save_address_book).performClick()
        waitFor { form.isFinishing }

        val book = Robolectric.buildActivity(AddressBookActivity::class.java).setup().get()
        waitFor { listed(book).size == 2 }
        // The seeded address comes first and the new one second; only each row's first line is
        // compared.
        assertEquals(listOf("5 High Street", "221B Baker Street"), listed(book).map { it.lines().first() })
        assertTrue(listed(book)[1].endsWith("NW1 6XE"))
    }

    @Test
    fun anEditedAddressIsStoredAndAMissingPostcodeIsRefused() {
        signIn()
        // This time the seed includes a phone number, so the edit form starts complete.
        account().addresses.add(mutableMapOf("id" to "a1", "firstName" to "Ana", "lastName" to "Lopez", "line1" to "5 High Street",
            "town" to "Bristol", "postalCode" to "BS1 2AW", "phone" to "07700900123", "country" to mapOf("isocode" to "GB")))
        // The AddressWS handed to the form mirrors the seeded map, so form and server start with
        // the same values.
        val stored = AddressWS(id = "a1", firstName = "Ana", lastName = "Lopez", line1 = "5 High Street", town = "Bristol",
            postalCode = "BS1 2AW", phone = "07700900123", country = CountryWS("GB", "United Kingdom"))
        val form = openForm {
            putExtra("ARGUMENT_NUMBER_ADDRESS_BOOK_TOTAL", 1)
            putExtra(AddEditAddressBookFragment.ARGUMENT_EDIT_ADDRESS_BOOK, stored)
        }
        val save = form.requireViewById<TextView>(R.id.btn_save_address_book)

        // A blank postcode must be refused: the server copy keeps BS1 2AW after the click.
        form.field(R.id.ffv_address_zip).text = ""
        save.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("BS1 2AW", account().addresses.single()["postalCode"])

        // Both fields change in one save; single() also proves the edit replaced the address
        // rather than adding one.
        form.field(R.id.ffv_address_zip).text = "BS1 3XX"
        form.field(R.id.ffv_postal_address).text = "7 High Street"
        save.performClick()
        waitFor { form.isFinishing }
        assertEquals("7 High Street", account().addresses.single()["line1"])
        assertEquals("BS1 3XX", account().addresses.single()["postalCode"])
    }

    @Test
    fun theRevampBookOpensTheRevampFormWhichUpdatesTheAddress() {
        // The captured intent must carry the revamp flag set to true.
        val edit = editFromTheRevampBook()
        assertTrue(edit.getBooleanExtra(AddEditAddressBookActivity.ARGUMENT_REVAMP, false))

        val form = Robolectric.buildActivity(AddEditAddressBookActivity::class.java, edit).setup().get()
        waitFor { form.requireViewById<android.widget.Spinner>(R.id.spinner_country).adapter != null }
        // In the revamp form the street is edited through ffv_address_one.
        form.field(R.id.ffv_address_one).text = "9 High Street"
        form.requireViewById<TextView>(R.id.btn_save_address_book).performClick()
        waitFor { form.isFinishing }
        assertEquals("9 High Street", account().addresses.single()["line1"])
    }

    @Test
    fun anAddressTheServerCannotDeleteKeepsTheRevampFormOpen() {
        val form = Robolectric.buildActivity(AddEditAddressBookActivity::class.java, editFromTheRevampBook()).setup().get()
        waitFor { form.requireViewById<android.widget.Spinner>(R.id.spinner_country).adapter != null }
        // Removed elsewhere meanwhile, so the server refuses the delete.
        account().addresses.clear()
        form.requireViewById<TextView>(R.id.btn_delete_address_book).performClick()
        // Waits for either a finish or an alert dialog, so both outcomes are seen before asserting
        // that the form stayed open.
        waitFor { form.isFinishing || ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        assertFalse(form.isFinishing)
    }

    /** A signed-in user's one saved address, tapped in the revamp book: the form's intent. */
    private fun editFromTheRevampBook(): Intent {
        signIn()
        account().addresses.add(mutableMapOf("id" to "a1", "firstName" to "Ana", "lastName" to "Lopez", "line1" to "5 High Street",
            "town" to "Bristol", "postalCode" to "BS1 2AW", "phone" to "07700900123", "country" to mapOf("isocode" to "GB")))
        // Signs in, seeds one address and opens the revamp book, then waits until its single row
        // is laid out.
        val book = Robolectric.buildActivity(com.pelvarel.mobileapp.universalapplication.screens.addressbook.revamp.AddressBookRevampActivity::class.java).setup().get()
        waitFor { listed(book).size == 1 }
        // Tapping the row does not launch the form here; the started intent is taken from the
        // shadow and returned for the caller to build.
        book.requireViewById<RecyclerView>(R.id.rv_address_book).getChildAt(0).performClick()
        return shadowOf(book).nextStartedActivity
    }
}
