/*
 * Shows the order summary screen: on first creation it reads an OrderSummaryWS parcelable from the
 * launching intent's "order_summary" extra and hosts an OrderSummaryFragment for it, then clears
 * PaymentDetail. Both the back key and the toolbar home button start MainActivity in a fresh task
 * instead of stepping back through earlier screens.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.ordersummary

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.mobileapp.universalapplication.MainActivity
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.PaymentDetail
import com.pelvarel.mobileapp.webservice.models.OrderSummaryWS

class OrderSummaryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_summary_layout)

        // The fragment is only added when containerIsEmpty reports the frame empty; orderSummary
        // is null when the intent or the extra is absent, and is passed on as is.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            val orderSummary = intent?.extras?.getParcelable<OrderSummaryWS>("order_summary")
            addFragment(OrderSummaryFragment.newInstance(orderSummary), R.id.frame_layout_content)
        }
        // Runs on every onCreate, recreation included, not only when the fragment is first added.
        PaymentDetail.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through the same back handling as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK wipes the existing task before MainActivity starts, so this
        // activity leaves the back stack as well; super is not called, so the default finish does
        // not run here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
    }
}
