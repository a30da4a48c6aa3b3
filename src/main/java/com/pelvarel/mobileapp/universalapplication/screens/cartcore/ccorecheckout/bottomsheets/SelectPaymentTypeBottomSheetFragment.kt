/*
 * Builds a bottom sheet with the eligible payment types as buttons, any applied gift card shown
 * above them, and an other-card button below. Every input comes through the arguments Bundle
 * written by show, so the content survives recreation. show sets the callback. After recreation it
 * is looked up again as the parent fragment, or as any fragment in the same manager that
 * implements the interface. If none is found, the sheet closes. Only gift card removal dismisses
 * the sheet itself; the other buttons report to the callback and leave it open.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartMiscellaneousPriceWS
import com.pelvarel.mobileapp.webservice.models.CCoreGiftCardPaymentInfoWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The payment types the cart can be paid with. A card goes on with the card already chosen (or
 * the first saved one); with none, the card screens are asked for one.
 */
class SelectPaymentTypeBottomSheetFragment : BottomSheetDialogFragment() {

    private var callback: PaymentTypeBottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lookup order: a callback already set by show, then the parent fragment, then the first
        // fragment in the parent manager that implements the interface.
        callback = callback
            ?: parentFragment as? PaymentTypeBottomSheetCallback
            ?: parentFragmentManager.fragments.firstNotNullOfOrNull { it as? PaymentTypeBottomSheetCallback }
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetColumn(inflater.context).apply {
            val args = requireArguments()
            val types = args.getStringArrayList(TYPES)
            val selected = args.getString(SELECTED)
            val savedCards = args.getParcelableArrayList<PaymentWS>(SAVED_CARDS)
            // An explicit CARD argument wins, then the first saved card. The result is null when
            // there is neither.
            val card = args.getParcelable(CARD) ?: savedCards?.firstOrNull()
            val billingAddress = args.getParcelable<CCoreCartAddressWS>(BILLING_ADDRESS)
            text(getString(R.string.select_payment_type_title), bold = true)
            // The gift card block appears only when gift card info was passed. It shows the total
            // to deduct, one remove button per gift card payment, and then the balance if one was
            // given.
            args.getParcelable<CCoreGiftCardPaymentInfoWS>(GIFT_CARD)?.let { giftCard ->
                text(giftCard.totalAmountToBeDeducted?.formattedValue)
                giftCard.giftCardPayment.orEmpty().forEach { payment ->
                    button(getString(R.string.select_payment_type_remove_gift_card)) {
                        // A payment without a number reports an empty string, and the sheet closes
                        // after the callback.
                        callback?.onGiftCardRemoved(payment.number.orEmpty())
                        dismiss()
                    }
                }
                args.getParcelable<CCoreCartMiscellaneousPriceWS>(BALANCE)?.formattedValue?.let { text(it) }
            }
            types.orEmpty().forEach { type ->
                val label = PaymentTypeUtil.getPaymentTypeDescription(context, type.lowercase()) ?: type
                // The selected type is marked with a check. Matching is exact, so a case
                // difference between SELECTED and TYPES marks nothing.
                button(if (type == selected) "✓ $label" else label) {
                    // Picking credit card with no card at all asks for one instead of selecting.
                    // For example, with types CREDITCARD and one other, no saved cards and no CARD
                    // argument, a CREDITCARD click goes to onChangeCreditCard with a null card.
                    if (type == CREDIT_CARD && card == null) {
                        callback?.onChangeCreditCard(types?.toMutableList(), savedCards, null, billingAddress)
                    } else {
                        // The card goes along only for the credit card type; any other type passes
                        // null even when a card exists.
                        callback?.onPaymentSelected(types, type, savedCards, card.takeIf { type == CREDIT_CARD }, billingAddress)
                    }
                }
            }
            // Shown only when a card exists and credit card is an eligible type. It passes the
            // current card as the one to change.
            if (card != null && types?.contains(CREDIT_CARD) == true) {
                button(getString(R.string.select_payment_type_other_card)) {
                    callback?.onChangeCreditCard(types.toMutableList(), savedCards, card, billingAddress)
                }
            }
        }

    companion object {
        private const val TAG = "SelectPaymentTypeBottomSheetFragment"
        /**
         * The one payment type string that gets card handling, compared exactly.
         */
        private const val CREDIT_CARD = "CREDITCARD"
        private const val TYPES = "TYPES"
        private const val SELECTED = "SELECTED"
        private const val SAVED_CARDS = "SAVED_CARDS"
        private const val CARD = "CARD"
        private const val BILLING_ADDRESS = "BILLING_ADDRESS"
        private const val GIFT_CARD = "GIFT_CARD"
        private const val BALANCE = "BALANCE"

        fun show(
            fragmentManager: FragmentManager,
            eligiblePaymentTypes: List<String>?,
            selectedPaymentType: String?,
            savedCcList: List<PaymentWS>?,
            creditCardPaymentInfo: PaymentWS?,
            billingAddress: CCoreCartAddressWS?,
            gfPaymentInfo: CCoreGiftCardPaymentInfoWS?,
            totalBalance: CCoreCartMiscellaneousPriceWS?,
            callback: PaymentTypeBottomSheetCallback
        ) {
            // Any sheet already shown under the same tag is closed first, so repeated calls do not
            // leave older sheets behind.
            dismiss(fragmentManager)
            SelectPaymentTypeBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because the Bundle methods take one;
                    // null stays null.
                    putStringArrayList(TYPES, eligiblePaymentTypes?.let { ArrayList(it) })
                    putString(SELECTED, selectedPaymentType)
                    putParcelableArrayList(SAVED_CARDS, savedCcList?.let { ArrayList(it) })
                    putParcelable(CARD, creditCardPaymentInfo)
                    putParcelable(BILLING_ADDRESS, billingAddress)
                    putParcelable(GIFT_CARD, gfPaymentInfo)
                    putParcelable(BALANCE, totalBalance)
                }
                this.callback = callback
            }.show(fragmentManager, TAG)
        }

        /**
         * dismissAllowingStateLoss lets this run even after the host has saved its state. It does
         * nothing when no sheet is found under the tag.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? SelectPaymentTypeBottomSheetFragment)?.dismissAllowingStateLoss()
        }
    }
}
