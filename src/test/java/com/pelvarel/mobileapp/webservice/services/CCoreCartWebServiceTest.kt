/*
 * Checks CCoreCartWebService against the BackendServer. An empty cart gives an error code. Adding
 * an entry as a guest stores a cart cookie that later calls reuse. A size the product does not
 * come in is refused with a readable message.
 */
package com.pelvarel.mobileapp.webservice.services

import com.pelvarel.mobileapp.webservice.models.CCoreCartAddWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CCoreCartWebServiceTest : StandInTest() {
    private fun updatedCart() = call<CCoreCartWS> { CCoreCartWebService.getCCoreUpdatedCart(app, it) }

    @Test
    fun anEmptyCartAnswersWithTheEmptyCartCode() {
        // No entry has been added yet, so fetching the cart fails instead of returning an empty
        // cart.
        assertTrue(updatedCart().error!!.containsCode(10003))
    }

    @Test
    fun aGuestCartFollowsItsCookie() {
        val added = call<CCoreCartWS> {
            CCoreCartWebService.addCCoreCurrentCartEntry(app, CCoreCartAddWS(productSku = "550012", size = "M", quantity = "2"), it)
        }.result

        // Exactly one FLCART cookie is kept, which is how the next fetch finds the same cart and
        // its two items.
        assertEquals(1, prefs.cookies.count { it.startsWith("FLCART=") })
        val cart = updatedCart().result
        assertEquals(added?.cartId, cart?.cartId)
        assertEquals(2, cart?.cartItems?.single()?.quantity)
        assertEquals("£124.97", cart?.totalPriceWithTax?.formattedValue)
    }

    @Test
    fun aSizeTheProductDoesNotComeInIsRefused() {
        val error = call<CCoreCartWS> {
            CCoreCartWebService.addCCoreCurrentCartEntry(app, CCoreCartAddWS(productSku = "550012", size = "XXS", quantity = "1"), it)
        }.error

        assertEquals("Size XXS of Club Hoodie is not available", error?.displayMessage())
    }
}
