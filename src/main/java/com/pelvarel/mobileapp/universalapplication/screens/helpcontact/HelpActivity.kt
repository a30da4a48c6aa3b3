/*
 * Hosts the help screens in one fragment container and keeps the toolbar title in step with the
 * help item that is open. onCreate sets up the toolbar, registers a back-stack listener and adds
 * the top-level HelpFragment. showSubheadingsPage records the chosen item, pushes a HelpFragment
 * for its id and shows its label as the title. Back and home clear the record before popping, so
 * the listener then restores the default title.
 */
package com.pelvarel.mobileapp.universalapplication.screens.helpcontact

import android.os.Bundle
import android.view.MenuItem
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityHelpBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

class HelpActivity : BaseActivity() {

    private lateinit var binding: ActivityHelpBinding

    /**
     * Item whose sub-page is showing, as (id, label); null means the top-level list, which
     * updateToolbarTitle maps to the default help title.
     */
    private var selectedHelpItem: Pair<Int, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar(binding.includeAppBar, R.string.menu_item_help_contact, BackIconConfig())

        // Runs on every push and pop, so the title follows the back stack whichever path changed
        // it.
        supportFragmentManager.addOnBackStackChangedListener {
            updateToolbarTitle()
        }

        // On recreation the fragment manager restores the fragment already in the container, so
        // this check keeps a second top-level list from being added over it.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(HelpFragment.newInstance(), R.id.frame_layout_content, true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Cleared before popping because the pop fires the back-stack listener, which
                // reads this field to choose the title.
                selectedHelpItem?.let {
                    selectedHelpItem = null
                }

                popFragment()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        refresh(binding.includeAppBar.countDownTimer)
        val analytics = AppAnalytics.getInstance(this)
        analytics.trackPageView(
            "screen_view",
            mapOf("screen_name" to analytics.getTagWithPrefix("contact_customer_service")),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onBackPressed() {
        selectedHelpItem?.let {
            selectedHelpItem = null
        }
        // With no entries left to pop, default back handling takes over.
        if (supportFragmentManager.backStackEntryCount > 0) {
            popFragment()
        } else {
            super.onBackPressed()
        }
    }

    fun showSubheadingsPage(item: Pair<Int, String>) {

        selectedHelpItem = item

        // The item id goes to the new fragment, so the presenter's buildItemList can choose the
        // sub-list for it, such as the data-use rows for DATA_USE.
        addFragment(HelpFragment.newInstance(item.first),
            R.id.frame_layout_content, true)
        binding.includeAppBar.toolbar.toolbar.title = item.second
    }

    private fun updateToolbarTitle() {
        selectedHelpItem?.let {
            supportActionBar?.title = it.second
        } ?: run {
            supportActionBar?.setTitle(R.string.menu_item_help_contact)
        }
    }
}
