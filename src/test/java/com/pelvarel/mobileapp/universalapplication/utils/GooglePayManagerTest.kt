/*
 * Builds Google Pay request JSON through GooglePayManager. Its card networks, auth methods and
 * merchant gateway id are shared fields, and they must be set before any request is built. The
 * payment data request carries the tokenization gateway, the price and the shipping rules. The
 * readiness request leaves tokenization out.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GooglePayManagerTest {
    @Test
    fun thePaymentSheetAsksForWhatTheCartNeedsAndTokenisesForTheShopsGateway() {
        GooglePayManager.allowedCardNetworks = JSONArray(listOf("VISA", "MASTERCARD"))
        GooglePayManager.allowedCardAuthMethods = JSONArray(listOf("PAN_ONLY"))
        GooglePayManager.merchantGatewayId = "PelvarelEU"

        // The third argument asks for a shipping address, which the request reports as
        // shippingAddressRequired, with the default country first among the allowed country codes.
        val request = GooglePayManager.getPaymentDataRequest("59.99", "GBP", true)!!
        val card = request.getJSONArray("allowedPaymentMethods").getJSONObject(0)
        val gateway = card.getJSONObject("tokenizationSpecification").getJSONObject("parameters")

        assertEquals("adyen", gateway.getString("gateway"))
        assertEquals("PelvarelEU", gateway.getString("gatewayMerchantId"))
        assertEquals("59.99", request.getJSONObject("transactionInfo").getString("totalPrice"))
        assertTrue(request.getBoolean("shippingAddressRequired"))
        assertEquals(RegionManagerUtils.getDefaultCountry().isocode,
            request.getJSONObject("shippingAddressParameters").getJSONArray("allowedCountryCodes").getString(0))
        // The billing address is read back in full, phone included.
        assertTrue(card.getJSONObject("parameters").getJSONObject("billingAddressParameters").getBoolean("phoneNumberRequired"))

        val readiness = GooglePayManager.isReadyToPayRequest()!!
        // The readiness check only asks whether a card can pay, so no token gateway is sent with
        // it.
        assertFalse(readiness.getJSONArray("allowedPaymentMethods").getJSONObject(0).has("tokenizationSpecification"))
    }
}
