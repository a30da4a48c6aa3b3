/*
 * Checks CartWebService with a guest cart on the BackendServer. The cart's guid is kept in
 * preferences and found again, and promo codes change the total. Checkout needs a shipping address
 * before it places an order, which UserWebService can then look up with the guest's e-mail. cart()
 * runs before addShoes in each test, so the guest cart has its guid before entries are added.
 */
package com.pelvarel.mobileapp.webservice.services

import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.models.CartWS
import com.pelvarel.mobileapp.webservice.models.CheckoutWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import com.pelvarel.mobileapp.webservice.models.OrderStatusWS
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS
import com.pelvarel.mobileapp.webservice.models.PromoCodeWS
import com.pelvarel.mobileapp.webservice.models.ShippingAddressWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartWebServiceTest : StandInTest() {
    /**
     * Adds the given quantity of size 42 of SKU 314193 and waits for the callback handed in last.
     */
    private fun addShoes(quantity: Int) = call<Unit> {
        CartWebService.addCurrentCartEntry(app, CartAddWS(productId = "314193", productQuantity = quantity, size = "42"),
            "314193", Outcome(), it)
    }

    private fun cart() = call<CartWS> { CartWebService.getCurrentCart(app, it) }.result!!

    @Test
    fun aGuestCartIsFoundAgainByItsGuid() {
        val guid = cart().guid

        // Fetching the cart saves its guid in preferences, and the add call that follows reaches
        // the same cart through it.
        assertEquals(guid, prefs.guid)
        addShoes(2)
        val cart = cart()
        assertEquals(guid, cart.guid)
        assertEquals(2L, cart.totalUnitCount)
        // Two pairs total £219.98, so one pair costs £109.99.
        assertEquals("£219.98", cart.totalPriceWithTax?.formattedValue)
    }

    @Test
    fun aPromoCodeTakesItsShareOffAndAnUnknownOneIsRefused() {
        cart()
        addShoes(1)

        val refused = call<Unit> { CartWebService.addPromoCode(app, PromoCodeWS("SUMMER"), it) }.error
        assertEquals("The promo code SUMMER is not valid", refused?.displayMessage())
        call<Unit> { CartWebService.addPromoCode(app, PromoCodeWS("welcome10"), it) }
        // One pair at 109.99 less ten percent is 98.991, within the 0.001 tolerance of 98.99. The
        // lowercase code is accepted, and the refused SUMMER left the total unchanged.
        assertEquals(98.99, cart().totalPriceWithTax?.value!!, 0.001)
    }

    @Test
    fun checkoutPlacesTheOrderThatTheGuestCanLookUp() {
        cart()
        addShoes(1)
        val noAddress = call<OrderSummaryWS> { CartWebService.checkoutEU(app, CheckoutWS(email = "guest@example.com"), it) }.error
        // Without a shipping address, checkout fails with the address_missing error type.
        assertTrue(noAddress!!.containsType("address_missing"))

        call<Unit> { CartWebService.addShippingAddress(app, ShippingAddressWS(AddressWS(line1 = "1 High Street", town = "Leeds")), it) }
        val order = call<OrderSummaryWS> { CartWebService.checkoutEU(app, CheckoutWS(email = "guest@example.com"), it) }.result

        assertNotNull(order?.code)
        // Placing the order empties the guest cart.
        assertEquals(0L, cart().totalUnitCount)
        val found = call<OrderDetailsWS> { UserWebService.getOrderStatus(app, OrderStatusWS(order?.code, "guest@example.com"), false, it) }
        assertEquals(order?.code, found.result?.orderNumber)
        val wrongEmail = call<OrderDetailsWS> { UserWebService.getOrderStatus(app, OrderStatusWS(order?.code, EMAIL), false, it) }
        // The lookup needs the e-mail given at checkout; any other e-mail gets 404.
        assertTrue(wrongEmail.error!!.containsHttpCode(404))
    }
}
