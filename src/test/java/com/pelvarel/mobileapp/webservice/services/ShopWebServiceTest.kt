/*
 * Calls the store, product, release, reservation, payment-method and wish-list web services
 * against the server from StandInTest and checks the decoded results or errors. call runs one
 * request with the callback it is handed, and its result or error is read afterwards. signIn()
 * comes first where the user's own releases and reservations are read.
 */
package com.pelvarel.mobileapp.webservice.services

import com.pelvarel.mobileapp.universalapplication.utils.PaymentMethodManager
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.models.SCoreStoreWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShopWebServiceTest : StandInTest() {
    @Test
    fun storesWithTheSizeInStockComeNearestFirst() {
        val stores = call<Array<SCoreStoreWS>> {
            // With size 44 asked for, only store 102 is returned, while the plain location search
            // near the other coordinates lists 101, then 102.
            StoreWebService.getStoresAvailability(app, "fleu", "314193", "314193", "44", false, 53.48, -2.24, null, null, 5, it)
        }.result!!

        assertEquals(listOf("102"), stores.map { it.storeNumber })
        val near = call<Array<SCoreStoreWS>> { StoreWebService.getStoresLocation(app, "fleu", false, 51.5, -0.14, null, null, 5, it) }
        assertEquals(listOf("101", "102"), near.result!!.map { it.storeNumber })
    }

    @Test
    fun aProductPageShowsWhichSizesAreInStock() {
        val pdp = call<PCorePDPWS> { ProductWebService.getPCorePDP(app, "208451", false, it) }.result!!

        assertEquals("Trail Knit Mid", pdp.productInfo.name)
        // Only sizes whose inventory reports available are kept; a null inventory counts as not in
        // stock.
        assertEquals(listOf("39", "40"), pdp.sizes!!.filter { it.inventory?.inventoryAvailable == true }.map { it.size })
        val gone = call<PCorePDPWS> { ProductWebService.getPCorePDP(app, "999999", false, it) }.error
        // An unknown product id comes back as an error carrying code 20006 rather than as a
        // result.
        assertTrue(gone!!.containsCode(20006))
    }

    @Test
    fun theReleaseCalendarAndReservationsAreTheUsersOwn() {
        signIn()
        val releases = call<ReleaseListWS> { ReleaseWebService.getReleaseCalendar(app, it, "314193") }.result

        assertEquals(listOf("314193"), releases?.releaseCalendarProducts?.map { it.id })
        val none = call<EventReservationInfoWS> { ReservationWebService.getReservationByProductId(app, "314193", it) }.error
        // With no reservation made, the call fails, and the error's display message is what is
        // checked.
        assertEquals("No reservation for this release", none?.displayMessage())
    }

    @Test
    fun paymentMethodsAreFetchedAndKept() {
        // The fetch completes asynchronously; the loop waits up to 10 s for paymentMethods to
        // fill, and the order of the types is asserted.
        PaymentMethodManager.getPaymentMethodsAndCache(app)

        val end = System.currentTimeMillis() + 10_000
        while (PaymentMethodManager.paymentMethods.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(listOf("CREDITCARD", "PAYPAL", "KLARNA"), PaymentMethodManager.paymentMethods.map { it.type })
    }

    @Test
    fun aWishListIsDeletedByItsId() {
        // request() only builds the HTTP request without sending it, so its method and query
        // parameter can be checked directly.
        val request = WebService.request(app).deleteWishList("fleu", "list-1", "").request()

        assertEquals("DELETE", request.method())
        assertEquals("list-1", request.url().queryParameter("wishListUid"))
    }

    @Test
    fun mockModeAnswersFromTheAppsMockDataInsteadOfTheServer() {
        // In mock mode the answer comes from the app's mock data, and a call with none gives an
        // error naming the missing entry; the mode is switched off again afterwards.
        WebService.setIsMock(app, true)

        val error = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.error

        assertEquals("No mock data for getUserAccountInfoV4", error?.displayMessage())
        WebService.setIsMock(app, false)
    }
}
