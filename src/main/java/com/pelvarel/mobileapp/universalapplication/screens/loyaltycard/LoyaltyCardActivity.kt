/*
 * Hosts a single loyalty card fragment, built from the launching intent, inside a frame container,
 * and gives the screen a toolbar with a back arrow, a title and a countdown timer view. The
 * toolbar is set up again on every resume.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltycard

import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityLoyaltyCardBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class LoyaltyCardActivity : BaseActivity() {

    private lateinit var binding: ActivityLoyaltyCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoyaltyCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = this@LoyaltyCardActivity.intent

        // Adding only into an empty container keeps a second copy from stacking on top of the
        // fragment the system restores after recreation.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(LoyaltyCardFragment.newInstance(intent), R.id.frame_layout_content)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's back arrow reports android.R.id.home and is routed to normal back
        // handling, but the item is still passed to the superclass.
        if (menuItem.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        initToolBar()
    }

    private fun initToolBar() {
        binding.layoutAppBar.apply {
            toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_primary_24dp)
            toolbar.toolbar.setTitle(R.string.generic_flx_loyalty_program)
            setupToolbar(toolbar.toolbar, countDownTimer.countDownTimer, true)
        }
    }
}
