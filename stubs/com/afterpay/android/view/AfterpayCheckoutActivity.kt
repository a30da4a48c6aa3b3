// Stand-in for Afterpay/Clearpay's checkout screen (Afterpay Android SDK). The Clearpay portal the
// checkout opens ("AFTERPAY_CHECKOUT_URL") can't be reached from this build, so the screen closes
// at once as a cancelled checkout; the caller's result then leaves the order unpaid.
package com.afterpay.android.view

import android.app.Activity
import android.os.Bundle

class AfterpayCheckoutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
