/*
 * Sets up a screen whose app bar carries the personal info title and a back icon, and puts the
 * personal info fragment in its content frame.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp

import android.os.Bundle
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPersonalInfoBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** Hosts the personal info list of the account tab. */
class PersonalInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityPersonalInfoBinding

    override fun mustBeAuthenticated() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.my_account_revamp_personal_info, BackIconConfig())
        // The check keeps a fragment restored after recreation, such as a rotation, from being
        // added a second time.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(PersonalInfoFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the app bar's countdown timer is refreshed each time the screen
        // comes back to the front.
        refresh(binding.includeAppBar.countDownTimer)
    }
}
