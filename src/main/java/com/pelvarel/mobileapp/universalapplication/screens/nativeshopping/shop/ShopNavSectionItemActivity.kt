/*
 * Opens one shop section that arrives as a Parcelable extra. It titles the toolbar with the
 * section's name and hosts the section's item fragment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS

/** A shop section's items, titled with the section's name. */
class ShopNavSectionItemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_nav_section_item)
        // Without the section extra, the activity finishes at once and skips the rest of its
        // setup.
        val section = intent.getParcelableExtra<HomeNavSectionWS>(EXTRA_SECTION) ?: return finish()
        toolbar(AppBarBinding.bind(findViewById(R.id.include_app_bar)), BackIconConfig(), section.name)
        // Adding only into an empty frame avoids putting a second fragment on top of a restored
        // one.
        if (containerIsEmpty(R.id.fl_content)) {
            addFragment(ShopNavSectionItemFragment.newInstance(section), R.id.fl_content)
        }
    }

    companion object {
        /**
         * The key is private, so newIntent is the way to build an intent this activity can read.
         */
        private const val EXTRA_SECTION = "shop_nav_section"

        fun newIntent(context: Context?, section: HomeNavSectionWS): Intent =
            Intent(context, ShopNavSectionItemActivity::class.java).putExtra(EXTRA_SECTION, section)
    }
}
