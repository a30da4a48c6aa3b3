/*
 * Sets the layout and a toolbar titled from the BROWSE_TITLE extra, then hands every intent extra
 * to a new BrowseFragment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse

import android.os.Bundle
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** Hosts the browse grid; the intent's title and sections go to the fragment. */
class BrowseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse)
        toolbar(AppBarBinding.bind(findViewById(R.id.include_app_bar)), BackIconConfig(), intent.getStringExtra(BrowseFragment.BROWSE_TITLE))
        // After recreation the restored fragment is kept rather than a second one being stacked on
        // top of it.
        if (containerIsEmpty(R.id.fl_content)) {
            addFragment(BrowseFragment.newInstance(intent.extras), R.id.fl_content)
        }
    }
}
