/*
 * Hosts the Xtra Boosts fragment under a back toolbar, for signed-in users only, and hands it the
 * intent's extras unchanged.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAppReservationEntryBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** Opened from an entered release to add Xtra Boosts to its reservation ("event_reservation_info"). */
class AddXtraBoostsActivity : BaseActivity() {
    private lateinit var binding: ActivityAppReservationEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppReservationEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.appbar, R.string.add_xtra_boosts_title, BackIconConfig())
        // Skipped when the container already holds a fragment, so recreation does not add a second
        // one.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(AddXtraBoostsFragment.newInstance(intent.extras), R.id.frame_layout_content)
        }
    }

    override fun mustBeAuthenticated() = true
}
