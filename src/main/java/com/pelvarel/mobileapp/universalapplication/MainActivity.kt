/*
 * Runs the app's main screen: a bottom navigation bar whose items either swap a fragment into one
 * container or open another activity. Every tab change, from the bar, the options menu or code
 * that sets selectedItemId, goes through selectFragment. That method records selectedItem, keeps
 * or resets releasesTab, dismisses the pinned alert and passes the chosen fragment to
 * fragmentTransaction. releasesTab, productId and sku are shared fields that navigateToRelease
 * reads when the releases tab is built, so callers set them before selecting that item. onCreate
 * also picks the starting tab from intent extras and starts the location, monitoring and survey
 * SDKs.
 */
package com.pelvarel.mobileapp.universalapplication

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityMainBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.catalogrequest.CatalogRequestActivity
import com.pelvarel.mobileapp.universalapplication.screens.helpcontact.HelpActivity
import com.pelvarel.mobileapp.universalapplication.screens.messagecenter.inbox.MessageCenterInboxFragment
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp.MyAccountRevampFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop.ShopFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding.HomeFragment
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.ReleaseCalendarFragment
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.utils.isEastbayShutdown
import com.pelvarel.mobileapp.universalapplication.utils.isHomeView
import com.pelvarel.mobileapp.universalapplication.utils.isLaunchReservation
import com.pelvarel.mobileapp.universalapplication.utils.isNPSInMomentSurvey
import com.pelvarel.mobileapp.universalapplication.utils.RiskifiedUtils
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.widgets.R as WidgetsR
import com.pelvarel.mobileapp.widgets.extensions.action
import com.pelvarel.mobileapp.widgets.utils.StringResourceTokenConstants
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.iovation.mobile.android.c.c
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.urbanairship.gimbal.GimbalAdapter
import com.urbanairship.messagecenter.MessageCenter
import com.wootric.androidsdk.Wootric

import org.h.s.h

class MainActivity : BaseActivity(), HomeFragment.OnShopLandingFragmentInteractionListener, MainActivityCallbacks {
    /**
     * Holds a menu item id, not a position; the default 0 matches no resource id, so onCreate
     * falls back to the first menu item.
     */
    private var selectedItem = 0
    /**
     * Tab index, 0, 1 or 2, handed to the release calendar in its arguments under
     * "arg_myreleases_tab".
     */
    private var releasesTab = 0
    private lateinit var binding: ActivityMainBinding
    /**
     * The last alert built by getCancelledReleases; most tab branches dismiss it, but the home
     * branch does not.
     */
    private var alertSnackbar: Snackbar? = null

    companion object {
        /**
         * Process-wide flag; onResume acts on it once and then clears it, so one sign-in produces
         * one redirect.
         */
        var IS_COMING_FROM_SIGN_IN_FRAGMENT = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null tint list makes the bar draw icons in their own colors, which setInboxIcon relies
        // on when it swaps drawables to show selection.
        binding.bottomNavigation.itemIconTintList = null

        // Removing the home item shifts the menu, so getItem(0) below returns whatever item then
        // comes first.
        if (!isHomeView(this)) {
            binding.bottomNavigation.menu.removeItem(R.id.menu_home)
        }

        // Returning true marks the item as selected; setting selectedItemId from code also runs
        // this listener, which is how several methods here open a tab.
        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            selectFragment(it)
            true
        }

        val bundle = intent?.extras
        if (bundle != null) {
            selectedItem = bundle.getInt("arg_selected_item", 0)
            releasesTab = bundle.getInt("arg_myreleases_tab", 0)
            // Example: extras with arg_selected_item = R.id.menu_releases and arg_myreleases_tab =
            // 2 select releases, and selectFragment keeps tab 2. An id that is absent, such as a
            // removed home item, falls back to the first item.
            if (binding.bottomNavigation.menu.findItem(selectedItem) != null) {
                binding.bottomNavigation.selectedItemId = selectedItem
            } else {
                binding.bottomNavigation.menu.getItem(0)?.let {
                    selectFragment(it)
                }
            }
        } else {
            binding.bottomNavigation.menu.getItem(0)?.let {
                selectFragment(it)
            }
        }

        // Check if this user has accepted permission to use device location
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With fine location already granted, the shared Gimbal adapter is started right away.
            with(GimbalAdapter.shared(this)) {
                startAdapter()
                isStarted()
            }
        } else {
            // Run the location permission task for the Gimbal adapter in the background
            with(GimbalAdapter.shared(this)) {
                // Without the permission, a task is run on the shared AsyncTask thread pool
                // through the New Relic instrumentation wrapper, with the fine-location permission
                // name as its parameter.
                AsyncTaskInstrumentation.executeOnExecutor(
                    c.a(context.applicationContext, h(2, this)),
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        }

        // Starts the New Relic agent with the token from string resources; this runs on every
        // onCreate of this activity.
        NewRelic.withApplicationToken(
            getString(R.string.new_relic_app_id)
        ).start(this.application)
        initWootric()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_main, menu)
        return true
    }

    /**
     * Options menu items take the same path as bottom-bar items, so their ids must be handled in
     * selectFragment's when block to have any effect.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        selectFragment(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The redirect runs before super.onResume, and the flag is cleared afterwards so later
        // resumes stay on the current tab.
        if (IS_COMING_FROM_SIGN_IN_FRAGMENT) {
            navigateToDefault()
            IS_COMING_FROM_SIGN_IN_FRAGMENT = false
        }

        super.onResume()

        if ("fleu".contentEquals("eastbay") && isEastbayShutdown(this)) {
            val extraInfo = mutableMapOf<String?, String?>()
            extraInfo["&&events"] = "event166"
            // The same extraInfo map is sent with the analytics event and then passed to the
            // alert.
            AppAnalytics.getInstance(this).trackEvent(
                "Eastbay Shutdown Alert Message CTA to Download CS App",
                extraInfo
            )

            showEastBayShutdownAlert(this, extraInfo)
        }
        // Refreshes the inbox icon on each resume, since the unread count may have changed while
        // the screen was away.
        setInboxIcon()
    }

    override fun initWootric() {
        // The survey is initialised and shown only when isNPSInMomentSurvey allows it; otherwise
        // no Wootric call is made.
        if (isNPSInMomentSurvey(this)) {
            Wootric.init(
                this@MainActivity,
                "YOUR_WOOTRIC_CLIENT_ID",
                "YOUR_WOOTRIC_ACCOUNT_TOKEN"
            )
                .survey()
        }
    }

    /**
     * Builds an indefinite alert pinned to the top of the coordinator layout. Its stock content is
     * replaced with a custom layout showing cancelledReason, and its action opens the releases tab
     * on tab 1. The snackbar is kept in alertSnackbar so that switching tabs can dismiss it.
     */
    override fun getCancelledReleases(cancelledReason: String) {
        val snackBar = Snackbar.make(binding.coordinatorLayout, cancelledReason, BaseTransientBottomBar.LENGTH_INDEFINITE)
        val textColor = binding.coordinatorLayout.context.getColor(WidgetsR.color.color_primary_active_dark)

        val baseSnackbarView = snackBar.view as Snackbar.SnackbarLayout
        val snackbarTextView = (baseSnackbarView.getChildAt(0) as SnackbarContentLayout).messageView
        snackbarTextView.setTextColor(textColor)

        snackBar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        // The alert stays until it is dismissed from code
        snackBar.behavior = object : BaseTransientBottomBar.Behavior() {
            override fun canSwipeDismissView(child: View): Boolean = false
        }

        baseSnackbarView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Read the alert before the rest of the screen
                info.setTraversalBefore(binding.coordinatorLayout)
            }
        }
        val customView = View.inflate(binding.coordinatorLayout.context, WidgetsR.layout.custom_snackbar_alert, null)
        val snackbarText = customView.findViewById<TextView>(WidgetsR.id.snackbar_text)
        snackbarText.text = cancelledReason
        // The content description comes from a resource string whose SNACKBAR_MESSAGE token
        // formatWithMap replaces with cancelledReason.
        snackbarText.contentDescription = snackbarText.context.getString(WidgetsR.string.custom_alert_snackbar_content_description).formatWithMap(
            mapOf(
                StringResourceTokenConstants.SNACKBAR_MESSAGE to cancelledReason
            )
        )

        val layoutParams = baseSnackbarView.layoutParams
        // The snackbar's parent decides the params type; any type other than these two makes the
        // cast throw ClassCastException.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.gravity = Gravity.TOP
        } else {
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
        }
        // Assigning the params back is what applies the new TOP gravity.
        baseSnackbarView.layoutParams = layoutParams

        // A transparent background and padded outline leave only the custom layout visible;
        // removeAllViews drops the stock message and action views before the custom view is added.
        baseSnackbarView.setBackgroundColor(Color.TRANSPARENT)
        baseSnackbarView.outlineProvider = ViewOutlineProvider.PADDED_BOUNDS
        baseSnackbarView.removeAllViews()
        baseSnackbarView.addView(customView)

        // Tapping the alert's action calls showMyReleases, which switches to the releases tab on
        // tab 1.
        snackBar.action {
            showMyReleases()
        }

        // Move accessibility focus to the alert once it is shown
        val callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onShown(transientBottomBar: Snackbar) {
                transientBottomBar.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
        snackBar.addCallback(callback)
        snackBar.show()

        alertSnackbar = snackBar
    }

    /**
     * Puts HomeFragment in the container and then selects the shop item. Selecting shop runs
     * selectFragment, which replaces it again: with ShopFragment in home view, otherwise with a
     * new HomeFragment.
     */
    override fun navigateToDefault() {
        fragmentTransaction(HomeFragment(), "HomeFragment")

        selectedItem = R.id.menu_shop

        binding.bottomNavigation.selectedItemId = R.id.menu_shop
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the selected item id is saved; releasesTab is not, and onCreate reads its start tab
        // from intent extras rather than from savedInstanceState.
        outState.putInt("arg_selected_item", selectedItem)
        super.onSaveInstanceState(outState)
    }

    override fun showMoreReleases(isCurrentUserReleased: Boolean, isUpcoming: Boolean) {
        // Example: with launch reservation on, isCurrentUserReleased false and isUpcoming false,
        // the tab is 2. Selecting releases then runs selectFragment, which keeps 1 or 2.
        releasesTab = if (isLaunchReservation(this)) {
            if (isLaunchReservation(this) && isCurrentUserReleased) {
                // User has released items -> tab 1
                1
            } else {
                // Otherwise choose the tab based on isUpcoming
                if (isUpcoming) 0 else 2
            }
        } else {
            // Launch reservation disabled: fall back to tab 1
            1
        }

        binding.bottomNavigation.selectedItemId = R.id.menu_releases
    }

    override fun onStart() {
        super.onStart()

        // Riskified
        RiskifiedUtils.init(this)
    }

    /**
     * Always returns Unit; the nullable type only comes from the let block. Item ids with no
     * branch still update selectedItem and open nothing.
     */
    private fun selectFragment(item: MenuItem): Unit? {
        return item.let {
            var fragment: Fragment? = null
            var tag: String? = null

            // Always uncheck the inbox tab.
            // representing icon color doesn't work properly based on tab state, so we change icon instead.
            binding.bottomNavigation.menu.findItem(R.id.menu_inbox).isCheckable = false
            setInboxIcon()

            when (item.itemId) {
                R.id.menu_home -> {
                    resetReleasePosition()
                    fragment = HomeFragment()
                    tag = "HomeFragment"
                }
                R.id.menu_shop -> {
                    alertSnackbar?.dismiss()
                    resetReleasePosition()
                    if (isHomeView(this)) {
                        // The shop tab index comes from the launching intent and defaults to 0
                        // when the extra or the extras are missing.
                        val mShopTabIndex = intent.extras?.getInt("selected_shop_tab_index_key") ?: 0
                        fragment = ShopFragment.newInstance(mShopTabIndex)
                        tag = "ShopFragment"
                    } else {
                        fragment = HomeFragment()
                        tag = "HomeFragment"
                    }
                }
                R.id.menu_releases -> {
                    alertSnackbar?.dismiss()
                    val bundle = intent.extras
                    // If extras exist but the deeplink keys were removed on an earlier visit, both
                    // fields reset to ""; if extras are null, the previous values stay.
                    if (bundle != null) {
                        productId = bundle.getString("deeplink_upcoming_item", "")
                        sku = bundle.getString("deeplink_launched_item", "")
                    }

                    // Keep tab 1 or 2 if already set, otherwise use tab 0
                    releasesTab = if (releasesTab == 1 || releasesTab == 2) releasesTab else 0
                    fragment = navigateToRelease()
                    tag = "ReleaseCalendarFragment"
                    // Removing the deeplink extras after building the fragment stops a later visit
                    // from opening the same item again.
                    intent.removeExtra("deeplink_upcoming_item")
                    intent.removeExtra("deeplink_launched_item")
                }
                R.id.menu_help -> {
                    alertSnackbar?.dismiss()
                    // Branches that start an activity leave fragment null, so the container keeps
                    // its current fragment.
                    startActivity(Intent(this, HelpActivity::class.java))
                }
                R.id.menu_catalog -> {
                    alertSnackbar?.dismiss()
                    startActivity(Intent(this, CatalogRequestActivity::class.java))
                }
                R.id.menu_myaccount -> {
                    alertSnackbar?.dismiss()
                    resetReleasePosition()
                    fragment = MyAccountRevampFragment.newInstance()
                    tag = "MyAccountRevampFragment"
                }
                R.id.menu_inbox -> {
                    alertSnackbar?.dismiss()
                    binding.bottomNavigation.menu.findItem(R.id.menu_inbox).isCheckable = true
                    setInboxIcon()
                    resetReleasePosition()
                    fragment = MessageCenterInboxFragment.newInstance()
                    tag = "MessageCenterInboxFragment"
                }
                R.id.menu_store_locator -> {
                    alertSnackbar?.dismiss()
                    startActivity(Intent(this, StoreLocatorActivity::class.java))
                }
                R.id.menu_view_catalog -> {
                    alertSnackbar?.dismiss()
                    val url = getString(R.string.url_eastbay_catalog)
                    val title = getString(R.string.generic_eastbay_catalog)
                    showWebView(this, url, title, false, false, null)
                }
            }

            // Set for every item, including ones that only start another activity, and this is the
            // value onSaveInstanceState stores.
            selectedItem = item.itemId

            fragmentTransaction(fragment, tag)
        }
    }

    private var productId: String? = ""
    private var sku: String? = ""

    private fun fragmentTransaction(fragment: Fragment?, TAG: String?) {
        fragment?.let {
            // commitAllowingStateLoss lets this run after state has been saved, for example during
            // the onResume redirect, without throwing; the transaction can then be lost on
            // restore.
            supportFragmentManager.beginTransaction().replace(R.id.layout_container, it, TAG).commitAllowingStateLoss()
        }
    }

    /**
     * The bundle keys match those selectFragment reads from the intent, so deeplink values pass
     * straight through to the calendar.
     */
    private fun navigateToRelease(): Fragment? {
        val bundle = Bundle()
        bundle.putInt("arg_myreleases_tab", releasesTab)
        bundle.putString("deeplink_upcoming_item", productId)
        bundle.putString("deeplink_launched_item", sku)
        val fragment = ReleaseCalendarFragment.newInstance()
        fragment.arguments = bundle

        return fragment
    }

    private fun setInboxIcon() {
        if (binding.bottomNavigation != null) {

            // Picks one of four drawables: selected or not, by whether the inbox item is
            // checkable, and new-messages or plain, by whether unreadCount is above 0. For
            // example, an unchecked inbox with 3 unread messages shows the unselected new-messages
            // icon.
            if (binding.bottomNavigation.menu.findItem(R.id.menu_inbox).isCheckable) {
                if (MessageCenter.shared().inbox.unreadCount > 0) {
                    binding.bottomNavigation.menu.findItem(R.id.menu_inbox).setIcon(R.drawable.ic_inbox_new_messages_nav_icon_selected)
                } else {
                    binding.bottomNavigation.menu.findItem(R.id.menu_inbox).setIcon(R.drawable.ic_inbox_nav_icon_selected)
                }
            } else {
                if (MessageCenter.shared().inbox.unreadCount > 0) {
                    binding.bottomNavigation.menu.findItem(R.id.menu_inbox).setIcon(R.drawable.ic_inbox_new_messages_nav_icon_unselected)
                } else {
                    binding.bottomNavigation.menu.findItem(R.id.menu_inbox).setIcon(R.drawable.ic_inbox_nav_icon_unselected)
                }
            }
        }
    }

    private fun showMyReleases() {
        // Setting 1 first matters: selectFragment keeps 1 or 2 but turns any other value into 0.
        releasesTab = 1
        launchLatest()
    }

    private fun launchLatest() {
        selectedItem = R.id.menu_releases
        // The selection listener puts up the release calendar, on releasesTab.
        binding.bottomNavigation.selectedItemId = R.id.menu_releases
    }

    private fun resetReleasePosition() {
        // Also writes 0 into the intent extras, so a later onCreate that reads arg_myreleases_tab
        // from this intent starts the calendar on tab 0.
        releasesTab = 0
        intent.putExtra("arg_myreleases_tab", releasesTab)
    }
}
