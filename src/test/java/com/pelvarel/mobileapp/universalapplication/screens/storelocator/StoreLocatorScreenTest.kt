/*
 * Drives StoreLocatorActivity against the backend inherited from StandInTest: a postcode is typed,
 * search is tapped, and the store list is read once rows appear. searchNear() chains launch,
 * search and a wait for rows. rows() forces layout on the store list before reading its children,
 * and text() reads one TextView inside a row. The tests cover distance ordering, the my-store
 * choice carried across searches and into the account screen, an empty result, the reservation
 * flow's store limit, and a my-store save that fails.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.AccountTabHost
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp.MyAccountRevampFragment
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StoreLocatorScreenTest : StandInTest() {

    /**
     * Gives background responses up to 10 seconds to reach the main looper, then asserts the
     * condition so a timeout fails at the point of the wait.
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
     * Measures and lays out the list on each call so children exist for every row the adapter
     * holds now.
     */
    private fun rows(activity: StoreLocatorActivity): List<View> {
        val list = activity.requireViewById<RecyclerView>(R.id.rv_store_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun searchNear(postcode: String, intent: Intent? = null): StoreLocatorActivity {
        // A null Intent lets Robolectric build a default launch Intent. The idle lets start-up
        // work settle before the search field is filled.
        val activity = Robolectric.buildActivity(StoreLocatorActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        activity.requireViewById<EditText>(R.id.et_store_search).setText(postcode)
        activity.requireViewById<View>(R.id.btn_store_search).performClick()
        // Waiting for any rows means a search with no results would time out here, which is why
        // the no-stores test builds its activity itself.
        waitFor { rows(activity).isNotEmpty() }
        return activity
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun storesNearAPostcodeComeNearestFirstAndTheChosenOneStaysMyStore() {
        // The my-store preference is turned on and the user signed in before any screen is built,
        // so the set-store controls are in place when rows bind.
        PrefManager.setBooleanPreference(app, "enable_my_store", true)
        signIn()

        val leeds = searchNear("LS1 5AA")
        // Results come nearest first, so the first postcode puts the store with id S102 at the
        // top.
        assertEquals(listOf("Market Street", "Oxford Street"), rows(leeds).map { it.text(R.id.tv_store_title) })
        rows(leeds)[0].requireViewById<View>(R.id.btn_set_store).performClick()
        // The server keeps the id with an S prefix ("S102") while local prefs keep the bare number
        // ("102"), and both must match before the test moves on.
        waitFor { server.accounts.getValue(EMAIL).preferredStoreId == "S102" && WebServiceSharedPrefManager(app).preferredStoreId == "102" }
        // My Account is hosted in AccountTabHost and must show the chosen store's title in its
        // store description.
        val account = Robolectric.buildActivity(AccountTabHost::class.java).setup().get()
        account.supportFragmentManager.beginTransaction().add(android.R.id.content, MyAccountRevampFragment.newInstance()).commitNow()
        waitFor { account.findViewById<TextView>(R.id.tvStoreDesc).text.toString() == "Market Street" }

        val again = searchNear("W1D 1LT")
        // The second postcode reverses the order, but the earlier choice still marks the same
        // store as mine. Its row now second shows the my-store label and hides the set-store
        // button, while the other row keeps the button.
        assertEquals(listOf("Oxford Street", "Market Street"), rows(again).map { it.text(R.id.tv_store_title) })
        assertEquals(View.VISIBLE, rows(again)[1].requireViewById<View>(R.id.tv_my_store).visibility)
        assertEquals(View.GONE, rows(again)[1].requireViewById<View>(R.id.btn_set_store).visibility)
        assertEquals(View.VISIBLE, rows(again)[0].requireViewById<View>(R.id.btn_set_store).visibility)
    }

    @Test
    fun aPlaceTheStandInDoesNotKnowFindsNoStores() {
        // Built without searchNear() because that helper waits for rows and would fail here; this
        // test waits for the no-stores view instead.
        val activity = Robolectric.buildActivity(StoreLocatorActivity::class.java).setup().get()
        activity.requireViewById<EditText>(R.id.et_store_search).setText("ZZ9 9ZZ")
        activity.requireViewById<View>(R.id.btn_store_search).performClick()
        waitFor { activity.requireViewById<View>(R.id.tv_no_stores).visibility == View.VISIBLE }
    }

    @Test
    fun anEntrysStorePickUpOffersOnlyTheReleasesLaunchStores() {
        // As entry submission opens it for release R2 (product 208451), which only Market Street stocks.
        val intent = Intent(app, StoreLocatorActivity::class.java).putExtra("IsAppReservationFlow", true).putExtra("PRODUCT_SKU_KEY", "208451")
        // The same postcode that returns both stores in the first test now returns only the one
        // that stocks the product, so the product SKU narrows the results.
        val activity = searchNear("W1D 1LT", intent)

        assertEquals(listOf("Market Street"), rows(activity).map { it.text(R.id.tv_store_title) })
    }

    @Test
    fun aSelectMyStoreRequestWhoseSaveFailsStaysOpen() {
        PrefManager.setBooleanPreference(app, "enable_my_store", true)
        signIn()
        val activity = searchNear("LS1 5AA", Intent(app, StoreLocatorActivity::class.java).putExtra("is_select_my_store_request", true))

        // Repointing the base URL at a path the server does not serve makes the save request fail,
        // after the search has already loaded its rows.
        WebService.setBaseUrl(app, server.baseUrl + "elsewhere/")
        rows(activity)[0].requireViewById<View>(R.id.btn_set_store).performClick()
        // Waits for either outcome so the test ends promptly both ways, then requires the failure
        // path: the screen stays open and the account has no preferred store.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || activity.isFinishing }
        assertFalse(activity.isFinishing)
        assertEquals(null, server.accounts.getValue(EMAIL).preferredStoreId)
    }
}
