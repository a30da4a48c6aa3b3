/*
 * Builds a radio button for each iDEAL issuer, taken from the locally stored "ideal" payment
 * method, and returns the chosen issuer's id. The submit button stays disabled until a bank is
 * checked. Submitting sets RESULT_OK with the id under IDEAL_SELECTED_BANK and finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.idealpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodTransactions
import io.realm.Realm

/**
 * The bank to pay with iDEAL: the issuers of the shop's "ideal" payment method. The bank's id is
 * the screen's result under IDEAL_SELECTED_BANK; the checkout then pays through Adyen's redirect.
 */
class IdealPayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ideal_pay_bank_selection)
        toolbar(AppBarBinding.bind(findViewById(R.id.include_app_bar)), R.string.checkout_payment_method_ideal_pay, CloseIconConfig())
        val banks = findViewById<RadioGroup>(R.id.rg_ideal_banks)
        // Looks up the "ideal" method, then its detail keyed "issuer", then that detail's items. A
        // miss at any step gives an empty list, so no bank is shown.
        PaymentMethodTransactions.getPaymentMethod(Realm.getDefaultInstance(), "ideal")?.details
            ?.firstOrNull { it.key == "issuer" }?.items.orEmpty()
            .forEach { issuer ->
                banks.addView(RadioButton(this).apply {
                    // Each button needs its own id, because RadioGroup tracks the checked button
                    // by id.
                    id = android.view.View.generateViewId()
                    text = issuer.name
                    // The issuer id is kept in the tag, so the text can show the name while the
                    // result carries the id.
                    tag = issuer.id
                })
            }
        val submit = findViewById<Button>(R.id.btn_ideal_pay_submit)
        submit.isEnabled = false
        // The listener fires on any check change, which only happens once a bank is picked.
        banks.setOnCheckedChangeListener { _, _ -> submit.isEnabled = true }
        submit.setOnClickListener {
            // If nothing is checked, or the tag is not a String, the click does nothing and no
            // result is set.
            val bank = findViewById<RadioButton>(banks.checkedRadioButtonId)?.tag as? String ?: return@setOnClickListener
            setResult(Activity.RESULT_OK, Intent().putExtra(IDEAL_SELECTED_BANK, bank))
            finish()
        }
    }

    companion object {
        /** The checkout reads the bank under this key (CCoreCheckoutFlowFragment.IDEAL_SELECTED_BANK). */
        const val IDEAL_SELECTED_BANK = "IDEAL_SELECTED_BANK"
    }
}
