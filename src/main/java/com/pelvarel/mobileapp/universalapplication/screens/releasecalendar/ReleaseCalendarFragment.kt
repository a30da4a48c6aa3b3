/*
 * Shows the release calendar as tabbed pages in a ViewPager2. A presenter loads the data and calls
 * back into this view to toggle the shimmer, show errors, fill a tab's list or open a product
 * page. Brand filters are sent to a filter screen, and the selection that comes back becomes the
 * filter list for the next forced reload. Fragment arguments can pick the starting tab, or
 * deep-link an upcoming or launched product into the adapter. The presenter exists only after
 * setPresenter, so that call must come before onResume.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentReleaseCalendarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter.ReleaseCalendarFilterActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.ReleaseCalendarUtils
import com.pelvarel.mobileapp.universalapplication.utils.outOfStock
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ReleaseCalendarFragment : BaseFragment(), ReleaseCalendarContract.View {

    companion object {
        fun newInstance(): ReleaseCalendarFragment {
            return ReleaseCalendarFragment()
        }
    }

    private var _binding: FragmentReleaseCalendarBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Stays null until onViewCreated runs with a valid activity; until then, updateList and page
     * titles do nothing or yield null.
     */
    private var sectionsStateAdapter: ReleaseCalendarStateAdapter? = null
    /**
     * Starts empty, so the first load sends no brand filter. It becomes null if a filter result
     * has no selected-list extra, and getReleaseCalendar then sends no request.
     */
    private var selectedFilters: ArrayList<String>? = ArrayList()
    /**
     * Assigned only through setPresenter. Reading it earlier, in onResume, onFilterClicked or
     * getReleaseCalendar, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReleaseCalendarContract.Presenter

    /**
     * onPause unbinds it, and onResume replaces it with a freshly set up instance.
     */
    private var customTabsManager = CustomTabsManager()

    // subscribe is called in onResume
    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if the presenter is not a ReleaseCalendarContract.Presenter.
        this.presenter = presenter as ReleaseCalendarContract.Presenter
    }

    /**
     * Showing hides any error card and keeps the pager INVISIBLE, so it still takes up layout
     * space. Hiding leaves the error card as it is.
     */
    override fun showProgressBar(show: Boolean) {
        if (isAttached()) {
            if (show) {
                binding.infoCardError.visibility = View.GONE
                binding.frameLayoutShimmer.visibility = View.VISIBLE
                binding.viewPager.visibility = View.INVISIBLE
            } else {
                binding.frameLayoutShimmer.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A generic error uses the string resource and shows the button and image; otherwise the given
     * message is shown without them.
     */
    override fun showErrorCard(errorMessage: String, generic: Boolean) {
        if (isAttached()) {
            binding.viewPager.visibility = View.GONE
            binding.infoCardError.visibility = View.VISIBLE
            binding.infoCardError.setText(if (generic) getString(R.string.generic_error_message) else errorMessage)
            binding.infoCardError.setButtonVisibility(if (generic) View.VISIBLE else View.GONE)
            binding.infoCardError.setImageVisibility(if (generic) View.VISIBLE else View.GONE)
            // Tapping anywhere on the card hides it and reloads without forcing a refresh.
            binding.infoCardError.setOnClickListener {
                if (isAttached()) {
                    binding.infoCardError.visibility = View.GONE
                    binding.viewPager.visibility = View.VISIBLE
                    getReleaseCalendar(false)
                }
            }
        }
    }

    override fun updateList(tabIndex: Int, products: List<ReleaseCalendarProductWS>) {
        sectionsStateAdapter?.updateForList(tabIndex, products)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new presenter receives this view; nothing is created if application is null.
        application?.let { ReleaseCalendarPresenter(it, this) }
    }

    /**
     * The menu is set up only when both the activity and baseActivity are present.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        activity?.let { activityNotNull ->
            baseActivity?.let { baseActivityNotNull ->
                ToolBarUtils.setUpToolBarMenuItem(menu, inflater, activityNotNull, baseActivityNotNull, customTabsManager, R.menu.menu_release_calendar)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReleaseCalendarBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Both handled items still fall through to super, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                popFragment()
            }
            R.id.action_filter -> {
                onFilterClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        validatedActivity?.let {
            // Clears Glide's in-memory image cache when the screen pauses.
            Glide.get(it).clearMemory()
            customTabsManager.unbindService(it)
        }
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        context?.let { ToolBarUtils.setupToolbarItemVisibility(menu, it) }
    }

    override fun onResume() {
        super.onResume()
        validatedActivity?.let { activityNotNull ->
            refresh(binding.includeCountDownTimer)
            AppAnalytics.getInstance(requireContext()).trackPageView("release_calendar")
            presenter.subscribe()
            // A new manager is needed because onPause unbound the previous one.
            customTabsManager = CustomTabsManager()
            customTabsManager.setupCustomTab(activityNotNull)

            // The flag works once: it is reset to false before the cart count is requested, so
            // later resumes skip the request until the flag is set again.
            if (WebServiceSharedPrefManager(activityNotNull).getCartCount) {
                WebServiceSharedPrefManager(activityNotNull).setGetCartCount(false)
                presenter.getCartCount()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validatedActivity?.let { activityNotNull ->
            sectionsStateAdapter = context?.applicationContext?.let { ReleaseCalendarStateAdapter(activityNotNull, it) }
            binding.viewPager.apply {
                // Keeps up to three pages on each side of the current one alive.
                offscreenPageLimit = 3
                adapter = sectionsStateAdapter
                registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // If the adapter is null, the title becomes the string "null" and is still
                        // tracked.
                        writeAnalyticsTagReleaseToggleEvent(sectionsStateAdapter?.getPageTitle(position).toString())
                    }
                })
            }
            // Must follow the adapter assignment, because TabLayoutMediator.attach needs the pager
            // to have an adapter.
            initialTabLayout()
            baseActivity?.initToolbarFromFragment(binding.includeToolbarScrolling.toolbar, R.string.release_calendar_title, R.string.release_calendar_title_a11y)
            setHasOptionsMenu(true)
            selectTab()
            arguments?.let {
                // A missing key defaults to "", which the blank check below skips.
                val deepLinkedUpcomingSku: String? = it.getString("deeplink_upcoming_item", "")
                val deepLinkedLaunchedSku: String? = it.getString("deeplink_launched_item", "")
                if (deepLinkedUpcomingSku.isNotNullOrBlank()) {
                    context?.let { contextNotNull -> sectionsStateAdapter?.setProductId(contextNotNull, deepLinkedUpcomingSku.toString()) }
                }

                if (deepLinkedLaunchedSku.isNotNullOrBlank()) {
                    // Jumps to the third page (index 2) and hands over the launched SKU. The jump
                    // is posted after the one queued in selectTab, so it runs last and overrides it.
                    binding.viewPager.post {
                        binding.viewPager.currentItem = 2
                    }
                    context?.let { contextNotNull -> sectionsStateAdapter?.setSku(contextNotNull, deepLinkedLaunchedSku.toString()) }
                }
            }
        }
        // Runs even when validatedActivity is null, and forces a refresh.
        getReleaseCalendar(true)
    }

    /**
     * Method to initialise the tabLayout
     */
    private fun initialTabLayout() {
        if (!isAttached())
            return
        // The mediator builds one tab per adapter page, and the loop then swaps each tab's look
        // for the custom text view.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = sectionsStateAdapter?.getPageTitle(position).toString()
        }.attach()
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.let { tab1 ->
                val customView =
                    LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
                val tabMenu = customView.findViewById<AppCompatTextView>(R.id.tv_text)
                tabMenu.text = tab1.text
                // Only the first tab starts bold, matching TabLayout's initial selection. If
                // selectTab later moves the pager, the listener below makes the new tab bold and
                // the old one normal.
                if (i == 0) {
                    tabMenu.setTypeface(null, Typeface.BOLD)
                }
                // The listener casts customView to AppCompatTextView, so the custom view must stay
                // that type for the bolding to work.
                tab1.customView = tabMenu
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? AppCompatTextView)?.setTypeface(null, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? AppCompatTextView)?.setTypeface(null, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Method handles the click on the filter button on the toolbar
     */
    private fun onFilterClicked() {
        // Copies of the presenter's brand names and image URLs are sent together with the current
        // selection, which may be null.
        val originalFilters = ArrayList(presenter.getBrandList())
        val originalBrandUrls = ArrayList(presenter.getBrandImagesList())
        val intent = Intent(context, ReleaseCalendarFilterActivity::class.java)
        intent.putExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST, originalFilters)
        intent.putExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED, selectedFilters)
        intent.putExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_IMAGES, originalBrandUrls)
        startActivityForResult(intent, ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_REQUEST_CODE)
    }

    /**
     * Method to set the tab to a specific item based on an argument passed into the bundle
     */
    private fun selectTab() {
        if (!isAttached())
            return
        if (arguments != null) {
            // getInt never returns null, so a page switch is always posted when arguments exist; a
            // missing key gives 0, the first tab. Posting runs it after the current setup has
            // finished.
            val tab: Int? = arguments?.getInt("arg_myreleases_tab", 0)
            tab?.let {
                binding.viewPager.post {
                    binding.viewPager.currentItem = it
                }
            }
        }
    }

    /**
     * Tracks the release toggle event with the selected tab title
     */
    private fun writeAnalyticsTagReleaseToggleEvent(tabTitle: String) {
        validatedActivity?.let {
            // The tab title is sent under the eVar58 key.
            AppAnalytics.getInstance(it).trackEvent("Release_Toggle_Event", hashMapOf("eVar58" to tabTitle))
        }
    }

    /**
     * Method handles the data returned from the filters activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored. Any other result code, such as a cancel,
        // keeps the previous filters and skips the reload.
        if (requestCode == ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_REQUEST_CODE) {
            // 4 is the result code sent when the filters were reset
            if (resultCode == RESULT_OK || resultCode == 4) {
                selectedFilters = data?.extras?.getStringArrayList(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED)
                getReleaseCalendar(true)
            }
        }
    }

    /**
     * Forward the selected filters to the presenter to load the release calendar
     */
    fun getReleaseCalendar(forceRefresh: Boolean) {
        // A null filter list means no request is made.
        selectedFilters?.let { filterList ->
            presenter.getReleaseCalendar(filterList, forceRefresh)
        }
    }

    /**
     * Start to PDP for an upcoming item
     */
    override fun navigateToUpcomingPdp(product: ReleaseCalendarProductWS) {
        // Builds a PDP model from the product and opens the product page at its current SKU, with
        // the out-of-stock flag for the product; nothing happens when context is null.
        context?.let {
            val pdpModel = ReleaseCalendarUtils.constructPdpModel(it, product)
            startActivity(
                ProductCorePDPActivity.newIntent(
                    it,
                    pdpModel.currentSku,
                    outOfStockSku = outOfStock(product)
                )
            )
        }
    }
}
