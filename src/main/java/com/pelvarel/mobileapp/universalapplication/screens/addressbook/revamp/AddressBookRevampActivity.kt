/*
 * Shows the revamped address book: onCreate inflates the layout, sets a back-arrow toolbar titled
 * with the revamp string and places an AddressBookRevampFragment in frame_layout_content. onResume
 * logs two page views each time the screen comes to the front.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressbook.revamp

import android.os.Bundle

import androidx.core.os.bundleOf

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAddressBookRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class AddressBookRevampActivity : BaseActivity() {
    private lateinit var binding: ActivityAddressBookRevampBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBookRevampBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.address_book_title_revamp, BackIconConfig())
        // Guarded so the fragment is added on first creation only; after recreation the existing
        // one stays.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(AddressBookRevampFragment(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen logs the address_book view again.
        AppAnalytics.getInstance(this).trackPageView("address_book")
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            bundleOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("address_book")),
            AppAnalyticsVendor.Firebase
        )
    }

    /**
     * Returning true marks this screen as one that must be authenticated; the base class acts on
     * it.
     */
    override fun mustBeAuthenticated(): Boolean = true
}
