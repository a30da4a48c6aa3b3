/*
 * Checks that CreditCardTokenizer turns raw card fields into an Adyen EncryptedCard while
 * WebService points at a local BackendServer, and that it rejects a card with no number. Results
 * arrive through CreditCardEncrypterCallback, which Outcome records and polls for.
 */
package com.pelvarel.mobileapp.creditcardtokenizer

import com.adyen.checkout.cse.EncryptedCard
import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CreditCardTokenizerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    private class Outcome : CreditCardEncrypterCallback {
        var card: EncryptedCard? = null
        var error: WebServiceError? = null

        override fun onSuccess(card: EncryptedCard) {
            this.card = card
        }

        override fun onFailure(error: WebServiceError) {
            this.error = error
        }

        // Idles the main looper with 5 ms sleeps for up to ten seconds; a timeout leaves both card
        // and error null.
        fun await() = apply {
            val end = System.currentTimeMillis() + 10_000
            while (card == null && error == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
        }
    }

    /**
     * Each test gets its own server, started when the class is instantiated and stopped after the
     * test.
     */
    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    @Test
    fun aNewCardLeavesEncryptedWithTheShopsKey() {
        val card = Outcome().also { CreditCardTokenizer.getEncryptedCard(app, "4111 1111 1111 1111", "03", "2030", "737", it) }.await().card

        assertNotNull(card?.encryptedCardNumber)
        // The encrypted number must not contain the plain digits; orEmpty stops the check from
        // throwing when the number is missing.
        assertFalse(card?.encryptedCardNumber.orEmpty().contains("4111"))
        assertNotNull(card?.encryptedExpiryYear)
        assertNotNull(card?.encryptedSecurityCode)
    }

    @Test
    fun aSavedCardSendsOnlyItsSecurityCode() {
        val card = Outcome().also { CreditCardTokenizer.getEncryptedSecurityCode(app, "737", it) }.await().card

        assertNotNull(card?.encryptedSecurityCode)
        // When only a security code is given, the number field stays null.
        assertNull(card?.encryptedCardNumber)
    }

    @Test
    fun aCardWithoutNumberIsRefusedBeforeAnythingIsSent() {
        val error = Outcome().also { CreditCardTokenizer.getEncryptedCard(app, "", "03", "2030", "737", it) }.await().error

        assertEquals(CreditCardTokenizer.BAD_CARD, error?.errorList?.first()?.type)
        // R here is this package's own resource class, since no other R is imported, and the shown
        // message must equal error_bad_acc_number.
        assertEquals(app.getString(R.string.error_bad_acc_number), error?.displayMessage())
    }
}
