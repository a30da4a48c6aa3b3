/*
 * Hosts the new checkout flow: onCreate builds the layout and toolbar, then seeds the content
 * frame with the checkout fragment, and back presses unwind fragments before leaving the activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.newcheckoutflow

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityNewCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig

class NewCheckoutFlowActivity : BaseActivity() {

    private lateinit var binding: ActivityNewCheckoutFlowBinding

    override fun onBackPressed() {
        // Counts every attached fragment, not back stack entries; once one fragment is left, the
        // default back handling applies.
        if (supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewCheckoutFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(R.string.checkout_title, CloseIconConfig())

        // Only adds the fragment when the frame holds none, so the checkout fragment is not placed
        // twice.
        if (containerIsEmpty(com.pelvarel.europe.uk.R.id.frame_layout_content)) {
            addFragment(
                NewCheckoutFlowFragment.newInstance(),
                com.pelvarel.europe.uk.R.id.frame_layout_content,
                false
            )
        }
    }
}
