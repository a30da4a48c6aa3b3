/*
 * Runs the add-card screen. On start it either sends a signed-in user to the OTP phone screen
 * first or places AddEditPaymentRevampFragment in the content frame. After a successful OTP result
 * it makes the same choice again using the returned intent. When the fragment calls adyenRedirect,
 * the activity builds a RedirectComponent, starts the action and observes it. The browser comes
 * back through onNewIntent, which hands the return intent to that component. A result that carries
 * MD and PaRes reaches the fragment's callCompleteAddCard, while other activity results go
 * straight back to the caller and close the screen.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditpayment.revamp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectComponentProvider
import com.adyen.checkout.redirect.RedirectConfiguration
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPaymentMethodsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.otp.phonenumber.OtpPhoneNumberActivity
import com.pelvarel.mobileapp.universalapplication.utils.isOTP
import com.pelvarel.mobileapp.universalapplication.utils.isOTPCountry
import com.pelvarel.mobileapp.webservice.models.CompleteAddCardWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.gimbal.sdk.u.o
import timber.log.Timber

class AddEditPaymentRevampActivity : BaseActivity(), AddEditPaymentRevampFragment.AddEditPaymentFragmentListener {

    private lateinit var binding: ActivityPaymentMethodsBinding
    private var redirectComponent: RedirectComponent? = null
    private var addEditPaymentFragment: AddEditPaymentRevampFragment? = null
    /**
     * Read from the CORE_CHECKOUT_FLOW extra in onCreate; while it is true, mustBeAuthenticated
     * reports false.
     */
    private var isCoreCheckoutFlow = false

    override fun mustBeAuthenticated(): Boolean = !isCoreCheckoutFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.payment_methods_add_card, BackIconConfig())
        isCoreCheckoutFlow = intent.getBooleanExtra("CORE_CHECKOUT_FLOW", false).nullSafe()

        manageAddEditPaymentFragment()
    }

    private fun manageAddEditPaymentFragment() {
        // PAYMENT_GOTO_OTP defaults to true, so an intent without it goes to OTP whenever the
        // country or OTP check passes and the user is signed in; all extras of the incoming intent
        // are forwarded.
        if (intent != null && intent.getBooleanExtra("PAYMENT_GOTO_OTP", true).nullSafe() &&
            ((isFleu() && isOTPCountry(this)) || !isFleu() && isOTP(this)) &&
            WebService.isAuthenticated(this)) {
            val otpIntent = Intent(this, OtpPhoneNumberActivity::class.java)
            otpIntent.putExtras(intent)
            // 13 is the request code for the OTP screen
            startActivityForResult(otpIntent, 13)
        } else if (containerIsEmpty(R.id.frame_layout_content)) {
            addEditPaymentFragment = AddEditPaymentRevampFragment.newInstance(intent.extras)
            addFragment(addEditPaymentFragment as AddEditPaymentRevampFragment, R.id.frame_layout_content)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // The intent returned by the OTP screen replaces the original, so its extras decide
            // the next pass; unless it turns PAYMENT_GOTO_OTP off or a condition no longer holds,
            // OTP opens again.
            intent = data
            manageAddEditPaymentFragment()
        } else {
            // Any other request code, or a cancelled OTP, is handed back to the caller with its
            // data and the screen closes.
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.includeAppBar.countDownTimer.refresh()
        AppAnalytics.getInstance(this).trackPageView(
                "screen_view",
                hashMapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("add_payment_method")),
                AppAnalyticsVendor.Firebase)
    }

    // Handles the return from the Adyen redirect
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val returnUrl = "adyenpayment://" + applicationContext.packageName
        if (intent?.data?.toString()?.startsWith(returnUrl) == true) {
            showProgressDialogWithMessage(getString(R.string.payment_methods_saving))
            intent?.let {
                redirectComponent?.handleIntent(it)
            }
            // Dropped after one use, so each redirect needs a fresh adyenRedirect call to build a
            // new component.
            redirectComponent = null
        }
    }

    override fun adyenRedirect(action: RedirectAction, clientKey: String) {
        val redirectConfiguration: RedirectConfiguration
        val baseUrl = WebService.getBaseUrl(this)
        val serverEnvironment = baseUrl?.getServerEnvironment()
        // Only "prod" maps to EUROPE; any other value, or a missing base URL, gives TEST.
        val environment = if (serverEnvironment == "prod") Environment.EUROPE else Environment.TEST
        try {
            redirectConfiguration = o(this, clientKey).apply {
                c = environment
            }.build()
            redirectComponent = RedirectComponentProvider().get(this, application, redirectConfiguration)
        } catch (exception: CheckoutException) {
            Timber.d("adyen checkout exception", exception.message ?: "")
        }
        action.type = action.type.toString().lowercase(LocaleUtils.getLocaleEncode(this))
        redirectComponent?.handleAction(this, action)

        dismissProgressDialog()

        // Observed with this activity as lifecycle owner; each delivered result goes to
        // adyenRedirectResult.
        redirectComponent?.observe(this, Observer<ActionComponentData> {
            adyenRedirectResult(this, it)
        })

    }

    private fun isFleu(): Boolean = true

    companion object {
        const val ARGUMENT_ADD_PAYMENT_ID = "ARGUMENT_ADD_PAYMENT_ID"
        private fun adyenRedirectResult(activity: AddEditPaymentRevampActivity, actionComponentData: ActionComponentData) {
            val mdString = actionComponentData.details?.getString("MD")
            val paResString = actionComponentData.details?.getString("PaRes")
            // Both MD and PaRes must be present, or the result is ignored; nothing is sent if the
            // fragment was never created.
            if (mdString != null && paResString != null) {
                activity.addEditPaymentFragment?.callCompleteAddCard(CompleteAddCardWS(mdString,paResString))
            }
        }
    }
}
