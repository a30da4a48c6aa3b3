/*
 * Fetches the launch stores of release 314193 and checks how PDPUtils splits them into first-come,
 * app-reservation and sweepstakes lists: one store in each of the first two, and none in the
 * third.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.services.LaunchStoreWebService
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchStoreListsTest : StandInTest() {

    @Test
    fun aReleasesLaunchStoresAreSplitByHowTheySellIt() {
        // The result is forced with !!, so a failed or empty response fails the test here.
        val result = call<StoreFinderSearchPageWS> { LaunchStoreWebService.getLaunchLocator(app, "314193", null, null, null, null, it) }.result!!

        assertEquals(listOf("Market Street"), PDPUtils.getFirstComeFirstStoreList(result).map { it.name })
        assertEquals(listOf("Oxford Street"), PDPUtils.getAppReservationStoreList(result).map { it.name })
        assertEquals(emptyList<String>(), PDPUtils.getSweepStakesStoreList(result).map { it.name })
    }
}
