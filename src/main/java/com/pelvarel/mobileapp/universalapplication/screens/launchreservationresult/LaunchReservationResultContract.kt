/*
 * Defines the reservation result screen's view and presenter. The presenter loads the release with
 * its reservation, confirms or declines it, resolves the name to display and draws the pick-up
 * code. It answers through the view's setters, its loading and progress toggles, and its error
 * card.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult

import android.graphics.Bitmap
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.models.LaunchReservationResultModel
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS

interface LaunchReservationResultContract {
    interface View : BaseContract.View {
        fun setReleaseAndReservationResult(launchReservationResultModel: LaunchReservationResultModel)

        fun setResultConfirmReservationById(eventReservationInfoWS: EventReservationInfoWS)

        fun setUserFullName(userFullName: String)

        fun setBarCodeBitmap(bitmap: Bitmap?)

        fun shouldLoadingShimmerShown(b: Boolean)

        /**
         * Toggles the progress dialog around confirm and decline; the presenter always passes null
         * text.
         */
        fun shouldProgressDialogShown(show: Boolean, text: String?)

        /**
         * The presenter always passes visible as true, with either the service's message or a
         * generic one.
         */
        fun showErrorCard(errorMessage: String, visible: Boolean)

        fun declineReservationSucceed()
    }

    interface Presenter : BaseContract.Presenter {
        /** The screen keeps nothing to observe; everything it shows is fetched on demand. */
        fun subscribe() = Unit

        fun getReleaseAndReservationInfo(productId: String)

        fun confirmReservationById(reservationId: String)

        fun declineReservationById(reservationId: String)

        /**
         * Null or blank name parts on the reservation fall back to the stored user's.
         */
        fun getUserFullName(eventReservationInfo: EventReservationInfoWS?)

        fun getBarCode(scanData: String)
    }
}
