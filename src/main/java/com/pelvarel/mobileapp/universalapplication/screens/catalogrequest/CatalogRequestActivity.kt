/*
 * Hosts the catalog request screen. onCreate sets a toolbar with a back icon and adds
 * CatalogRequestFragment to fcv_content; unlike the other screens, the fragment is created without
 * the intent's extras. onResume refreshes the countdown timer and logs a Firebase screen_view on
 * each resume.
 */
package com.pelvarel.mobileapp.universalapplication.screens.catalogrequest

import android.os.Bundle

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityCatalogRequestBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class CatalogRequestActivity : BaseActivity() {

    private lateinit var binding: ActivityCatalogRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatalogRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.generic_catalog_request, iconConfig = BackIconConfig())
        // The check stops recreation with a restored fragment in fcv_content from adding another
        // one. addFragment's third argument is left at its default here.
        if (containerIsEmpty(R.id.fcv_content)) {
            addFragment(CatalogRequestFragment.newInstance(), R.id.fcv_content)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        // The arguments are positional, so they must stay in trackPageView's order: event name,
        // data map, then vendor.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view", mapOf(
                "screen_name" to AppAnalytics.getInstance(this)
                    .getTagWithPrefix(
                        "catalog_request"
                    )
            ),
            AppAnalyticsVendor.Firebase
        )
    }
}
