/*
 * Explains why pay-later payment methods are unavailable for the current total. newInstance hands
 * the intent's extras over as arguments. onViewCreated reads the total, a PayPal flag and a
 * SKU/fulfillment exclusion flag from them, then looks up the klarna_account and clearpay methods
 * in the default Realm. For each method found, it shows either the fulfillment message or a
 * message naming the rounded min or max threshold that the total falls outside. A method that is
 * not found has its group hidden.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentexclusion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants

import kotlin.math.roundToInt

import io.realm.Realm

import kotlinx.android.synthetic.main.fragment_payment_exclusion.*

class PaymentExclusionFragment : BaseFragment() {

    // These defaults hold only until onViewCreated overwrites them from the arguments.
    private var totalWithTax: Float = 0.0f
    private var acceptPayPal: Boolean = true
    private var excludedSKUOrFulfillment: Boolean = false
    companion object {
        fun newInstance(intent: Intent): PaymentExclusionFragment {
            val paymentExclusionFragment = PaymentExclusionFragment()
            // If the intent carries no extras, arguments is null and the elvis defaults in
            // onViewCreated apply.
            paymentExclusionFragment.arguments = intent.extras

            return paymentExclusionFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.fragment_payment_exclusion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        totalWithTax = arguments?.getFloat("TOTAL_WITH_TAX") ?: 0.0f
        // When arguments exist but a key is missing, Bundle returns its own default (0.0f or
        // false), not the elvis value. A missing ACCEPT_PAYPAL therefore reads as false.
        acceptPayPal = arguments?.getBoolean("ACCEPT_PAYPAL") ?: true
        excludedSKUOrFulfillment = arguments?.getBoolean("EXCLUDE_BASED_ON_SKU_FULFILLMENT") ?: false

        // The PayPal group is shown only when PayPal is not accepted.
        if (!acceptPayPal) {
            group_paypal.visibility = View.VISIBLE
        } else {
            group_paypal.visibility = View.GONE
        }

        // The lookups run only if getValidatedActivity returns non-null.
        getValidatedActivity()?.let {
            // Check whether min/max for each payment
            val klarnaPayment = PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(),
                    "klarna_account")
            val clearpayPayment = PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(),
                    "clearpay")
            klarnaPayment?.let {
                if (excludedSKUOrFulfillment) {
                    tv_klarna_exclusion.text = getString(R.string.cart_payment_exclusion_klarna_fulfillment)
                } else {
                    when {
                        // Example: minAmount 35.0 and totalWithTax 20.5 give the min message with
                        // "35". A total between min and max, inclusive, matches neither branch and
                        // leaves the text unchanged.
                        totalWithTax < it.minAmount ->
                            tv_klarna_exclusion.text = getString(R.string.cart_payment_exclusion_klarna_min).formatWithMap(
                                    mapOf(StringResourceTokenConstants.KLARNA_THRESHOLD_AMOUNT to it.minAmount.roundToInt().toString()))
                        // roundToInt rounds the threshold for display, so a maxAmount of 999.6
                        // shows as "1000".
                        totalWithTax > it.maxAmount ->
                            tv_klarna_exclusion.text = getString(R.string.cart_payment_exclusion_klarna_max).formatWithMap(
                                    mapOf(StringResourceTokenConstants.KLARNA_THRESHOLD_AMOUNT to it.maxAmount.roundToInt().toString()))
                    }
                }
            } ?: run {
                // If no klarna_account method is found, the Klarna group is hidden. Otherwise its
                // visibility is left as the layout sets it.
                group_klarna.visibility = View.GONE
            }
            clearpayPayment?.let {
                // Unlike Klarna, the Clearpay group is made visible explicitly whenever the method
                // exists.
                group_clearpay.visibility = View.VISIBLE
                if (excludedSKUOrFulfillment) {
                    tv_clearpay_exclusion.text = getString(R.string.cart_payment_exclusion_clearpay_fulfillment)
                } else {
                    when {
                        // The same threshold rules apply as for Klarna, and the placeholder key is
                        // KLARNA_THRESHOLD_AMOUNT here too.
                        totalWithTax < it.minAmount ->
                            tv_clearpay_exclusion.text = getString(R.string.cart_payment_exclusion_clearpay_min).formatWithMap(
                                    mapOf(StringResourceTokenConstants.KLARNA_THRESHOLD_AMOUNT to it.minAmount.roundToInt().toString()))
                        totalWithTax > it.maxAmount ->
                            tv_clearpay_exclusion.text = getString(R.string.cart_payment_exclusion_clearpay_max).formatWithMap(
                                    mapOf(StringResourceTokenConstants.KLARNA_THRESHOLD_AMOUNT to it.maxAmount.roundToInt().toString()))
                    }
                }
            } ?: run {
                group_clearpay.visibility = View.GONE
            }
        }
    }
}
