/*
 * Shows the loyalty merge offer screen, whose two buttons either open a learn-more page or move on
 * to the complete-account step. The learn-more page opens in an in-app web view for signed-in
 * users and in a custom tab for everyone else. The custom tab manager is rebuilt on each resume
 * and unbound on each pause, and a screen view is tracked on each resume. A presenter is built in
 * onCreate, but the presenter field is only filled when setPresenter is called.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentLoyaltyMergeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.completeaccount.LoyaltyMergeCompleteAccountFragment
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.services.WebService

class LoyaltyMergeFragment : BaseFragment(), LoyaltyMergeContract.View {

    private var _binding: FragmentLoyaltyMergeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var customTabsManager: CustomTabsManager? = null
    private var presenter: LoyaltyMergeContract.Presenter? = null

    companion object {
        fun newInstance(intent: Intent): LoyaltyMergeFragment {
            return LoyaltyMergeFragment()
                .apply {
                    // These extras become the arguments that are later handed on unchanged to the
                    // complete-account fragment.
                    arguments = intent.extras
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When application is null, no presenter is built; the new instance is not kept here.
        application?.let {
            LoyaltyMergePresenter(it, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoyaltyMergeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment drops its reference to the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnVipToLoyaltyMergeLearnMore.setOnClickListener { onLearnMoreClicked() }
        binding.btnVipToLoyaltyMerge.setOnClickListener { navigateToLoyaltyMergeCompleteActivity() }
    }

    override fun onLearnMoreClicked() {
        activity?.let { activity ->
            // Base URL + learn-more path + language of the current site
            val url = WebService.getBaseUrl(activity).plus(
                getString(R.string.url_learn_more).formatWithMap(mapOf("lang" to LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(activity))))
            )

            // Signed-in users get the in-app web view; otherwise the custom tab is used, which
            // does nothing while customTabsManager is still null.
            if (WebService.isAuthenticated(activity))
                showWebView(activity, url, getString(R.string.generic_loyalty_welcome_to_flx_title), false, true, null)
            else
                customTabsManager?.showUrl(activity, url, getString(R.string.generic_loyalty_welcome_to_flx_title))
        }

    }

    override fun navigateToLoyaltyMergeCompleteActivity() {
        // The push is skipped when the fragment is not attached.
        if (isAttached()) {
            pushFragment(LoyaltyMergeCompleteAccountFragment.newInstance(arguments), R.id.frame_layout_content, true, true)
        }
    }

    override fun onPause() {
        customTabsManager?.unbindService(context)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setUpToolbar()
        // A new manager is made on every resume so that each one pairs with the unbindService call
        // in onPause.
        customTabsManager = CustomTabsManager().apply {
            setupCustomTab(context)
        }
        getValidatedActivity()?.let {
            // Runs on every resume, so coming back from the web view or custom tab logs the screen
            // again.
            AppAnalytics.getInstance(it).trackPageView(
                "screen_view",
                mapOf("screen_name" to AppAnalytics.getInstance(it).getTagWithPrefix("loyalty_merge")),
                AppAnalyticsVendor.Firebase
            )
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The unchecked cast throws ClassCastException if any other presenter type is passed in.
        this.presenter = presenter as LoyaltyMergeContract.Presenter
    }


    private fun setUpToolbar() {
        binding.includeAppBar.toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_24dp)
            getBaseActivity()?.setSupportActionBar(this)
            setTitle(R.string.generic_flx_loyalty_merge_now)
            getBaseActivity()?.supportActionBar?.setDisplayShowHomeEnabled(true)
            getBaseActivity()?.supportActionBar?.setHomeButtonEnabled(true)
            // The close icon acts as a back press on the hosting activity.
            setNavigationOnClickListener {
                this@LoyaltyMergeFragment.getBaseActivity()?.onBackPressed()
            }
        }
    }
}
