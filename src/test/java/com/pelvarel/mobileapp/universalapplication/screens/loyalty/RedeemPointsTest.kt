/*
 * Drives RedeemPointsPresenter directly through a recording view, with no screen. RedeemForm
 * receives the presenter via setPresenter and keeps the last reservation, loyalty info, success
 * flag and error that the presenter hands it. memberWithAReservation seeds the server with a
 * member holding the given points and reservation RES1 at 500 points per head start. It then signs
 * in and returns the wired form. Each test calls presenter methods, waits for the matching field
 * to be filled and asserts on it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.redeempoints.RedeemPointsContract
import com.pelvarel.mobileapp.universalapplication.screens.redeempoints.RedeemPointsPresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RedeemPointsTest : StandInTest() {
    private class RedeemForm : RedeemPointsContract.View {
        lateinit var presenter: RedeemPointsContract.Presenter
        var loyalty: LoyaltyInfoDB? = null
        var reservation: EventReservationInfoWS? = null
        var redeemed = false
        var failure: WebServiceError? = null

        override fun setPresenter(presenter: BaseContract.Presenter) {
            this.presenter = presenter as RedeemPointsContract.Presenter
        }

        /**
         * Progress display plays no part in these tests, so both progress calls do nothing.
         */
        override fun showProgressDialogRedeemHeadStart() = Unit

        override fun hideProgressDialog() = Unit

        override fun updateViewUserLoyaltyInfo(loyaltyInfoDB: LoyaltyInfoDB) {
            loyalty = loyaltyInfoDB
        }

        override fun setReservationInfoInPDPModel(eventReservationInfoWS: EventReservationInfoWS) {
            reservation = eventReservationInfoWS
        }

        override fun redeemHeadStartSuccess() {
            redeemed = true
        }

        override fun redeemHeadStartFailed(error: WebServiceError) {
            failure = error
        }
    }

    private fun memberWithAReservation(points: Int): RedeemForm {
        server.loyalty.update(server.accounts[EMAIL]!!, mapOf("termsAccepted" to true, "phoneNumber" to "07700900123", "postalCode" to "W1D 1LT"))
        server.loyalty.credit(EMAIL, points)
        server.accounts[EMAIL]!!.reservations.add(mutableMapOf("reservationId" to "RES1", "releaseId" to "R1", "statusCode" to 2,
            "event" to mapOf("id" to "R1", "headStartXPointCost" to 500), "maxHeadStartsRedeemable" to 3, "headStartsRedeemed" to 0))
        signIn()
        // The presenter is constructed only so that it calls setPresenter on the form; the
        // instance itself is dropped.
        return RedeemForm().also { RedeemPointsPresenter(app, it) }
    }

    @Test
    fun redeemingHeadStartsLowersThePointsByTheirCost() {
        val form = memberWithAReservation(1200)
        // Both requests go out before the wait, which needs both answers in either order.
        form.presenter.getReservationById("RES1")
        form.presenter.loadLoyaltyInfo()
        waitUntil { form.reservation != null && form.loyalty != null }
        assertEquals(500, form.reservation?.event?.headStartXPointCost)
        assertEquals(1200, form.loyalty?.points)

        form.presenter.redeemHeadStart("RES1", 2)
        waitUntil { form.redeemed }
        // Clearing the old value makes the next wait end only when the reloaded info arrives, not
        // on the earlier 1,200.
        form.loyalty = null
        form.presenter.loadLoyaltyInfo()
        waitUntil { form.loyalty != null }

        // 1,200 − 2 × 500 = 200.
        assertEquals(200, form.loyalty?.points)
    }

    @Test
    fun redeemingMoreThanTheBalanceIsRefusedAndCostsNothing() {
        val form = memberWithAReservation(900)

        // 2 head starts cost 1,000 against a 900 balance; the refusal reaches the form through
        // redeemHeadStartFailed.
        form.presenter.redeemHeadStart("RES1", 2)
        waitUntil { form.failure != null }
        form.presenter.loadLoyaltyInfo()
        waitUntil { form.loyalty != null }

        // The error must carry code 41020, and the reloaded balance shows no points were taken.
        assertTrue(form.failure!!.containsCode(41020))
        assertEquals(900, form.loyalty?.points)
        assertEquals(false, form.redeemed)
    }
}
