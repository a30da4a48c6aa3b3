/*
 * Hosts the store-preferences fragment under an app bar with a title and a back arrow. It adds the
 * fragment only when the container is empty, and refreshes the app bar's countdown timer on every
 * resume.
 */
package com.pelvarel.mobileapp.universalapplication.screens.preferences.revamp

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityPreferencesBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.preferences.PreferencesFragment

/** The account tab's store preferences: the same preferences list, with a back arrow. */
class PreferencesRevampActivity : BaseActivity() {

    private lateinit var binding: ActivityPreferencesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        // The binding is inflated and set as content before the toolbar and fragment calls, which
        // use its views.
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.my_account_store_preferences, BackIconConfig())
        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // this check keeps a second one from being added on top.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(PreferencesFragment.newInstance(), R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only on creation, so the timer is refreshed whenever the
        // screen comes back.
        refresh(binding.includeAppBar.countDownTimer)
    }
}
