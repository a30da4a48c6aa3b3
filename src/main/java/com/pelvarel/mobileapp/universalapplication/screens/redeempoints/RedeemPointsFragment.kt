/*
 * Runs a screen where the user spends loyalty points on head starts for one event reservation.
 * onCreate builds the presenter and reads the reservation from the arguments, and onViewCreated
 * asks the presenter for the loyalty balance and the reservation. When the balance arrives,
 * updateViewUserLoyaltyInfo fills the labels, the stepper buttons and the terms link. The
 * head-start count lives only in the etHeadStart text, which every limit check, the points-left
 * label and the final redeem call read back through getInputHeadStart. A confirmed redeem goes to
 * the presenter, which answers through redeemHeadStartSuccess or redeemHeadStartFailed.
 */
package com.pelvarel.mobileapp.universalapplication.screens.redeempoints

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentRedeemPointsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

/**
 * The view half of the redeem contract: it holds the screen state and does the local validation,
 * while the presenter does the loading and the redeem call.
 */
class RedeemPointsFragment : BaseFragment(), RedeemPointsContract.View {

    private lateinit var presenter: RedeemPointsContract.Presenter

    /**
     * Stays null until the presenter delivers the balance through updateViewUserLoyaltyInfo, so
     * point math that runs earlier goes through checkForNull.
     */
    private var loyaltyInfoDB: LoyaltyInfoDB? = null
    private var eventReservationInfoWS: EventReservationInfoWS? = null
    private lateinit var customTabsManager: CustomTabsManager
    private var reservationId = ""
    private var spannableStringBuilder: SpannableStringBuilder? = null

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window hits
     * the !! and throws.
     */
    private var _binding: FragmentRedeemPointsBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * Passes the intent's extras bundle as the fragment arguments, so onCreate can find the
         * reservation under "event_reservation_info".
         */
        fun newInstance(intent: Intent): RedeemPointsFragment {
            val fragment = RedeemPointsFragment()
            fragment.arguments = intent.extras
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter registers itself through setPresenter
        application?.let {
            com.pelvarel.mobileapp.universalapplication.screens.redeempoints.RedeemPointsPresenter(it, this)
        }

        // A plain let rather than ?.let, so the block also runs when the extra is absent; the
        // field then becomes null and reservationId keeps its initial value.
        arguments?.getParcelable<EventReservationInfoWS>("event_reservation_info").let {
            eventReservationInfoWS = it
            it?.reservationId?.let { id ->
                reservationId = id
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRedeemPointsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Dropping the binding before super lets the destroyed view hierarchy be released while the
     * fragment instance itself stays alive.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the manager is created on every resume and unbound on every pause,
        // so the terms link only opens tabs while the screen is resumed.
        customTabsManager.unbindService(context)
    }

    override fun onResume() {
        super.onResume()
        customTabsManager = CustomTabsManager()
        customTabsManager.setupCustomTab(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // presenter must already be set at this point, because the constructor call in onCreate
        // registers it through setPresenter.
        presenter.loadLoyaltyInfo()
        presenter.getReservationById(reservationId)
        // The stepper starts at zero with the cursor after the digit, so typing appends instead of
        // prepending.
        binding.etHeadStart.setText("0")
        binding.etHeadStart.setSelection(binding.etHeadStart.text.toString().length)
    }

    // Fills the {key} placeholder of a copy template with the given value
    private fun String.fillPlaceholder(key: String, value: String?): String =
        replace("{$key}", value.orEmpty())

    /**
     * Integer division rounds down: 1,250 points at a cost of 500 per head start gives 2. A missing
     * or zero cost buys none.
     */
    private fun getAmountHeadStartCanBePurchasedWithXPoints(): Int {
        val headStartXPointCost = eventReservationInfoWS?.event?.headStartXPointCost.checkForNull()
        return if (headStartXPointCost == 0) 0 else loyaltyInfoDB?.points?.toInt().checkForNull() / headStartXPointCost
    }

    /**
     * Blank text counts as zero heads, so an emptied field reads as 0 instead of failing.
     */
    private fun getInputHeadStart(): Long {
        val inputHeadStart = binding.etHeadStart.text.toString()
        return if (inputHeadStart.isNotNullOrBlank()) inputHeadStart.toLong() else 0L
    }

    /**
     * Upper bound of the stepper: the smaller of the reservation's redeemable cap and what the
     * balance affords. With a cap of 5 and 2 affordable it gives 2; with a cap of 1 and 2
     * affordable it gives 1.
     */
    private fun getMaxNumberOfStepper(): Int {
        return if (eventReservationInfoWS?.maxHeadStartsRedeemable.checkForNull() >= getAmountHeadStartCanBePurchasedWithXPoints()) {
            getAmountHeadStartCanBePurchasedWithXPoints()
        } else {
            eventReservationInfoWS?.maxHeadStartsRedeemable.checkForNull()
        }
    }

    /**
     * Builds the link span for the terms text; a tap opens the URL in a custom tab titled with the
     * link text.
     */
    private fun getTermsClickableSpan(title: String, clickableStringURL: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancels the pending press on the TextView so the same tap doesn't also reach the
                // view's own click handling.
                widget.cancelPendingInputEvents()
                customTabsManager.showUrl(context, clickableStringURL, title)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Link styling is applied only when isAttached holds, because the colour lookup
                // needs the activity.
                if (isAttached) {
                    textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                    activity?.run {
                        textPaint.color = ContextCompat.getColor(this, R.color.borderless_button_accent)
                    }
                    textPaint.isUnderlineText = false
                }
            }
        }
    }

    override fun showProgressDialogRedeemHeadStart() {
        showProgressDialogWithMessage(getString(R.string.redeem_headstart_message))
    }

    override fun hideProgressDialog() {
        dismissProgressDialog()
    }

    /**
     * Called by the presenter once the balance is loaded; each call re-renders the labels and
     * handlers with the new balance.
     */
    override fun updateViewUserLoyaltyInfo(loyaltyInfoDB: LoyaltyInfoDB) {
        this.loyaltyInfoDB = loyaltyInfoDB
        updateForEventReservationInfo()
    }

    /**
     * The passed reservation isn't stored, so the screen keeps the one from the arguments; it only
     * reloads the balance, which re-renders the screen through updateViewUserLoyaltyInfo.
     */
    override fun setReservationInfoInPDPModel(eventReservationInfoWS: EventReservationInfoWS) {
        presenter.loadLoyaltyInfo()
    }


    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Unchecked cast: a presenter of any other contract type throws ClassCastException here.
        this.presenter = presenter as RedeemPointsContract.Presenter
    }

    /**
     * Checks affordability before the reservation cap, and either failure resets the field to the
     * stepper maximum. With 1,250 points, a cost of 500 and a cap of 3, an input of 3 fails the
     * first check and becomes 2. With 10 affordable and a cap of 3, an input of 4 fails the second
     * check and becomes 3.
     */
    fun isStepperLocalValidationSuccess(): Boolean {
        binding.run {
            if (getInputHeadStart() > getAmountHeadStartCanBePurchasedWithXPoints()) {
                val errorMessageNotEnoughXPoints = getString(R.string.redeem_headstart_error_message_xpoints_not_enough)
                val errorMessageNotEnoughXPointsDisplayed = errorMessageNotEnoughXPoints.fillPlaceholder("purchaseHeadStart", getInputHeadStart().toString())
                showAlert(
                    null,
                    errorMessageNotEnoughXPointsDisplayed,
                    getString(R.string.generic_ok),
                    R.style.AlertErrorRedeemDialogTheme
                )
                etHeadStart.setText(getMaxNumberOfStepper().toString())
                etHeadStart.setSelection(etHeadStart.text.toString().length)
                return false
            } else if (getInputHeadStart() > eventReservationInfoWS?.maxHeadStartsRedeemable.checkForNull()) {
                val errorMessageGreaterThanMaxHeadStart = getString(R.string.redeem_headstart_error_message_greater_then_max_head_start)
                val errorMessageGreaterThanMaxHeadStartDisplayed = errorMessageGreaterThanMaxHeadStart.fillPlaceholder("maxHeadStart", eventReservationInfoWS?.maxHeadStartsRedeemable.checkForNull().toString())
                showAlert(
                    null,
                    errorMessageGreaterThanMaxHeadStartDisplayed,
                    getString(R.string.generic_ok),
                    R.style.AlertErrorRedeemDialogTheme
                )
                etHeadStart.setText(getMaxNumberOfStepper().toString())
                etHeadStart.setSelection(etHeadStart.text.toString().length)
                return false
            }
            return true
        }
    }

    /**
     * Runs only after the limit checks pass, so an input that was just reset to a nonzero maximum
     * isn't also reported as zero.
     */
    private fun isStepperValueGreaterThanZero(): Boolean {
        if (getInputHeadStart() == 0L) {
            showAlert(
                null,
                getString(R.string.redeem_headstart_error_message_head_start_zero),
                getString(R.string.generic_ok),
                R.style.AlertErrorRedeemDialogTheme
            )
            return false
        }
        return true
    }

    private fun isTermsConditionsChecked(): Boolean {
        binding.run {
            if (!cbTermsCondition.isChecked) {
                showAlert(
                    null,
                    getString(R.string.redeem_headstarts_accept_terms_message_alert),
                    getString(R.string.generic_ok),
                    R.style.AlertErrorRedeemDialogTheme
                )
                return false
            }
        }
        return true
    }

    /**
     * Does nothing without a validated activity. Otherwise it formats the three info labels and
     * replaces the click handlers, so repeated balance updates don't stack listeners.
     */
    private fun updateForEventReservationInfo() {
        validatedActivity?.let { fragmentActivity ->
            binding.run {
                tvRedeemPointsCostPerHeadStart.text =
                    getString(R.string.redeem_headstarts_points_per_headstart_message).fillPlaceholder(
                        "costPerHeadStart",
                        currentXPointsFormat(
                            eventReservationInfoWS?.event?.headStartXPointCost.checkForNull(),
                            fragmentActivity
                        )
                    )
                tvRedeemPointsPointsLeftValue.text =
                    getString(R.string.redeem_headstarts_points_left_value).fillPlaceholder(
                        "xPointsLeft",
                        loyaltyInfoDB?.points?.currentXPointsFormat(fragmentActivity)
                    )
                tvRedeemPointsMaxHeadStart.text =
                    getString(R.string.redeem_headstarts_max_head_start).fillPlaceholder(
                        "maxHeadStart",
                        eventReservationInfoWS?.maxHeadStartsRedeemable.checkForNull().toString()
                    )

                btnRedeem.setOnClickListener {
                    showRedeemConfirmation(it)
                }
                ivMinusHeadStart.setOnClickListener {
                    decrementHeadStart(it)
                }
                ivPlusHeadStart.setOnClickListener {
                    incrementHeadStart(it)
                }

                // The link covers the first place where the terms title appears inside the
                // filled-in agreement sentence, and LinkMovementMethod makes that span react to
                // taps.
                val termsCondition = getString(R.string.generic_terms_and_conditions)
                val termsConditionMessage = getString(
                    R.string.redeem_headstarts_terms_and_conditions_agreement_message
                ).fillPlaceholder("termsCondition", termsCondition)
                spannableStringBuilder = SpannableStringBuilder(termsConditionMessage)
                spannableStringBuilder?.setSpan(
                    getTermsClickableSpan(
                        termsCondition,
                        HelpURL.getFLXTermsAndConditions(fragmentActivity)
                    ),
                    termsConditionMessage.indexOf(termsCondition),
                    termsConditionMessage.indexOf(termsCondition) + termsCondition.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
                tvTermsAndConditions.text = spannableStringBuilder

                // When the keyboard is dismissed with back, a blank field is restored to "0"
                // before the points-left label is recomputed.
                etHeadStart.setOnEditTextImeBackListener {
                    val amountHeadStartSelected =
                        etHeadStart.text.toString().trim()
                    if (!amountHeadStartSelected.isNotNullOrBlank()) {
                        etHeadStart.setText("0")
                        etHeadStart.setSelection(etHeadStart.text.toString().length)
                    }
                    updatePointLeft()
                }
            }
        }
    }

    /**
     * Points left = balance − heads × cost, with the product narrowed to Int. With 1,250 points, 2
     * heads and a cost of 500 it shows 250.
     */
    fun updatePointLeft() {
        var pointLeft =
            loyaltyInfoDB?.points?.toInt().checkForNull() -
                    (getInputHeadStart() * eventReservationInfoWS?.event?.headStartXPointCost.checkForNull()).toInt()

        // A result above the balance can only come from a negative subtracted amount; the label
        // then shows 0.
        if (pointLeft > loyaltyInfoDB?.points?.toInt().checkForNull()) {
            pointLeft = 0
        }
        validatedActivity?.let { fragmentActivity ->
            binding.tvRedeemPointsPointsLeftValue.text =
                currentXPointsFormat(pointLeft, fragmentActivity)
        }
    }

    /**
     * The three checks are nested, so only the first failing one shows its alert. Confirming reads
     * the input again at tap time and sends it with reservationId to the presenter.
     */
    private fun showRedeemConfirmation(view: View) {
        if (isStepperLocalValidationSuccess()) {
            if (isStepperValueGreaterThanZero()) {
                if (isTermsConditionsChecked()) {
                    showAlert(
                        title = getString(R.string.redeem_headstarts_confirmation_title),
                        message = getString(R.string.redeem_headstarts_confirmation_message),
                        positiveText = getString(R.string.generic_confirm),
                        positiveClick = { _: DialogInterface, _: Int ->
                            presenter.redeemHeadStart(reservationId, getInputHeadStart())
                        },
                        negativeText = getString(R.string.generic_cancel),
                        negativeClick = { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                        },
                        style = R.style.AlertRedeemDialogTheme
                    )
                }
            }
        }
    }

    /**
     * Floors the stepper at zero; a value already at or below zero is rewritten as "0".
     */
    private fun decrementHeadStart(view: View) {
        if (getInputHeadStart() <= 0) {
            binding.etHeadStart.setText("0")
        } else {
            binding.etHeadStart.setText((getInputHeadStart().minus(1)).toString())
        }

        binding.etHeadStart.setSelection(binding.etHeadStart.text.toString().length)
        updatePointLeft()
    }

    /**
     * Stops at getMaxNumberOfStepper, so the plus button alone can't pass the cap or the balance,
     * though typed input still can until validation.
     */
    private fun incrementHeadStart(view: View) {
        if (getInputHeadStart() >= getMaxNumberOfStepper()) {
            return
        }

        binding.etHeadStart.setText((getInputHeadStart().plus(1).toString()))
        binding.etHeadStart.setSelection(binding.etHeadStart.text.toString().length)
        updatePointLeft()
    }

    /**
     * Reports RESULT_OK to whoever started the hosting activity and closes it, which ends this
     * screen.
     */
    override fun redeemHeadStartSuccess() {
        validatedActivity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun redeemHeadStartFailed(error: WebServiceError) {
        // The server's own message is shown only for code 41020 when it isn't blank; every other
        // failure gets the generic service error.
        if (error.containsCode(41020) && error.displayMessage().isNotNullOrBlank()) {
            error.displayMessage()?.let { showErrorDialog(it) }
        } else {
            val defaultErrorMessage = getString(R.string.generic_service_fail)
            showErrorDialog(defaultErrorMessage)
        }
    }

}
