/*
 * Sets the merge layout without a toolbar and, on first creation, puts the merge fragment built
 * from the launching intent into the content frame.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityLoyaltyMergeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** Hosts the VIP-to-FLX merge: the offer, then the complete-account form, then the success screen. */
class LoyaltyMergeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoyaltyMergeBinding.inflate(layoutInflater).root)
        // Skipped when the frame already holds the restored fragment after recreation.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(LoyaltyMergeFragment.newInstance(intent), R.id.frame_layout_content)
        }
    }
}
