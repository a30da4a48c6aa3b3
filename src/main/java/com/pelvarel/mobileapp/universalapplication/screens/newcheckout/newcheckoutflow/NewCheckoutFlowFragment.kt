/*
 * Drives a checkout screen that shows the cart's fulfillment groups, an order summary, the promo
 * code state and the payment section, all filled in by callbacks from a presenter. onViewCreated
 * asks the presenter for the default shipping address, and each onResume shows a loading dialog
 * and asks for the cart again. The presenter then calls displayFulfillmentSections,
 * displayPromoCode, setDefaultPayment or displayEligiblePaymentMethods. The fulfillment adapter is
 * built in displayFulfillmentSections and is later updated by setShippingAddress. Address edits
 * open AddEditAddressBookActivity for a result, and onActivityResult either applies the returned
 * address to that adapter or fetches the default address again.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.newcheckoutflow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvarel.mobileapp.cart.CartUtils
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.CreditCardTypeUtil
import com.pelvarel.mobileapp.core.utils.currentCurrencyFormat
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentNewCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.AddEditAddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.newcheckout.promocode.NewApplyPromoCodeFragment
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import kotlin.math.abs

class NewCheckoutFlowFragment : BaseFragment(), NewCheckoutFlowContract.View {

    /**
     * Assigned only through setPresenter, so that must run before onViewCreated, or this lateinit
     * access throws.
     */
    private lateinit var presenter: NewCheckoutFlowContract.Presenter
    /**
     * Null until the first displayFulfillmentSections call, and replaced on every later call.
     */
    private var newCheckoutFlowFulfillmentItemsAdapter: NewCheckoutFlowFulfillmentItemsAdapter? = null

    private var spannableStringBuilder: SpannableStringBuilder? = null

    private var _binding: FragmentNewCheckoutFlowBinding? = null
    /**
     * Valid only once onCreateView has set _binding; reading it earlier throws on the non-null
     * assertion.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewCheckoutFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cart is fetched and the screen redrawn again after
        // returning from the promo screen or the address activity.
        initViews()
        initToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Can finish before the cart arrives; setShippingAddress does nothing until the adapter
        // exists.
        presenter.getDefaultShippingAddress()
        binding.includeCoreApplyPromo.cvApplyPromoCode.setOnClickListener {
            navigateToApplyPromoFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes from goToAddEditAddressBook (2 and 6) are handled the same way here,
        // since requestCode is not checked.
        if (resultCode == Activity.RESULT_OK) {
            val saveToAddressBook = data?.extras?.getBoolean("DISPLAY_CURRENT_OR_SAVED_ADDRESS_FOR_CORE_CHECKOUT")
            // When the returned flag is set, the address in the result extras is shown directly;
            // otherwise the default shipping address is fetched again from the presenter.
            if (nullSafe(saveToAddressBook)) {
                data?.extras?.apply {
                    getParcelable<AddressWS>("ARGUMENT_EDIT_ADDRESS_BOOK")?.let { address ->
                        setShippingAddress(address)
                    }
                }
            } else {
                presenter.getDefaultShippingAddress()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.application?.let {
            // The created instance is not stored here; this fragment's presenter field is filled
            // only when setPresenter is called.
            NewCheckoutFlowPresenter(it, this)
        }
    }

    private fun initToolbar() {
        updateToolbar(R.string.checkout_title)
    }

    private fun initViews() {
        updateCheckoutFlow()
    }

    private fun navigateToApplyPromoFragment() {
        getValidatedActivity()?.let {
            pushFragment(
                fragment = NewApplyPromoCodeFragment.newInstance(),
                containerViewId = com.pelvarel.europe.uk.R.id.frame_layout_content,
                addToBackStack = true,
                animate = true
            )
        }
    }

    private fun updateCheckoutFlow() {
        showProgressDialogWithMessage(getString(R.string.generic_loading_a11y))
        presenter.getCartResponse()
    }

    override fun setDefaultPayment(selectedPayment: PaymentWS) {
        getValidatedActivity()?.let {
            with(binding.clPaymentSection) {
                clgPaymentSelection.visibility = View.GONE
                clgSelectedPayment.visibility = View.VISIBLE
                btnAddOrEditPayment.text = getString(R.string.new_checkout_flow_edit_payment)
                val cardType = selectedPayment.cardType?.code
                context?.let { context ->
                    cardType?.let {
                        // The card icon is set only when both a context and a card type code
                        // exist; otherwise the previous drawable stays.
                        ivSelectedPayment.setImageDrawable(CreditCardTypeUtil.getCardDrawable(context, it))
                    }
                }

                selectedPayment.expiryMonth?.let { expiryMonth ->
                    selectedPayment.expiryYear?.let { expiryYear ->
                        val expirePlain = getContext()?.resources?.getString(R.string.payment_methods_expires_date)
                        val expire = expirePlain?.let { template ->
                            formatWithMap(
                                template,
                                mapOf(
                                    StringResourceTokenConstants.EXPIRED_MONTH to expiryMonth,
                                    StringResourceTokenConstants.EXPIRED_YEAR to expiryYear
                                )
                            )
                        }
                        tvPaymentMethodDescriptionLine2.text = expire
                        // Spaces are put around each slash in the spoken text, so a screen reader
                        // reads the month and year as separate parts.
                        tvPaymentMethodDescriptionLine2.contentDescription = expire?.replace("/", " / ")
                    } ?: null
                } ?: tvPaymentMethodDescription.setVisibility(View.GONE)

                selectedPayment.cardNumber?.let { cardNumber ->
                    tvPaymentMethodDescription.visibility = View.VISIBLE
                    val cardPlainNumber = getContext()?.resources?.getString(R.string.generic_payment_card_ending_number)
                    val card = cardPlainNumber?.let { template ->
                        formatWithMap(
                            template,
                            mapOf(StringResourceTokenConstants.CARD_LAST_FOUR to selectedPayment.cardNumber?.let { it.substring(it.length - 4) })
                        )
                    }
                    tvPaymentMethodDescription.text = card
                    // Removing "*" and then replacing the empty string puts a space around every
                    // character: "****4242" becomes " 4 2 4 2 ", so the digits are read one by
                    // one.
                    tvPaymentMethodDescription.contentDescription = getContext()?.getString(R.string.payment_methods_card_number) + cardNumber.replace("*", "").replace("", " ")
                } ?: tvPaymentMethodDescription.setVisibility(View.GONE)
            }
        }
    }

    override fun setShippingAddress(defaultShippingAddress: AddressWS) {
        newCheckoutFlowFulfillmentItemsAdapter?.let {
            // A full notifyDataSetChanged redraws every fulfillment row with the new address.
            it.setDefaultShippingAddress(defaultShippingAddress)
            it.notifyDataSetChanged()
        }
    }

    override fun displayFulfillmentSections(cartResponse: CCoreCartWS) {
        getValidatedActivity()?.let { activity ->
            binding.rvFulfillmentItems.layoutManager = LinearLayoutManager(context)
            val newCheckoutFlowFulfillmentAdapterListener = object : NewCheckoutFlowFulfillmentItemsAdapter.NewCheckoutFlowFulfillmentAdapterListener {
                override fun onAddEditShippingAddressButtonClicked(
                    addOrEdit: Boolean,
                    address: AddressWS?,
                    hasBossProduct: Boolean
                ) {
                    // Guards against a click arriving after the fragment has detached, when
                    // startActivityForResult could not run.
                    if (isAttached()) {
                        goToAddEditAddressBook(address, addOrEdit, hasBossProduct)
                    }
                }

                override fun onAddEditPickupAddressButtonClicked(
                    addOrEdit: Boolean,
                    address: AddressWS?,
                    hasBossProduct: Boolean
                ) {
                    if (isAttached()) {
                        // Pickup clicks use the same address book flow as shipping clicks; the
                        // flags passed along are the only difference.
                        goToAddEditAddressBook(address, addOrEdit, hasBossProduct)
                    }
                }
            }

            newCheckoutFlowFulfillmentItemsAdapter = NewCheckoutFlowFulfillmentItemsAdapter(activity, cartResponse, newCheckoutFlowFulfillmentAdapterListener)
            binding.rvFulfillmentItems.adapter = newCheckoutFlowFulfillmentItemsAdapter
            binding.includeCoreOrderSummary.run {
                tvProductSubTotalValue.text = cartResponse.subTotal?.formattedValue
                // toInt() truncates, so a delivery cost of 0.5 becomes 0 and counts as zero; a
                // null cost or value compares as not equal to 0.
                val isDeliveryCostZero = cartResponse.deliveryCost?.value?.toInt() == 0
                if (isDeliveryCostZero && isLoyalty(activity)) {
                    // Kept in a field, though it is only read right below. The plain free shipping
                    // label is followed by a bold, blue suffix.
                    spannableStringBuilder = SpannableStringBuilder()
                        .append(getString(R.string.new_checkout_flow_free_shipping))
                        .bold {
                            color(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.flx_blue
                                )
                            ) { append(getString(R.string.new_checkout_flow_free_shipping_with_flx)) }
                        }
                    tvProductShippingHandlingValue.text = spannableStringBuilder
                } else {
                    tvProductShippingHandlingValue.text = cartResponse.deliveryCost?.formattedValue
                }
                tvProductTaxValue.text = cartResponse.totalTax?.formattedValue
                tvProductTotalValue.text = cartResponse.totalPriceWithTax?.formattedValue
                // The count is joined to the label text directly, for example 3 followed by the
                // items label.
                tvProductItems.text = "${cartResponse.totalUnitCount}" + getString(R.string.new_checkout_flow_number_of_items_text)
                val totalAmount = CartUtils.getGiftCardPaymentInfoTotal(cartResponse.gfPaymentInfo)
                // The gift card rows are only ever made visible here, never hidden, so otherwise
                // they keep their layout defaults.
                if (totalAmount > 0 && nullSafe(cartResponse.gfPaymentInfo?.isNotEmpty())) {
                    tvProductGiftCardsValue.visibility = View.VISIBLE
                    tvProductGiftCards.visibility = View.VISIBLE
                    val giftCardTotal = CartUtils.getGiftCardPaymentInfoTotal(cartResponse.gfPaymentInfo)
                    // Always negative or zero, shown as a credit: a gift card total of 25.0 is
                    // displayed as -25.0 in the current currency.
                    val negativePrice = abs(giftCardTotal) * (-1)
                    tvProductGiftCardsValue.text = currentCurrencyFormat(negativePrice, activity)
                }
                // Truncated like the delivery cost, so a discount of 0.99 becomes 0 and leaves the
                // discount rows in their layout state.
                if (cartResponse.totalDiscounts?.value?.toInt() ?: 0 > 0) {
                    tvProductDiscountsValue.visibility = View.VISIBLE
                    tvProductDiscounts.visibility = View.VISIBLE
                    tvProductDiscountsValue.text =
                        cartResponse.totalDiscounts?.formattedValue
                }
            }
        }
    }

    override fun displayPromoCode(cartResponse: CCoreCartWS) {
        if (isAttached()) {
            with(binding.includeCoreApplyPromo) {
                if(nullSafe(cartResponse.appliedCoupons?.isNotEmpty())) {
                    tvPromoCode.visibility = View.VISIBLE
                    tvApplyPromoCode.text = getString(R.string.new_checkout_flow_promo_applied_code)
                    // Only the first applied coupon's code is shown, even when several are
                    // applied.
                    tvPromoCode.text = cartResponse.appliedCoupons?.get(0)?.code
                    tvApplyPromoValue.visibility = View.VISIBLE
                    // Shows the cart's total discount with a minus sign, not a value tied to this
                    // one coupon.
                    tvApplyPromoValue.text = "-" + cartResponse.totalDiscounts?.formattedValue
                } else {
                    // tvPromoCode is not hidden in this branch, so a code shown earlier stays
                    // visible.
                    tvApplyPromoValue.visibility = View.GONE
                    tvApplyPromoCode.text = getString(R.string.new_checkout_flow_apply_promo_code)
                }
            }
        }
    }

    override fun displayEligiblePaymentMethods(paymentMethodType: String) {
        getValidatedActivity()?.let { activity ->
            with(binding.clPaymentSection) {
                clgPaymentSelection.visibility = View.VISIBLE
                clgSelectedPayment.visibility = View.GONE
                btnAddOrEditPayment.text = getString(R.string.new_checkout_flow_add_payment)
                // Each matching type only turns its icon on. Icons from earlier calls stay
                // visible, and an unknown type shows no new icon.
                when (paymentMethodType) {
                    "CREDITCARD" -> {
                        ivCredit.visibility = View.VISIBLE
                    }
                    "klarna_account" -> {
                        ivKlarnaPay.visibility = View.VISIBLE
                    }
                    "PAYPAL" -> {
                        ivPaypal.visibility = View.VISIBLE
                    }
                    "paywithgoogle" -> {
                        ivGooglePay.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun goToAddEditAddressBook(
        address: AddressWS?,
        addOrEdit: Boolean,
        hasBossProduct: Boolean
    ) {
        val intent = Intent(context, AddEditAddressBookActivity::class.java)
        intent.apply {
            putExtra("HAS_BOSS_PRODUCT", hasBossProduct)
            putExtra("CORE_CHECKOUT_FLOW", true)
        }
        // Request code 2 is used for an add and 6 for an edit, chosen from the addOrEdit flag.
        val requestCode = if (addOrEdit) 2 else 6
        // A null address is also passed as the extra, which the activity receives for the add
        // case.
        intent.putExtra("ARGUMENT_EDIT_ADDRESS_BOOK", address)
        startActivityForResult(intent, requestCode)
    }

    override fun showErrorCard(errorMessage: String, unexpected: Boolean) = showErrorDialog(errorMessage)

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // An unchecked cast: a presenter that does not implement NewCheckoutFlowContract.Presenter
        // throws ClassCastException here.
        this.presenter = presenter as NewCheckoutFlowContract.Presenter
    }

    companion object {
        fun newInstance(): NewCheckoutFlowFragment {
            return NewCheckoutFlowFragment()
        }
    }
}
