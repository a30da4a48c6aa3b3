/*
 * Checks what the Realm store keeps across a fresh RealmUtils.setup(app): the signed-in user, and
 * the payment methods fetched from a BackendServer. The first test saves two users and expects a
 * single row afterwards, the later one. The second fetches payment methods through
 * PaymentMethodManager, polls until PAYPAL is stored and stops the server; only then does it set
 * up Realm again and read the methods and Klarna's price range.
 */
package com.pelvarel.mobileapp.universalapplication.storage

import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.universalapplication.utils.PaymentMethodManager
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.WebService
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLastSignedInUserSurvivesARestartOfTheStore() {
        // Setup comes before any Realm.getDefaultInstance() call, which needs the default
        // configuration it provides.
        RealmUtils.setup(app)
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(UserWS(uid = "ana@example.com", firstName = "Ana")))
        // Saving a second user leaves one UserDB row, the last one saved; its uid and vipNumber
        // are read back below as emailAddress and flxNumber.
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(UserWS(uid = "ben@example.com", firstName = "Ben", vipNumber = "7001")))

        // A second setup on the same app must keep what was saved before it.
        RealmUtils.setup(app)
        val realm = Realm.getDefaultInstance()

        assertEquals(1, realm.where(com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB::class.java).findAll().size)
        val user = UserTransactions.getUserDB(realm)
        assertEquals("Ben", user?.firstName)
        assertEquals("ben@example.com", user?.emailAddress)
        assertEquals("7001", user?.flxNumber)
    }

    @Test
    fun theShopsWaysToPayAreKeptForCheckout() {
        val server = BackendServer().start()
        try {
            WebService.setBaseUrl(app, server.baseUrl)
            PaymentMethodManager.getPaymentMethodsAndCache(app)
            val end = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s until PAYPAL is in Realm; the finally block stops the server
            // even if the fetch or the polling throws.
            while (PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(), "PAYPAL") == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
        } finally {
            server.stop()
        }

        RealmUtils.setup(app)
        assertNotNull(PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(), "PAYPAL"))
        // clearpay is not among the stored methods.
        assertNull(PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(), "clearpay"))
        // Klarna's order limits are kept with it.
        assertFalse(PaymentMethodTransactions.priceInPaymentMethodRange(Realm.getDefaultInstance(), "KLARNA", PriceWS(value = 20.0)))
        assertTrue(PaymentMethodTransactions.priceInPaymentMethodRange(Realm.getDefaultInstance(), "KLARNA", PriceWS(value = 60.0)))
    }
}
