/*
 * Hosts the screen for adding a payment method and routes Adyen redirect results back to its
 * fragment. On creation it reads the checkout-flow flag and either sends the user through OTP
 * phone verification or adds AddEditPaymentFragment to the content container. When the fragment
 * asks for an Adyen redirect, adyenRedirect builds a RedirectComponent and starts the action. The
 * browser returns through onNewIntent, where the stored component receives the intent. The
 * component's observed result is then passed to the fragment's callCompleteAddCard. The OTP
 * screen's result re-enters manageAddEditPaymentFragment through onActivityResult.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment

import android.content.Intent
import android.os.Bundle
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectComponentProvider
import com.adyen.checkout.redirect.RedirectConfiguration
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPaymentMethodsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.otp.phonenumber.OtpPhoneNumberActivity
import com.pelvarel.mobileapp.universalapplication.utils.isOTP
import com.pelvarel.mobileapp.universalapplication.utils.isOTPCountry
import com.pelvarel.mobileapp.webservice.models.CompleteAddCardWS
import com.pelvarel.mobileapp.webservice.services.WebService
import timber.log.Timber

class AddEditPaymentActivity : BaseActivity(), AddEditPaymentFragment.AddEditPaymentFragmentListener {

    private lateinit var binding: ActivityPaymentMethodsBinding
    private var addEditPaymentFragment: AddEditPaymentFragment? = null
    private var redirectComponent: RedirectComponent? = null
    /**
     * Set from the CORE_CHECKOUT_FLOW extra in onCreate; when true, mustBeAuthenticated returns
     * false and the screen opens without login.
     */
    private var isCoreCheckoutFlow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        toolbar(binding.includeAppBar, R.string.payment_methods_add, CloseIconConfig())
        isCoreCheckoutFlow = intent.getBooleanExtra("CORE_CHECKOUT_FLOW", false).nullSafe()
        manageAddEditPaymentFragment()
    }

    override fun onResume() {
        super.onResume()
        // The countdown timer is optional, so refresh runs only when the app bar has one.
        binding.includeAppBar.countDownTimer?.let {
            refresh(it)
        }
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("add_payment_method")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val uri = intent?.data
        // This must match the returnUrl that SaveAPaymentCallback puts on the payment, so only
        // Adyen redirect returns are handled here.
        val scheme = "adyenpayment://${applicationContext.packageName}"
        if (uri?.toString()?.startsWith(scheme) == true) {
            showProgressDialogWithMessage(getString(R.string.payment_methods_saving))
            this.redirectComponent?.handleIntent(intent)
            // The component is cleared once it has the intent, so a later intent with the same
            // scheme is not passed to it again.
            this.redirectComponent = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request 13 is the OTP screen started in manageAddEditPaymentFragment; its result
            // replaces the activity intent, so the decision is rerun with the returned extras.
            requestCode == 13 && resultCode == RESULT_OK -> {
                this.intent = data
                manageAddEditPaymentFragment()
            }
            // Credit card camera scan result
            requestCode == 42801 -> {
                addEditPaymentFragment?.onCreditCardCameraResult(data)
            }
            else -> {
                setResult(resultCode, data)
                finish()
            }
        }
    }

    override fun mustBeAuthenticated() = !isCoreCheckoutFlow

    /**
     * Adyen specific actions
     */

    override fun adyenRedirect(action: RedirectAction, clientKey: String){
        // A base URL whose server environment is "prod" uses Environment.EUROPE; any other value,
        // or no URL, uses Environment.TEST.
        val environment = if (WebService.getBaseUrl(this)?.getServerEnvironment() == "prod") Environment.EUROPE else Environment.TEST

        try {
            val redirectConfiguration = RedirectConfiguration.Builder(this, clientKey).apply {
                setEnvironment(environment)
            }.build()

            redirectComponent = RedirectComponentProvider().get(this, application, redirectConfiguration)
        } catch (e: CheckoutException) {
            // On failure, redirectComponent keeps its earlier value, and the safe calls below do
            // nothing when that value is null.
            Timber.d("adyen checkout exception", e.message ?: "")
        }

        // The action type is lowercased with the app locale before it is handed to the component.
        action.type = action.type.toString().lowercase(LocaleUtils.getLocaleEncode(this))
        redirectComponent?.handleAction(this, action)
        dismissProgressDialog()
        redirectComponent?.observe(this, { result ->
            handleAdyenRedirectData(this, result)
        })
    }

    companion object{
        const val ARGUMENT_ADD_PAYMENT_ID = "ARGUMENT_ADD_PAYMENT_ID"

        /**
         * Adyen result data extraction and dispatch
         */
        private fun handleAdyenRedirectData(activity: AddEditPaymentActivity, actionComponentData: ActionComponentData){
            // The fragment is called only when both MD and PaRes are present in the details;
            // otherwise the result is dropped.
            val md = actionComponentData.details?.getString("MD")
            val paRes = actionComponentData.details?.getString("PaRes")

            if(md != null && paRes != null) {
                activity.addEditPaymentFragment?.callCompleteAddCard(CompleteAddCardWS(md,paRes))
            }
        }
    }

    private fun manageAddEditPaymentFragment() {
        // PAYMENT_GOTO_OTP defaults to true, and isFleu always returns true, so OTP is needed when
        // isOTPCountry holds, the extra is not false and the user is authenticated.
        if (intent?.getBooleanExtra("PAYMENT_GOTO_OTP", true).nullSafe() && (isFleu() && isOTPCountry(this)  || !isFleu() && isOTP(this)) && WebService.isAuthenticated(this)) {
            val otpIntent = Intent(this, OtpPhoneNumberActivity::class.java)
            otpIntent.putExtras(this@AddEditPaymentActivity.intent)
            startActivityForResult(otpIntent, 13)
        } else if (containerIsEmpty(R.id.frame_layout_content) && intent != null) {
            addEditPaymentFragment = AddEditPaymentFragment.newInstance(intent.extras)
            addFragment(addEditPaymentFragment!!, R.id.frame_layout_content)
        }
    }

    private fun isFleu() = true
}
