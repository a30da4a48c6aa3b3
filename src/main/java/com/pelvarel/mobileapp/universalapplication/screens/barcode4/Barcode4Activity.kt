package com.pelvarel.mobileapp.universalapplication.screens.barcode4

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.utils.AlertManager
import com.pelvarel.mobileapp.universalapplication.utils.BarcodeUtils
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.widgets.ProgressDialog
import com.google.mlkit.md.BarcodeScanningActivity
import timber.log.Timber

/**
 * Barcode scanner for UPC scan and learn
 * 1. Scan barcode
 * 2. Convert barcode to SKU
 * 3. Check the SKU to determine web or native
 * 4. Open web or native PDP
 *
 * @property barcodePresenter barcode presenter
 * @property progressDialog dialog with progress
 * @property customTabsManager custom tabs manager
 * @property pdpStarted if true PDP was opened
 * @property DIVISION Division
 * @property FOUND_BARCODE_DELAY Delay barcode
 *
 * @constructor create Barcode activity
 */
class Barcode4Activity : BarcodeScanningActivity(), BarcodeContract.View {
    private lateinit var barcodePresenter: BarcodePresenter
    private var progressDialog: ProgressDialog? = null
    private lateinit var customTabsManager: CustomTabsManager
    private var pdpStarted = false

    private val DIVISION = "31"
    private val FOUND_BARCODE_DELAY = 1000L

    /**
     * On create
     *
     * @param savedInstanceState Saved instance bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcodePresenter = BarcodePresenter(this.application, this)
    }

    /**
     * On pause
     */
    override fun onPause() {
        // The manager is recreated in onResume, so each resume binds a new instance and this
        // unbinds the one bound by the most recent resume.
        customTabsManager.unbindService(this)
        super.onPause()
    }

    /**
     * On resume
     */
    override fun onResume() {
        super.onResume()
        // A fresh manager is created on every resume to pair with the unbind in onPause.
        customTabsManager = CustomTabsManager()
        customTabsManager.setupCustomTab(this)
        pdpStarted = false
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("barcode")), AppAnalyticsVendor.Firebase
        )
    }

    /**
     * Process barcode, check if has been scanned
     *
     * @param barcode barcode
     */
    override fun processBarcode(barcode: String?) {
        super.processBarcode(barcode)
        // pdpStarted is set before the delayed lookup runs, so any further barcode frames the
        // scanner reports while the lookup is pending are ignored. It is reset in onResume, so
        // scanning resumes after returning from the PDP, and when a barcode yields no product ID.
        if (!pdpStarted) {
            showProgressDialogWithMessage(resources.getString(R.string.scan_learn_camera_search_message))
            // The one-second delay keeps the search dialog visible before the lookup starts. The
            // posted callback still runs if the activity is paused during that second.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    Timber.d("Call openPDP: %s", barcode)
                    // A null barcode, or one that convertBarcodeToProductId cannot map for
                    // DIVISION, yields no product ID. In that case no lookup is made, the
                    // progress dialog is dismissed and scanning continues.
                    val productID = barcode?.let { BarcodeUtils.convertBarcodeToProductId(barcode, DIVISION) }
                    if (productID != null) {
                        barcodePresenter.checkForSku(productID, false, barcode)
                    } else {
                        dismissProgressDialog()
                        pdpStarted = false
                    }
                },
                FOUND_BARCODE_DELAY
            )
            pdpStarted = true
        }
    }

    /**
     * Show PDP
     *
     * @param sku Product Id
     */
    override fun showPDP(sku: String) {
        val pdpModel = PDPModel.PDPModelBuilder(sku).build()
        PDPUtils.openWebOrNativePDP(
            pdpModel,
            activity = this,
            customTabsManager = customTabsManager,
            isFromDeeplink = false,
            isFromScanner = false
        )
    }

    /**
     * Show PDP error message
     *
     * @param title title
     * @param message message
     */
    override fun showPDPErrorMessage(title: String?, message: String?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        if (title != null) {
            alertDialogBuilder.setTitle(title)
        }
        alertDialogBuilder.setMessage(message)
        // The dialog cannot be dismissed by back or an outside tap; OK is the only way out, and it
        // finishes the activity.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(getString(R.string.generic_ok)) { _, _ ->
            finish()
        }
        // AlertManager holds a single shared dialog reference, cleared on dismiss so a stale
        // reference is not kept.
        alertDialogBuilder.setOnDismissListener { AlertManager.alertDialog = null }
        AlertManager.alertDialog = alertDialogBuilder.create()
        AlertManager.alertDialog?.show()
    }

    /**
     * Show progress dialog with message
     *
     * @param message message
     */
    override fun showProgressDialogWithMessage(message: String?) {
        // The dialog is added only while the activity is alive. commitAllowingStateLoss still
        // allows the add after the state has been saved.
        if(!isDestroyed && !isFinishing){
            progressDialog = ProgressDialog()
            progressDialog?.setMessage(message)
            progressDialog?.setThemeResId(R.style.AlertDialogTheme)
            progressDialog?.isCancelable = false
            progressDialog?.let {
                supportFragmentManager.beginTransaction().add(it, "progressDialog").commitAllowingStateLoss()
            }
        }
    }

    /**
     * Dismiss progress dialog
     */
    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null;
    }
}
