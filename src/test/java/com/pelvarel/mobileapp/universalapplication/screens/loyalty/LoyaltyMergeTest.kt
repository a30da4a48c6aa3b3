package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.completeaccount.LoyaltyMergeCompleteAccountContract
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.completeaccount.LoyaltyMergeCompleteAccountPresenter
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.success.LoyaltyMergeSuccessContract
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.success.LoyaltyMergeSuccessPresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyMergeTest : StandInTest() {
    private class CompleteAccountForm : LoyaltyMergeCompleteAccountContract.View {
        lateinit var presenter: LoyaltyMergeCompleteAccountContract.Presenter
        var merged = false

        override fun setPresenter(presenter: BaseContract.Presenter) {
            this.presenter = presenter as LoyaltyMergeCompleteAccountContract.Presenter
        }

        override fun callCustomerService() = Unit

        override fun navigationToMergeSuccess() {
            merged = true
        }

        override fun dismissProgressDialog() = Unit
    }

    private class SuccessScreen : LoyaltyMergeSuccessContract.View {
        lateinit var presenter: LoyaltyMergeSuccessContract.Presenter
        var loyaltyAsked = false

        override fun setPresenter(presenter: BaseContract.Presenter) {
            this.presenter = presenter as LoyaltyMergeSuccessContract.Presenter
        }

        override fun getLoyaltyInfo() {
            loyaltyAsked = true
        }
    }

    @Test
    fun mergingTheVipAccountMakesTheUserAMemberAndKeepsTheAccountAsTheShopHasIt() {
        signIn()
        val form = CompleteAccountForm()
        LoyaltyMergeCompleteAccountPresenter(app, form)

        form.presenter.subscribe()
        form.presenter.setInitialRegistrationInfo("Ana", "Lopez", "01/02/1990", "07700900123", "W1D 1LT", "2.0", true)
        form.presenter.setLoyaltyFlxEmailOptIn(true)
        form.presenter.mergeCompleteAccount()
        waitUntil { form.merged }
        assertTrue(server.loyalty.members.containsKey(EMAIL))

        val success = SuccessScreen()
        LoyaltyMergeSuccessPresenter(app, success)
        success.presenter.getUserInfo()
        waitUntil { success.loyaltyAsked }

        assertEquals(EMAIL, UserTransactions.getUserDB()?.uid)
        assertEquals("07700900123", server.accounts[EMAIL]?.phoneNumber)
    }
}
