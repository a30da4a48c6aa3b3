/*
 * Lists the user's saved cards in a bottom sheet and reports the choice to an
 * AddressPaymentBottomSheetCallback. The companion's show closes any sheet already shown under the
 * same tag, then puts the cards, the marked card, the flow flags, the payment types and the
 * billing address into the arguments. It keeps the callback in a field. Each card becomes a row; a
 * tap passes that card, with the types and address, to the callback. The add button starts the
 * card form for a result, which goes to the callback's onNewPayment. The arguments survive
 * recreation but the callback field does not, so onCreate finds it again.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.AddEditPaymentActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

/**
 * Lists the user's saved cards; the one tapped goes to the callback with the payment types and
 * billing address the sheet was shown with, and "add card" opens the card form.
 */
class SelectPaymentMethodBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Each getter reads the arguments again on every use, and requireArguments throws when there
     * are none; show always sets them, and a missing card list reads as empty.
     */
    private val payments: List<PaymentWS> get() = requireArguments().getParcelableArrayList<PaymentWS>(PAYMENTS).orEmpty()
    private val selectedPayment: PaymentWS? get() = requireArguments().getParcelable(SELECTED_PAYMENT)
    private val isPayment get() = requireArguments().getBoolean(IS_PAYMENT)
    private val isReservation get() = requireArguments().getBoolean(IS_RESERVATION)
    private val eligiblePaymentTypes: List<String>? get() = requireArguments().getStringArrayList(ELIGIBLE_PAYMENT_TYPES)
    private val billingAddress: CCoreCartAddressWS? get() = requireArguments().getParcelable(BILLING_ADDRESS)
    /**
     * Set only by show, and not kept in the arguments, so after recreation it starts as null.
     */
    private var paymentCallback: AddressPaymentBottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cards are kept in the arguments; after recreation the callback is the screen that
        // takes the picked card. Without one the sheet closes.
        paymentCallback = paymentCallback
            ?: parentFragmentManager.fragments.firstNotNullOfOrNull { it as? AddressPaymentBottomSheetCallback }
        // With nothing to report a choice to, the sheet is closed at once; the state-loss variant
        // does not throw if state is already saved.
        if (paymentCallback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_select_payment_method, container, false)
        root.findViewById<TextView>(R.id.tv_select_payment_method_title).setText(R.string.checkout_payment_select_payment_method)
        val list = root.findViewById<LinearLayout>(R.id.ll_select_payment_method_list)
        // Rows are added straight into a LinearLayout, so an empty list shows only the title and
        // the add button.
        payments.forEach { payment -> list.addView(row(inflater, list, payment)) }
        root.findViewById<Button>(R.id.btn_select_payment_method_add).apply {
            setText(R.string.payment_methods_add_card)
            setOnClickListener { addNewPayment() }
        }
        return root
    }

    private fun row(inflater: LayoutInflater, list: ViewGroup, payment: PaymentWS): View {
        val row = inflater.inflate(R.layout.item_select_payment_method, list, false)
        // Only the last four characters are shown: "4111111111111111" gives "1111", a shorter
        // number is shown whole, and a null number shows an empty value.
        row.findViewById<TextView>(R.id.tv_item_select_payment_method_name).text = getString(R.string.generic_payment_card_ending_number)
            .formatWithMap(mapOf("cardLastFourDigits" to payment.cardNumber.orEmpty().takeLast(4)))
        row.findViewById<TextView>(R.id.tv_item_select_payment_method_detail).text = getString(R.string.payment_methods_expires_date)
            .formatWithMap(mapOf("expiryMonth" to payment.expiryMonth, "expiryYear" to payment.expiryYear))
        row.findViewById<TextView>(R.id.tv_item_select_payment_method_label).apply {
            // With a marked card, only the row with the same id counts as selected. With none, the
            // default card does. E.g. marked id "A" and default card "B": A shows "selected" and B
            // shows "default card". With no marked card, B shows "selected" instead.
            val selected = selectedPayment?.let { it.id == payment.id } ?: (payment.defaultPayment == true)
            // Selected is tested first, so a card that is both selected and default shows only the
            // selected text; neither case leaves the label as the layout has it.
            when {
                selected -> {
                    isVisible = true
                    setText(R.string.address_bottom_sheet_address_selected)
                }
                payment.defaultPayment == true -> {
                    isVisible = true
                    setText(R.string.payment_methods_default_card)
                }
            }
        }
        // The sheet does not close itself here; closing after a pick is up to the callback.
        row.setOnClickListener { paymentCallback?.onSelectPayment(payment, eligiblePaymentTypes, billingAddress) }
        return row
    }

    private fun addNewPayment() {
        val intent = Intent(requireContext(), AddEditPaymentActivity::class.java)
        // Each flag goes into the intent only when true, so the form sees no extra at all outside
        // those flows.
        if (isPayment) intent.putExtra("CORE_CHECKOUT_FLOW", true)
        if (isReservation) intent.putExtra("ENTRY_RESERVATION_FLOW", true)
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under request code 5.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_ADD_PAYMENT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are forwarded as they are, a cancelled form included; other
        // request codes only reach super.
        if (requestCode == REQUEST_ADD_PAYMENT) paymentCallback?.onNewPayment(resultCode, data)
    }

    companion object {
        private const val TAG = "SelectPaymentMethodBottomSheetFragment"
        private const val REQUEST_ADD_PAYMENT = 5
        private const val PAYMENTS = "PAYMENTS"
        private const val SELECTED_PAYMENT = "SELECTED_PAYMENT"
        private const val IS_PAYMENT = "IS_PAYMENT"
        private const val IS_RESERVATION = "IS_RESERVATION"
        private const val ELIGIBLE_PAYMENT_TYPES = "ELIGIBLE_PAYMENT_TYPES"
        private const val BILLING_ADDRESS = "BILLING_ADDRESS"

        /**
         * [selectedPayment] is the card in use (with none, the default card is marked); [isPayment]
         * marks the checkout, [isReservation] a launch reservation.
         */
        fun show(
            fragmentManager: FragmentManager,
            payments: List<PaymentWS>?,
            selectedPayment: PaymentWS?,
            isPayment: Boolean = false,
            isReservation: Boolean = false,
            eligiblePaymentTypes: List<String>? = null,
            billingAddress: CCoreCartAddressWS? = null,
            paymentCallback: AddressPaymentBottomSheetCallback
        ) {
            // A sheet already shown under TAG is closed first, so a second call replaces the open
            // sheet instead of stacking another.
            dismiss(fragmentManager)
            SelectPaymentMethodBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // Bundles take an ArrayList, so the list is copied into one; a null list is
                    // stored as empty.
                    putParcelableArrayList(PAYMENTS, ArrayList(payments.orEmpty()))
                    putParcelable(SELECTED_PAYMENT, selectedPayment)
                    putBoolean(IS_PAYMENT, isPayment)
                    putBoolean(IS_RESERVATION, isReservation)
                    // A null list stays null here, so the eligiblePaymentTypes getter gives null,
                    // not an empty list.
                    putStringArrayList(ELIGIBLE_PAYMENT_TYPES, eligiblePaymentTypes?.let { ArrayList(it) })
                    putParcelable(BILLING_ADDRESS, billingAddress)
                }
                this.paymentCallback = paymentCallback
            }.show(fragmentManager, TAG)
        }

        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? SelectPaymentMethodBottomSheetFragment)?.dismissAllowingStateLoss()
        }
    }
}
