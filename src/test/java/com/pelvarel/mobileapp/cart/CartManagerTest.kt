/*
 * Drives CartManager.instance against a local BackendServer and checks how added entries are
 * grouped by fulfillment mode, which checkout options follow from those groups, and how a refused
 * add is reported. Each test starts its own server, points WebService at it and clears the shared
 * manager before adding anything. An add finishes asynchronously through a CallFinishedCallback,
 * which Outcome records and waits for.
 */
package com.pelvarel.mobileapp.cart

import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.cart.models.Cart
import com.pelvarel.mobileapp.webservice.models.CartAddWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CartManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val manager = CartManager.instance

    private class Outcome : CallFinishedCallback<Cart> {
        var result: Cart? = null
        var error: WebServiceError? = null

        override fun onSuccess(result: Cart) {
            this.result = result
        }

        override fun onFailure(error: WebServiceError) {
            this.error = error
        }

        /**
         * Polls for up to ten seconds. It runs main-looper tasks so that callbacks posted there
         * fire, and sleeps 5 ms so that work on other threads can progress. On timeout both fields
         * stay null, so the assertions fail instead of the test hanging.
         */
        fun await() = apply {
            val end = System.currentTimeMillis() + 10_000
            while (result == null && error == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
        }
    }

    @Before
    fun pointAtTheStandIn() {
        WebService.setBaseUrl(app, server.baseUrl)
        // Without these resets, entries added by an earlier test would still be counted.
        manager.clearCartData()
        manager.defaultDeliveryRestrictions()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The sku goes both inside CartAddWS and as its own argument. await makes each add finish
     * before the next one starts.
     */
    private fun add(sku: String, size: String, mode: String, store: String? = null, quantity: Int = 1) = Outcome().also {
        manager.addCartEntry(app, CartAddWS(productId = sku, productQuantity = quantity, size = size, fulfillmentMode = mode, pickupStore = store), sku, it)
    }.await()

    @Test
    fun addingRefetchesTheCartAndSortsEntriesByHowTheyShip() {
        add("314193", "42", "SHIP", quantity = 2)
        val cart = add("208451", "40", "BOSS").result

        assertNotNull(cart)
        // Two units of 314193 plus one of 208451 give 3.
        assertEquals(3L, cart?.totalUnitCount)
        assertEquals(1, manager.shipToHomeEntries.size)
        // The ship-from-store entry is listed by its group and again by its STORE location: once only.
        assertEquals(listOf("208451"), manager.shipFromStoreEntries.map { it.sku })
        assertTrue(manager.hasBOSSProduct)
        assertTrue(manager.isShippingAddressRequired())
        assertTrue(manager.isFreeShippingEligible)
        assertTrue(manager.isKlarnaEligibleBasedOnSkuOrFulfillment())
        assertEquals("£359.97", manager.status.value?.total)
        assertEquals(3L, manager.status.value?.quantity)
    }

    @Test
    fun storePickupAndCheapItemsTakeAwayPaymentOptionsAndFreeShipping() {
        add("550012", "M", "PICKUP", store = "S101")
        add("314193", "41", "S2S", store = "S102")

        assertEquals(1, manager.pickUpTodayEntries.size)
        assertEquals(1, manager.shipToStoreEntries.size)
        assertTrue(manager.isOnlyPickUpInStoreProduct())
        // With only PICKUP and S2S entries no address is needed, and free shipping and the
        // fulfillment-based payment checks all report false.
        assertFalse(manager.isShippingAddressRequired())
        assertFalse(manager.isFreeShippingEligible)
        assertFalse(manager.isPayPalEligibleBasedOnFulfillment())
        assertFalse(manager.isClearPayEligibleBasedOnSkuOrFulfillment())
    }

    @Test
    fun aRefusedAddReachesTheCallerAndLeavesTheCartAlone() {
        add("314193", "42", "SHIP")
        val refused = add("314193", "47", "SHIP")

        assertEquals("size_not_available", refused.error?.errorList?.firstOrNull()?.type)
        // Still one unit and one ship-to-home entry, so the refused add leaves the earlier cart as
        // it was.
        assertEquals(1L, manager.copyOfCart()?.totalUnitCount)
        assertEquals(1, manager.shipToHomeEntries.size)
    }
}
