/*
 * Shows the address book: onCreate inflates the layout, sets a back-arrow toolbar and adds an
 * AddressBookFragment to fcv_content. onResume refreshes the app bar countdown timer and records
 * page views on every return to the screen.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressbook

import android.os.Bundle

import androidx.core.os.bundleOf

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAddressBookBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class AddressBookActivity : BaseActivity() {
    private lateinit var binding: ActivityAddressBookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.address_book_title, BackIconConfig())
        // Only an empty container gets a fragment, so a recreated activity keeps the one already
        // placed instead of adding another.
        if (containerIsEmpty(R.id.fcv_content)) {
            addFragment(AddressBookFragment(), R.id.fcv_content)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        AppAnalytics.getInstance(this).trackPageView("address_book")
        // This second event names Firebase as its vendor and sends the prefixed form of the same
        // tag as screen_name.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            bundleOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("address_book")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun mustBeAuthenticated(): Boolean = true
}
