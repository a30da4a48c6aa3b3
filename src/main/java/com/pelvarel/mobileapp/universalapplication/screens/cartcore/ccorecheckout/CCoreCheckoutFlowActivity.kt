/*
 * Hosts the checkout flow. On first creation it puts a CCoreCheckoutFlowFragment, built from the
 * launch extras, into the content frame, and each resume refreshes the app-bar countdown and logs
 * two page views. Payment outcomes are not acted on here. They are relayed to the
 * ListenFromActivity set through setActivityListener. Google Pay results under request code 991 go
 * through GooglePayManager and end in handleGooglePaySuccess. A new intent whose URI starts with
 * this package's adyenccorecheckout scheme ends in handleKlarnaSuccess. While no listener is set,
 * both relays do nothing.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCcoreCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData

class CCoreCheckoutFlowActivity : BaseActivity(), GooglePayManager.GooglePayListener {

    private lateinit var binding: ActivityCcoreCheckoutFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCcoreCheckoutFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.checkout_title, CloseIconConfig())

        if (containerIsEmpty(R.id.frame_layout_content)) {
            val fragment = CCoreCheckoutFlowFragment.newInstance(intent.extras)
            addFragment(
                replacedFragment = fragment,
                containerViewId = R.id.frame_layout_content
            )
        }
    }

    override fun onResume() {
        super.onResume()
        binding.includeAppBar.countDownTimer.let { refresh(it) }
        // Each resume logs two page views: one by name only, and a screen_view with a prefixed tag
        // sent to Firebase.
        AppAnalytics.getInstance(this).trackPageView("flow_checkout")
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("flow_checkout")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this)
    }

    /* ACTIVITY LIFE CYCLE */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This handling matches the cart's. Under request code 991, RESULT_OK hands PaymentData to
        // GooglePayManager with this activity as the listener, RESULT_ERROR shows the status code,
        // and other results are dropped.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            991 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        PaymentData.getFromIntent(it)?.let { paymentData ->
                            showProgressDialogWithMessage(msg = R.string.generic_updating_cart)
                            GooglePayManager.handlePaymentSuccess(this, paymentData, this)
                        }
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    data?.let {
                        val status = AutoResolveHelper.getStatusFromIntent(it)
                        status?.let {
                            showErrorDialog(it.statusCode.toString())
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(it: Intent?) {
        super.onNewIntent(it)
        intent = it
        val uri: Uri? = intent?.data

        val scheme: String =
            "adyenccorecheckout://" + applicationContext.packageName

        // Only a matching URI shows the progress dialog and calls handleKlarnaSuccess. The new
        // intent is stored in every case.
        if (uri != null && "$uri".startsWith(scheme)) {
            showProgressDialogWithMessage(msg = getString(R.string.checkout_review_checking_out))
            activityListener?.handleKlarnaSuccess(intent!!)
        }
    }

    override fun onGooglePaySetupSuccess(googlePayPayment: GooglePayPayment) {
        dismissProgressDialog()
        // This runs after handlePaymentSuccess. The dialog opened in onActivityResult is closed
        // before the payment is passed on.
        activityListener?.handleGooglePaySuccess(googlePayPayment)
    }

    override fun onGooglePaySetupError(error: String) {
        dismissProgressDialog()
        error?.let { showErrorDialog(it) }
    }

    /* PUBLIC */
    fun setActivityListener(activityListener: ListenFromActivity) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.activityListener = activityListener
    }

    /* PRIVATE */
    private var activityListener: ListenFromActivity? = null

    /**
     * Whoever registers through setActivityListener implements this interface to receive the
     * Google Pay and redirect outcomes this activity relays.
     */
    interface ListenFromActivity {
        fun handleGooglePaySuccess(paymentInformation: GooglePayPayment)
        fun handleKlarnaSuccess(intent: Intent)
    }
}
