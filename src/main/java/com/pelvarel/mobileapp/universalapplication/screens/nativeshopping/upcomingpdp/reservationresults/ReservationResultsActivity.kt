/*
 * Reads the product from the intent and shows its name with a title, message and buttons picked by
 * the reservation status code. Status 6 offers confirm or decline. Statuses 9, 13 and 14 lead to
 * the product page, and every other code only closes the screen. Confirming or declining calls the
 * reservation service and redraws the screen from the status that comes back. The new reservation
 * is kept in product, so later taps act on it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservationresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityReservationResultsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.ReservationWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * The outcome of the user's launch reservation for a release (opened from home and the upcoming
 * product page once the draw has a result): what happened and what to do next.
 */
class ReservationResultsActivity : BaseActivity() {
    private lateinit var binding: ActivityReservationResultsBinding
    /**
     * Null when the extra is missing; the status is then null, and the screen shows only the title
     * with a button that closes it.
     */
    private var product: ReleaseCalendarProductWS? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReservationResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.appbar, R.string.reservation_results_title, BackIconConfig())
        // The key must match the one newIntent writes.
        product = intent.getParcelableExtra(EXTRA_PRODUCT)
        binding.tvReservationResultsProduct.text = product?.name
        showResult(product?.reservation?.statusCode)
    }

    override fun mustBeAuthenticated() = true

    /**
     * The store draw's codes are those of the launch reservation result screen (3 lost, 5 waitlisted,
     * 6 awarded, 7 expired, 8 declined, 9 confirmed, 10 purchased, 11 missed); 13..15 are the online
     * draw's (eligible, won, not drawn).
     */
    private fun showResult(statusCode: Int?) {
        when (statusCode) {
            // Awarded: the user confirms or declines the reservation
            6 -> show(R.string.reservation_results_awarded_title, R.string.reservation_results_awarded_message,
                R.string.reservation_results_awarded_confirm, R.string.reservation_results_awarded_decline)
            // Confirmed, or free to buy online: the product page sells it
            9 -> show(R.string.reservation_results_confirmed_title, R.string.reservation_results_confirmed_instructions_message,
                R.string.reservation_results_view_product)
            13 -> show(R.string.reservation_results_online_eligible_title, R.string.reservation_results_online_eligible_desc,
                R.string.reservation_results_view_product)
            14 -> show(R.string.reservation_results_online_won_title, R.string.reservation_results_online_won_desc,
                R.string.reservation_results_view_product)
            else -> {
                // Example: status 5 gives the waitlisted title and subtitle with the upcoming
                // releases button; a null or unknown code gives the screen title alone, with the
                // message hidden.
                val (title, message) = when (statusCode) {
                    3, 15 -> R.string.reservation_results_store_lost_title to R.string.reservation_results_store_lost_desc
                    5 -> R.string.reservation_results_waitlisted_title to R.string.reservation_results_waitlisted_subtitle
                    7 -> R.string.reservation_results_expired_title to R.string.reservation_results_expired_desc
                    8 -> R.string.reservation_results_decline_title to R.string.reservation_results_decline_desc
                    10 -> R.string.reservation_results_purchased_title to R.string.reservation_results_purchased_message
                    11 -> R.string.reservation_results_missed_title to R.string.reservation_results_missed_desc
                    else -> R.string.reservation_results_title to null
                }
                show(title, message, R.string.reservation_results_view_upcoming_releases)
            }
        }
        // Clicks follow the same codes as the text above. The listener is reset on every
        // showResult, so it always matches the status last shown.
        binding.btnReservationResultsPrimary.setOnClickListener {
            when (statusCode) {
                6 -> answerAward(confirm = true)
                9, 13, 14 -> openProductPage()
                else -> finish()
            }
        }
        // The secondary button is shown only for status 6, so declining can only follow an award.
        binding.btnReservationResultsSecondary.setOnClickListener { answerAward(confirm = false) }
    }

    /**
     * A null message hides its text view. A null secondary hides that button and leaves its old
     * label as it was.
     */
    private fun show(@StringRes title: Int, @StringRes message: Int?, @StringRes primary: Int, @StringRes secondary: Int? = null) {
        binding.tvReservationResultsTitle.setText(title)
        binding.tvReservationResultsMessage.text = message?.let { getString(it) }
        binding.tvReservationResultsMessage.visibility = if (message == null) View.GONE else View.VISIBLE
        binding.btnReservationResultsPrimary.setText(primary)
        binding.btnReservationResultsSecondary.visibility = if (secondary == null) View.GONE else View.VISIBLE
        secondary?.let { binding.btnReservationResultsSecondary.setText(it) }
    }

    private fun openProductPage() {
        // The reservation's product id is preferred over the product's own id; with neither, the
        // tap does nothing.
        val sku = product?.reservation?.productId ?: product?.id ?: return
        startActivity(ProductCorePDPActivity.newIntent(this, sku))
    }

    /** Confirms or declines the awarded reservation, then shows its new status. */
    private fun answerAward(confirm: Boolean) {
        // No reservation id means no request and no dialog.
        val reservationId = product?.reservation?.reservationId ?: return
        showProgressDialogWithMessage(null)
        // One callback serves both answers, so confirm and decline end the same way: the dialog
        // closes and the screen is redrawn from the returned status.
        val callback = object : CallFinishedCallback<EventReservationInfoWS> {
            override fun onSuccess(result: EventReservationInfoWS) {
                dismissProgressDialog()
                // Stored before redrawing, so later taps read the new reservation.
                product?.reservation = result
                showResult(result.statusCode)
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // Falls back to the generic message when the error carries none.
                showErrorDialog(error.displayMessage() ?: getString(R.string.generic_error_message))
            }
        }
        if (confirm) {
            ReservationWebService.confirmReservation(this, reservationId, callback)
        } else {
            // Declining answers with no body: the reservation is read again for its new status.
            ReservationWebService.declineReservation(this, reservationId, object : CallFinishedCallback<Unit> {
                override fun onSuccess(result: Unit) = ReservationWebService.getReservation(this@ReservationResultsActivity, reservationId, callback)

                // A failed decline goes through the shared callback, so it closes the dialog and
                // reports the error the same way.
                override fun onFailure(error: WebServiceError) = callback.onFailure(error)
            })
        }
    }

    companion object {
        private const val EXTRA_PRODUCT = "reservation_results_product"

        /**
         * A null product is allowed; the screen then shows the fallback title.
         */
        fun newIntent(context: Context?, product: ReleaseCalendarProductWS?): Intent =
            Intent(context, ReservationResultsActivity::class.java).putExtra(EXTRA_PRODUCT, product)
    }
}
