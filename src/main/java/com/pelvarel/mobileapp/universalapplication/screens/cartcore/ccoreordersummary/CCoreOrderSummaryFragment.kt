/*
 * Shows the placed order from the CART_CORE_ORDER_SUMMARY_WS argument: its number, confirmation
 * email, item lines, total and shipping address. It also shows how the order was paid, from the
 * separate CART_CORE_PAYMENT_METHOD argument. Each line fills a string template through
 * formatWithMap. The email, payment and address lines are hidden when their data is missing.
 * Without the summary argument the screen stays unfilled. A credit card is shown by its last four
 * digits; any other method uses PaymentTypeUtil's description of the lowercased method name.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccoreordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentCcoreOrderSummaryBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.webservice.models.CCoreCartOrderSummaryWS

/**
 * The order the checkout just placed: its number, where the confirmation went, its items, total,
 * how it was paid (the checkout's payment method) and where it goes.
 */
class CCoreOrderSummaryFragment : BaseFragment() {

    private var _binding: FragmentCcoreOrderSummaryBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCcoreOrderSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the class loader before reading the parcelable. With no arguments or no summary,
        // the method returns before any view is filled.
        val order = arguments?.let {
            it.classLoader = CCoreCartOrderSummaryWS::class.java.classLoader
            @Suppress("DEPRECATION")
            it.getParcelable<CCoreCartOrderSummaryWS>("CART_CORE_ORDER_SUMMARY_WS")
        } ?: return
        binding.tvOrderNumber.text = getString(R.string.ccore_order_summary_order_number)
            .formatWithMap(mapOf("orderNumber" to order.orderNumber))
        // A null or blank email hides the line, although its text is still set below.
        binding.tvConfirmationEmail.visibility = if (order.user?.email.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvConfirmationEmail.text = getString(R.string.ccore_order_summary_confirmation_email)
            .formatWithMap(mapOf("email" to order.user?.email))
        // Each fulfillment grouping gives one line; a null quantity shows as 1.
        order.fulfillmentGroupings.orEmpty().forEach { item ->
            binding.llOrderItems.addView(AppCompatTextView(requireContext()).apply {
                text = getString(R.string.ccore_order_summary_item).formatWithMap(
                    mapOf("quantity" to "${item.quantity ?: 1}", "name" to item.name, "size" to item.size)
                ).trim()
            })
        }
        binding.tvOrderTotal.text = getString(R.string.ccore_order_summary_total)
            .formatWithMap(mapOf("total" to order.orderPricing?.totalPriceWithTax?.formattedValue))
        @Suppress("DEPRECATION")
        val payment = arguments?.getParcelable<CCorePaymentMethod>("CART_CORE_PAYMENT_METHOD")
        // The card is used only when paymentMethod is exactly "CREDITCARD"; any other value, or a
        // null method, takes the description branch.
        val card = payment?.creditCardPaymentInfo?.takeIf { payment.paymentMethod == "CREDITCARD" }
        binding.tvPaymentMethod.text = getString(com.pelvarel.europe.uk.R.string.ccore_order_summary_payment).formatWithMap(mapOf("payment" to (card?.let {
            // The full number is preferred, with cardNumberLastFour as the fallback, and both are
            // cut to their last four characters.
            getString(R.string.generic_payment_card_ending_number).formatWithMap(mapOf("cardLastFourDigits" to (it.cardNumber ?: it.cardNumberLastFour)?.takeLast(4)))
        } ?: PaymentTypeUtil.getPaymentTypeDescription(requireContext(), payment?.paymentMethod?.lowercase()))))
        // With no payment method the line is hidden, whatever text it was given.
        binding.tvPaymentMethod.visibility = if (payment?.paymentMethod == null) View.GONE else View.VISIBLE
        val address = order.shippingAddress
        binding.tvShippingAddress.visibility = if (address == null) View.GONE else View.VISIBLE
        // Blank parts are dropped before joining. For example, first name "A", no last name, line1
        // "1 High St", no line2, city "Leeds" and postcode "LS1" give "A , 1 High St, Leeds, LS1".
        // A name with both parts empty is " ", which is blank and so removed.
        binding.tvShippingAddress.text = getString(com.pelvarel.europe.uk.R.string.ccore_order_summary_shipping_address).formatWithMap(mapOf("address" to
            listOf("${address?.firstName.orEmpty()} ${address?.lastName.orEmpty()}", address?.line1, address?.line2, address?.city, address?.postalCode)
                .filterNot { it.isNullOrBlank() }.joinToString(", ")))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The extras should carry CART_CORE_ORDER_SUMMARY_WS and, for the payment line,
         * CART_CORE_PAYMENT_METHOD.
         */
        fun newInstance(extras: Bundle?) = CCoreOrderSummaryFragment().apply { arguments = extras }
    }
}
