/*
 * Hosts the cart screen. On first creation it puts a CartCoreFragment, built from the launch
 * extras, into the content frame. Each resume refreshes the app-bar countdown and region data and
 * logs a screen view. A Google Pay result under request code 991 is passed to GooglePayManager
 * with this activity as the listener, and the two callbacks below then either open checkout with a
 * Google Pay payment method or show an error. When checkout ends with RESULT_OK, the cart returns
 * RESULT_OK to its own caller and closes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCartCoreBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.CCoreCheckoutFlowActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.CCorePaymentMethod
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.GooglePayPayment
import com.pelvarel.mobileapp.universalapplication.utils.GooglePayManager
import com.pelvarel.mobileapp.universalapplication.utils.RegionManager
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData

class CartCoreActivity : BaseActivity(), GooglePayManager.GooglePayListener {

    private lateinit var binding: ActivityCartCoreBinding

    /**
     * This is registered as a property initializer so the launcher exists before the activity
     * starts, which the AndroidX result API requires. Only RESULT_OK is handled, so a cancelled
     * checkout leaves the user on the cart.
     */
    private val launcherCheckoutFlowActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    fun hideCountDownTimer() {
        binding.includeAppBar.countDownTimer.let {
            // The timer is set to GONE before refresh is called, so refresh works on the hidden
            // view.
            it.root.visibility = View.GONE
            refresh(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartCoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.ccore_cart_my_cart_title, CloseIconConfig())

        // The fragment is added only when the frame is empty, so an activity re-created from saved
        // state keeps its restored fragment instead of adding a second one.
        if (containerIsEmpty(R.id.fl_content)) {
            val fragment = CartCoreFragment.newInstance(intent.extras)
            addFragment(
                replacedFragment = fragment,
                containerViewId = R.id.fl_content
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Region data is requested on every resume using the default country's isocode, with
        // ifNull applied to it. The callback is empty, so nothing here uses the result.
        RegionManager.retrieveRegionData(this, RegionManagerUtils.defaultCountry.isocode.ifNull(), true) {}
        binding.includeAppBar.countDownTimer.let { refresh(it) }
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("cart")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onStart() {
        super.onStart()
        RiskifiedUtils.init(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Under request code 991, RESULT_OK with PaymentData in the intent hands that data to
            // GooglePayManager. RESULT_ERROR shows the numeric status code. Other result codes and
            // a null intent are ignored.
            991 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        PaymentData.getFromIntent(it)?.let { paymentData ->
                            showProgressDialogWithMessage(msg = R.string.generic_updating_cart)
                            // The progress dialog opened above is closed by whichever setup
                            // callback runs, which is why both callbacks begin with
                            // dismissProgressDialog.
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
        // Later reads of intent now see the newest intent, but the fragment already shown is not
        // rebuilt from it.
        intent = it
    }

    override fun onGooglePaySetupSuccess(googlePayPayment: GooglePayPayment) {
        dismissProgressDialog()
        val cCorePaymentMethod = CCorePaymentMethod().apply {
            paymentMethod = "paywithgoogle"
            this.googlePayPayment = googlePayPayment
        }
        // CCoreCheckoutFlowActivity passes its whole extras bundle to its fragment, so the payment
        // method reaches that fragment under the key "cCorePaymentMethod".
        val intent = Intent(this, CCoreCheckoutFlowActivity::class.java).apply {
            putExtra("cCorePaymentMethod", cCorePaymentMethod)
        }
        // The launch goes through the registered launcher so that a RESULT_OK from checkout also
        // closes this cart.
        launcherCheckoutFlowActivity.launch(intent)
    }

    override fun onGooglePaySetupError(error: String) {
        dismissProgressDialog()
        error?.let { showErrorDialog(it) }
    }
}
