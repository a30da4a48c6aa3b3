/*
 * Hosts the third onboarding page fragment under a close toolbar. It records the onboarding as
 * shown in preferences when the toolbar's home item is selected, before the base class handles
 * that item.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.onboardingonlinereservation

import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAppReservationEntryBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.onboardingonlinereservation.viewpager.OnboardingOnlineResPageThreeFragment

/**
 * Shown over the entry form until the user closes it once: how online reservations work. Closing it
 * records the onboarding as shown.
 */
class OnboardingOnlineResActivity : BaseActivity() {
    private lateinit var binding: ActivityAppReservationEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppReservationEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.appbar, R.string.onboarding_online_res_title, CloseIconConfig())
        // Only an empty container gets the fragment, so a recreated activity keeps the restored
        // one instead of adding a second.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(OnboardingOnlineResPageThreeFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item sets the flag here; other menu items go straight to the base
        // handling.
        if (item.itemId == android.R.id.home) {
            PrefManager(this).setOnlineResOnboardingShown(true)
        }
        return super.onOptionsItemSelected(item)
    }
}
