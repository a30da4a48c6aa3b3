/*
 * Hosts the loyalty dashboard under a titled toolbar with a back icon, and places the dashboard
 * fragment, built from the launching intent, in the content frame.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityDashboardBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** Hosts the member's loyalty dashboard. */
class DashboardActivity : BaseActivity() {
    /**
     * Declares that this screen needs a signed-in user.
     */
    override fun mustBeAuthenticated() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.my_account_loyalty_dashboard, BackIconConfig())
        // Adds the fragment only when the frame is empty, so recreation keeps the restored one.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(DashboardFragment.newInstance(intent), R.id.frame_layout_content)
        }
    }
}
