/*
 * Hosts the my-orders screen without requiring sign-in: it inflates the layout, sets the toolbar
 * title with a back icon and places the order list fragment in the content frame. It resets the
 * title once back navigation empties the fragment back stack, and logs two page views on every
 * resume.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myorders

import android.os.Bundle
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityMyOrdersBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class MyOrdersActivity: BaseActivity() {
    private lateinit var binding: ActivityMyOrdersBinding

    override fun mustBeAuthenticated() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppBar.toolbar(R.string.generic_my_orders, BackIconConfig())

        // Adding only when the frame is empty keeps a second list fragment from being placed over
        // one the frame already holds.
        if (containerIsEmpty(R.id.contentFrame)) addFragment(MyOrdersFragment.newInstance(), R.id.contentFrame)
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
