/*
 * Drives the reservation result screen from the web services and the stored user.
 * getReleaseAndReservationInfo fetches the release calendar for one product and keeps the entry
 * that carries a reservation. Confirm and decline each wrap a reservation call in the progress
 * dialog. getUserFullName and getBarCode work locally and answer the view at once. Every network
 * path turns its loading indicator off first, then reports a result or an error.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.toLaunchReservationResultModel
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseListWS
import com.pelvarel.mobileapp.webservice.services.ReleaseWebService
import com.pelvarel.mobileapp.webservice.services.ReservationWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** A launch reservation's draw result: fetched with its release, confirmed or declined, and its pick-up QR code. */
class LaunchReservationResultPresenter(application: Application, view: LaunchReservationResultContract.View) :
    BasePresenter<LaunchReservationResultContract.View>(application), LaunchReservationResultContract.Presenter {

    init {
        setView(view, this)
    }

    override fun getReleaseAndReservationInfo(productId: String) {
        // The shimmer covers the whole fetch and is switched off first in both callbacks.
        view.shouldLoadingShimmerShown(true)
        ReleaseWebService.getReleaseCalendar(applicationContext, object : CallFinishedCallback<ReleaseListWS> {
            override fun onSuccess(result: ReleaseListWS) {
                view.shouldLoadingShimmerShown(false)
                // A product with the matching id but no reservation counts as missing, as does a
                // null product list; both end in the generic error card.
                val release = result.releaseCalendarProducts?.firstOrNull { it.id == productId && it.reservation != null }
                if (release != null) {
                    view.setReleaseAndReservationResult(release.toLaunchReservationResultModel(applicationContext))
                } else {
                    view.showErrorCard(getString(com.pelvarel.europe.uk.R.string.base_error_message), true)
                }
            }

            override fun onFailure(error: WebServiceError) {
                view.shouldLoadingShimmerShown(false)
                // Failures the base presenter counts as unauthenticated get no card here. Any
                // other failure shows the service's message, or the generic one when there is
                // none.
                if (!isUnauthenticatedFailure(error)) {
                    view.showErrorCard(error.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message), true)
                }
            }
        }, productId)
    }

    override fun confirmReservationById(reservationId: String) {
        // Null text shows the dialog without a message.
        view.shouldProgressDialogShown(true, null)
        ReservationWebService.confirmReservation(applicationContext, reservationId, object : CallFinishedCallback<EventReservationInfoWS> {
            override fun onSuccess(result: EventReservationInfoWS) {
                view.shouldProgressDialogShown(false, null)
                view.setResultConfirmReservationById(result)
            }

            override fun onFailure(error: WebServiceError) {
                view.shouldProgressDialogShown(false, null)
                handleWebError(error, false)
            }
        })
    }

    override fun declineReservationById(reservationId: String) {
        view.shouldProgressDialogShown(true, null)
        ReservationWebService.declineReservation(applicationContext, reservationId, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                view.shouldProgressDialogShown(false, null)
                view.declineReservationSucceed()
            }

            override fun onFailure(error: WebServiceError) {
                view.shouldProgressDialogShown(false, null)
                handleWebError(error, false)
            }
        })
    }

    /** The name on the reservation, else the signed-in user's. */
    override fun getUserFullName(eventReservationInfo: EventReservationInfoWS?) {
        val user = UserDB.getDefaultInstance()
        // Each part is resolved on its own. For example, a reservation with a first name but a
        // blank last name gives the reservation's first name and the stored user's last name. With
        // no reservation and no stored user, both parts are null.
        val first = eventReservationInfo?.firstName?.takeIf { it.isNotBlank() } ?: user?.firstName
        val last = eventReservationInfo?.lastName?.takeIf { it.isNotBlank() } ?: user?.lastName
        // Nulls and blanks are dropped before joining, so a first name alone comes out as just
        // that name, with no trailing space.
        val fullName = listOfNotNull(first, last).filter { it.isNotBlank() }.joinToString(" ")
        // When nothing is left, the view is not called and keeps whatever name it already shows.
        if (fullName.isNotEmpty()) view.setUserFullName(fullName)
    }

    /** The pick-up QR code of [scanData]; null when it can't be encoded. */
    override fun getBarCode(scanData: String) {
        val bitmap = try {
            // Requests a QR_SIZE square; the code below reads the matrix's own width and height
            // rather than assuming that size.
            val matrix = MultiFormatWriter().encode(scanData, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
            // Pixels are filled row by row: index i sits at column i % width and row i / width, so
            // with width 512, index 1025 is column 1, row 2. Set modules become black and the
            // others white.
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix[i % matrix.width, i / matrix.width]) Color.BLACK else Color.WHITE
            }
            // The pixel array is read with a stride equal to the width, matching how it was
            // filled.
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            // Encoding failures and illegal arguments, such as empty scanData, leave the bitmap
            // null.
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        // The view gets exactly one call either way, with a null bitmap when encoding failed.
        view.setBarCodeBitmap(bitmap)
    }

    companion object {
        /**
         * The requested width and height of the QR matrix, which become the bitmap's pixel size.
         */
        private const val QR_SIZE = 512
    }
}
