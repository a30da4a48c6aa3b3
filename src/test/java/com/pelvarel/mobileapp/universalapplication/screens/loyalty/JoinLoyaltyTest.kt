/*
 * Drives JoinLoyaltyPresenter directly with a recording view instead of a screen. JoinForm
 * receives the presenter through setPresenter and records whether the success dialog was shown and
 * whether the progress was dismissed. Each test calls the presenter's submit, waits on one of
 * those flags and checks the server's member list. After a successful join, the loyalty info is
 * fetched again through UserWebService to read the new member's tier and balance.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyContract
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyPresenter
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import com.pelvarel.mobileapp.webservice.models.RegisterLoyaltyWS
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinLoyaltyTest : StandInTest() {
    private class JoinForm : JoinLoyaltyContract.View {
        var joined = false
        var progressDismissed = false
        /**
         * The tests read it right after constructing JoinLoyaltyPresenter with this form, so that
         * construction must call setPresenter; reading it earlier throws.
         */
        lateinit var presenter: JoinLoyaltyContract.Presenter

        override fun setPresenter(presenter: BaseContract.Presenter) {
            this.presenter = presenter as JoinLoyaltyContract.Presenter
        }

        override fun showSubmitSuccessDialog() {
            joined = true
        }

        override fun dismissProgressDialog() {
            progressDismissed = true
        }
    }

    @Test
    fun joiningMakesTheUserAMemberWhoseLoyaltyInfoTheShopThenGives() {
        signIn()
        val form = JoinForm()
        // The instance is not kept; the form reaches the presenter only through setPresenter.
        JoinLoyaltyPresenter(app, form)

        form.presenter.onBtnSubmitClicked(RegisterLoyaltyWS("07700900123", "W1D 1LT", "2.0", true, true))
        waitUntil { form.joined }

        assertTrue(server.loyalty.members.containsKey(EMAIL))
        val info = call<LoyaltyInfoWS> { UserWebService.getUserLoyaltyInfo(app, it) }.result
        // A new member starts at tier X1 with 0 points.
        assertEquals("X1", info?.tier)
        assertEquals(0, info?.points)
    }

    @Test
    fun aFormTheShopRefusesLeavesTheUserOutAndTakesTheProgressAway() {
        signIn()
        val form = JoinForm()
        JoinLoyaltyPresenter(app, form)

        // The first argument holds 07700900123 in the passing test; left empty, it leads to a
        // refusal, so the wait is on the dismissed progress because no success comes.
        form.presenter.onBtnSubmitClicked(RegisterLoyaltyWS("", "W1D 1LT", "2.0", true, true))
        waitUntil { form.progressDismissed }

        assertFalse(form.joined)
        assertFalse(server.loyalty.members.containsKey(EMAIL))
    }
}
