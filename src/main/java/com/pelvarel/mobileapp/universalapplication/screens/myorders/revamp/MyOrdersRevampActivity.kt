/*
 * Hosts the same my-orders screen and layout as MyOrdersActivity, but can open directly on one
 * order's details when launched with intent extras. Without extras it falls back to the order
 * list. The title reset on an empty back stack and the page-view tracking match MyOrdersActivity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders.revamp

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityMyOrdersBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.myorders.MyOrdersDetailsFragment
import com.pelvarel.mobileapp.universalapplication.screens.myorders.MyOrdersFragment
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS

class MyOrdersRevampActivity: BaseActivity() {

    private lateinit var binding: ActivityMyOrdersBinding

    override fun mustBeAuthenticated() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppBar.toolbar(R.string.generic_my_orders, BackIconConfig())

        // Any non-null extras bundle counts as a details launch. It must carry a parcelable
        // OrderDetailsWS under ARGUMENT_MYORDER, or the !! throws; USER_EMAIL may be absent and
        // then arrives as null. When the frame already has content, neither fragment is added.
        if (containerIsEmpty(R.id.contentFrame)) intent.extras?.let {
            addFragment(MyOrdersDetailsFragment.newInstance(it.getParcelable<OrderDetailsWS>("ARGUMENT_MYORDER")!!,it.getString("USER_EMAIL")), R.id.contentFrame)
        }?:addFragment(MyOrdersFragment.newInstance(), R.id.contentFrame)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0 ) {
            updateToolbar(R.string.generic_my_orders)
        }
    }

    override fun onResume() {
        super.onResume()
        AppAnalytics.getInstance(this).trackPageView("my_orders")
        AppAnalytics.getInstance(this).trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("my_orders")), AppAnalyticsVendor.Firebase)
    }
}
