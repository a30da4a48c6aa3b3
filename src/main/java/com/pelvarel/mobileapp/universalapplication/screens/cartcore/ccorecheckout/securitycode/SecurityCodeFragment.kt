/*
 * Asks for the security code of the saved card in the cCorePaymentMethod argument and shows the
 * card's last four digits. Continue checks the entry against SECURITY_CODE. On a match, it writes
 * the code onto the card info and returns the whole payment method under the same key with
 * RESULT_OK. On a mismatch, it only shows the error line.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.securitycode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentSecurityCodeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod

/**
 * Asks for the security code of the saved card the checkout pays with (cCorePaymentMethod) and
 * hands the payment method back with the code on its card.
 */
class SecurityCodeFragment : BaseFragment() {

    private var _binding: FragmentSecurityCodeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSecurityCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val paymentMethod = arguments?.getParcelable<CCorePaymentMethod>("cCorePaymentMethod") ?: CCorePaymentMethod()
        // takeLast(4) of "4111111111111111" gives "1111"; a missing card number gives null.
        binding.tvCardEnding.text = getString(R.string.ccore_security_code_card_ending)
            .formatWithMap(mapOf("lastDigits" to paymentMethod.creditCardPaymentInfo?.cardNumber?.takeLast(4)))
        binding.btnSecurityCodeContinue.setOnClickListener {
            val code = binding.etSecurityCode.text?.toString()?.trim().orEmpty()
            // matches needs the whole string to fit, so "123" and "1234" pass while "12", "12345"
            // and "12a4" fail.
            if (!SECURITY_CODE.matches(code)) {
                binding.tvSecurityCodeError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            binding.tvSecurityCodeError.visibility = View.GONE
            // Without card info the code is dropped, yet the method is still returned.
            paymentMethod.creditCardPaymentInfo?.securityCode = code
            getValidatedActivity()?.run {
                setResult(Activity.RESULT_OK, Intent().putExtra("cCorePaymentMethod", paymentMethod))
                finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Three or four digits and nothing else.
         */
        private val SECURITY_CODE = Regex("\\d{3,4}")

        fun newInstance(extras: Bundle?) = SecurityCodeFragment().apply { arguments = extras }
    }
}
