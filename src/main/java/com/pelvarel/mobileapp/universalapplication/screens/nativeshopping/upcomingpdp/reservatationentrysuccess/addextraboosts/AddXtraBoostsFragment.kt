/*
 * Lets a user spend loyalty points on a chosen number of Xtra Boosts for one event reservation and
 * then asks the presenter to redeem them. The reservation id and per-boost point cost come from
 * the arguments bundle, and the presenter's callbacks fill in the user's points and an updated
 * cost. Each time loyalty info arrives, the labels, stepper buttons, redeem button and terms link
 * are rebuilt. The stepper keeps its count as text in tvXtraBoostValue, and every point
 * calculation reads it back from there. Redeeming runs three local checks, shows a confirmation
 * dialog and then reports to the activity through a result code.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.utils.currentXPointsFormat
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAddXtraBoostsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

class AddXtraBoostsFragment : BaseFragment(), AddXtraBoostsContract.View {
    /**
     * Filled only by setPresenter; onCreate builds an AddXtraBoostsPresenter with this view but
     * does not store it itself.
     */
    lateinit var presenter: AddXtraBoostsPresenter
    /**
     * Created in onResume and unbound in onPause, so terms links open only while the fragment is
     * resumed.
     */
    private lateinit var customTabsManager: CustomTabsManager

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentAddXtraBoostsBinding? = null
    private val binding get() = _binding!!
    private var eventReservationInfoWS: EventReservationInfoWS? = null
    private var loyaltyInfoDB: LoyaltyInfoDB? = null
    private var spannableStringBuilder: SpannableStringBuilder? = null

    /**
     * Points needed per boost; it stays 0 until the arguments or a reservation update supply a
     * cost, and 0 disables the stepper.
     */
    private var headStartXPointCost: Int = 0
    /**
     * Stays empty when the arguments carry no reservation id, and that value is still passed to
     * the presenter.
     */
    private var reservationId: String = ""

    private fun getTermsClickableSpan(
        title: String,
        clickableStringURL: String
    ): ClickableSpan {
        // Opens the given URL in a custom tab and draws the linked words bold in the accent color
        // without an underline.
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Clears input events already queued for the text view before the link is opened.
                widget.cancelPendingInputEvents()
                customTabsManager.showUrl(context, clickableStringURL, title)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Leaves the paint unchanged when the fragment is detached, because the color
                // lookup needs the activity.
                if (isAttached()) {
                    textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                    activity?.let { ContextCompat.getColor(it, R.color.borderless_button_accent) }
                        ?.let { textPaint.color = it }
                    textPaint.isUnderlineText = false
                }
            }
        }
    }

    companion object {
        /**
         * The bundle is expected to hold the reservation as a parcelable under
         * "event_reservation_info".
         */
        fun newInstance(bundle: Bundle?): AddXtraBoostsFragment {
            val fragment = AddXtraBoostsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun hideProgressDialog() {
        if (isAttached()) {
            dismissProgressDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application?.let {
            AddXtraBoostsPresenter(it, this)
        }
        // The cost read here is a starting value; setReservationInfoInPDPModel overwrites it when
        // the presenter returns the reservation.
        eventReservationInfoWS = arguments?.getParcelable("event_reservation_info")
        eventReservationInfoWS?.let { eventReservationInfoWS ->
            eventReservationInfoWS.reservationId?.let { reservationIdLet ->
                reservationId = reservationIdLet
            }
        }

        eventReservationInfoWS?.let { eventReservationInfoWS ->
            eventReservationInfoWS.event?.headStartXPointCost?.let { headStartXPointCost ->
                this.headStartXPointCost = headStartXPointCost.toInt()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddXtraBoostsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        customTabsManager.unbindService(context)
    }

    override fun onResume() {
        super.onResume()
        customTabsManager = CustomTabsManager().apply { this.setupCustomTab(context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both requests run on every view creation, so a recreated view loads fresh data; the
        // stepper starts at 0.
        presenter.loadLoyaltyInfo()
        presenter.getReservationById(reservationId  = reservationId)

        binding.tvXtraBoostValue.setText("0")
    }

    override fun redeemXtraBoostsFailed(error: WebServiceError) {
        val errorMessage: String?
        if (error.containsCode(41020) && error.displayMessage().isNotNullOrBlank()) {
            errorMessage = error.displayMessage()
        } else {
            errorMessage = getString(R.string.generic_service_fail)
        }
        errorMessage?.let {
            showErrorDialog(it)
        }
    }

    override fun redeemXtraBoostsSuccess() {
        validatedActivity?.let {
            // Result code 4 tells the calling activity that the redemption succeeded before this
            // screen closes.
            it.setResult(4)
            it.onBackPressed()
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as AddXtraBoostsPresenter
    }

    /**
     * The cost is updated before the loyalty reload so that the next updateViewUserLoyaltyInfo
     * call rebuilds the texts with the new cost.
     */
    override fun setReservationInfoInPDPModel(eventReservationInfoWS: EventReservationInfoWS) {
        eventReservationInfoWS.event?.headStartXPointCost?.let { headStartXPointCost ->
            this.headStartXPointCost = headStartXPointCost.toInt()
        }

        presenter.loadLoyaltyInfo()
    }

    override fun showProgressDialog() {
        if (isAttached()) {
            showProgressDialogWithMessage(getString(R.string.redeem_headstart_message))
        }
    }

    override fun updateViewUserLoyaltyInfo(loyaltyInfoDB: LoyaltyInfoDB) {
        this.loyaltyInfoDB = loyaltyInfoDB
        updateForEventReservationInfo()
    }
    /**
     * Blank text counts as 0 boosts; otherwise the stepper text is parsed as a Long.
     */
    private fun getInputXtraBoost(): Long = if (binding.tvXtraBoostValue.text.toString().isNotNullOrBlank()) binding.tvXtraBoostValue.text.toString().toLong() else 0L
    private fun getMaxNumberOfStepper(): Int {
        val userPoints = loyaltyInfoDB?.points?.toInt().checkForNull()
        // Returns 0 when the user cannot afford one boost, otherwise the number of affordable
        // boosts.
        return if (userPoints < headStartXPointCost) 0 else getBoostFromPoints()
    }
    private fun getBoostFromPoints(): Int {
        val userPoints = loyaltyInfoDB?.points?.toInt().checkForNull()
        // Integer division; a zero cost returns 0 instead of dividing by zero. Example: 2500
        // points at 1000 per boost gives 2.
        return if (headStartXPointCost == 0) 0 else userPoints / headStartXPointCost
    }

    /**
     * Runs again on each loyalty update and replaces all click listeners and texts, so stale
     * values from a previous run are not kept.
     */
    private fun updateForEventReservationInfo() {

        validatedActivity?.let { it ->
            binding.tvXtraBoostsConversion.text = getString(R.string.xtra_boost_add_xtra_description)
                .replace("xboostPoint", currentXPointsFormat(headStartXPointCost, it))
            // Shows the full balance; updatePointLeft replaces it with the balance left after the
            // chosen boosts.
            binding.tvAvailablePointsValue.text = loyaltyInfoDB?.points?.let { points -> currentXPointsFormat(points, it) }

            binding.btnRedeem.setOnClickListener {
                // The checks short-circuit in order, so only the first failing check shows its
                // alert.
                if (isStepperLocalValidationSuccess() &&
                    isStepperValueGreaterThanZero() &&
                    isTermsConditionsChecked()
                ) {
                    showAlert(
                        title = getString(R.string.redeem_headstarts_confirmation_title_xboost),
                        message = getString(R.string.redeem_headstarts_confirmation_message),
                        positiveText = getString(R.string.generic_confirm),
                        positiveClick = { _: DialogInterface, _: Int ->
                            presenter.redeemXtraBoosts(reservationId, getInputXtraBoost())
                        },
                        negativeText = getString(R.string.generic_cancel),
                        negativeClick = { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        },
                        style = R.style.AlertRedeemDialogTheme
                    )
                }
            }

            // Decreases the count by one but never below 0, then updates the remaining points.
            binding.ivMinusXtraBoost.setOnClickListener {
                val current = getInputXtraBoost()
                if (current <= 0L) {
                    binding.tvXtraBoostValue.setText("0")
                } else {
                    binding.tvXtraBoostValue.setText((current - 1L).toString())
                }
                updatePointLeft()
            }

            binding.ivPlusXtraBoost.setOnClickListener {
                val current = getInputXtraBoost()
                // Increases the count only while it is below the affordable maximum. Example: with
                // a maximum of 2 and the value at 2, a tap does nothing.
                if (getInputXtraBoost() < getMaxNumberOfStepper()) {
                    binding.tvXtraBoostValue.setText((current + 1L).toString())
                    updatePointLeft()
                }
            }

            val termsandCondition = getString(R.string.generic_terms_and_conditions)  //Terms and condition CTA text
            val termsMessage = getString(R.string.redeem_headstarts_terms_and_conditions_agreement_message)
            // The agreement message holds the placeholder termsCondition, which is replaced by the
            // terms call-to-action text.
            val termsandConditionMessage = termsMessage.replace("termsCondition", termsandCondition) // Merging two message to display here
            spannableStringBuilder = SpannableStringBuilder(termsandConditionMessage)
            // The span covers the first occurrence of the call-to-action text, from its index to
            // index plus its length.
            spannableStringBuilder!!.setSpan(
                getTermsClickableSpan(termsandCondition, HelpURL.getFLXTermsAndConditions(it)), termsandConditionMessage.indexOf(termsandCondition, ignoreCase = false), termsandConditionMessage.indexOf(termsandCondition, ignoreCase = false) + termsandCondition.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is needed for the clickable span to receive taps.
            binding.tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTermsAndConditions.setText(spannableStringBuilder)
        }
    }

    private fun updatePointLeft() {
        // Example: 2 boosts at 1000 points each from 2500 points leaves 500 shown as available.
        val totalUsedPoints = getInputXtraBoost() * headStartXPointCost
        val userPoints = loyaltyInfoDB?.points?.toInt().checkForNull()
        val remainingAvailablePoints = userPoints -  totalUsedPoints.toInt()
        // If the result is larger than the balance, meaning the used points came out negative, 0
        // is shown instead.
        val fixedRemainingPoints =
            if (remainingAvailablePoints > loyaltyInfoDB?.points?.toInt().checkForNull()) 0 else remainingAvailablePoints
        validatedActivity?.let {
            binding.tvAvailablePointsValue.text = currentXPointsFormat(
                fixedRemainingPoints,
                it
            )
        }
    }


    private fun isStepperLocalValidationSuccess(): Boolean {
        val inputXtraBoosts = getInputXtraBoost()
        // Fails when the count exceeds what the points can buy; the alert quotes the requested
        // count.
        if (inputXtraBoosts > getBoostFromPoints()
        ) {
            showAlert(
                title = null,
                message = getString(R.string.redeem_headstart_error_message_xpoints_not_enough)
                    .replace(
                        "purchaseHeadStart",
                        inputXtraBoosts.toString()
                    ),
                positiveButtonTitle = getString(R.string.generic_ok),
                style = R.style.AlertErrorRedeemDialogTheme
            )
            // After the alert, the stepper is reset to the largest count the user can afford.
            binding.tvXtraBoostValue.setText(getMaxNumberOfStepper().toString())
            return false
        }
        return true
    }

    private fun isStepperValueGreaterThanZero(): Boolean {
        // Blocks a redemption of zero boosts.
        if (getInputXtraBoost() == 0L
        ) {
            showAlert(
                title = null,
                message = getString(R.string.redeem_headstart_error_message_head_start_zero),
                positiveButtonTitle = getString(R.string.generic_ok),
                style = R.style.AlertErrorRedeemDialogTheme
            )
            return false
        }
        return true
    }

    private fun isTermsConditionsChecked(): Boolean {
        // The terms checkbox must be ticked before the confirmation dialog is shown.
        if (!binding.cbTermsCondition.isChecked) {
            showAlert(
                title = null,
                message = getString(R.string.redeem_headstarts_accept_terms_message_alert_xboost),
                positiveButtonTitle = getString(R.string.generic_ok),
                style = R.style.AlertRedeemDialogTheme
            )
            return false
        }
        return true
    }
}
