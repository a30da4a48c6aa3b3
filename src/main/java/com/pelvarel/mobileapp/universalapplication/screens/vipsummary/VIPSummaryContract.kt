/*
 * Splits the VIP summary screen into a View that only draws (offers, spend and status, barcode,
 * errors) and a Presenter that loads the data and drives it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.vipsummary

import android.graphics.Bitmap
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.webservice.models.VipOfferResponseWS

interface VIPSummaryContract {
    interface View : BaseContract.View {
        fun showVIPOffersLoading(show: Boolean)

        fun updateVIPOffersAndRewards(offers: VipOfferResponseWS)

        /** Shows [message] where the offers go; with [retry], tapping it fetches the offers again. */
        fun showErrorCard(message: String, retry: Boolean)

        fun updateVIPSpendAndStatus(userDB: UserDB)

        fun showSignInView()

        /**
         * A null bitmap hides the barcode image.
         */
        fun setBarcodeBitmap(bitmap: Bitmap?)
    }

    interface Presenter : BaseContract.Presenter {
        fun fetchOffers()

        fun loadSavedUserProfileInfo()

        /**
         * Called from onPause, paired with setBarcode, which VIPSummaryFragment calls from
         * onResume.
         */
        fun recycleBitmap()

        fun setBarcode()
    }
}
