/*
 * Hosts the shop screen: a toolbar with search and optional barcode scanning, and a tab strip over
 * a pager whose pages come from the navigation list the presenter delivers through
 * updateShopNavigation. The fragment asks the presenter for that list in onViewCreated. The
 * presenter answers through the ShopContract.View callbacks, which show a shimmer, an error card
 * or the tabs. The view binding exists only between onCreateView and onDestroyView. A custom tabs
 * manager is rebuilt in each onResume and unbound in each onPause, and tab selection drives bold
 * styling, an accent colour and a page-view event per tab.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentShopBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.utils.BarcodeUtils
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureDCTNativeCountry
import com.pelvarel.mobileapp.universalapplication.utils.isScanLearn
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ShopFragment : BaseFragment(), ShopContract.View {

    private var _binding: FragmentShopBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the callbacks here check
     * isAttached() or validatedActivity before using it.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in setPresenter; onViewCreated and onResume read it, so it must be set by then
     * or they throw UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ShopContract.Presenter
    /**
     * Replaced with a freshly set-up instance in every onResume and unbound in onPause; the
     * toolbar menu receives whichever instance is current when the menu is built.
     */
    private var customTabsManager = CustomTabsManager()

    private fun initToolBar() {
        if (isAttached()) {
            with(binding) {
                baseActivity?.initToolbarFromFragment(
                    binding.includeToolbarScrolling.toolbar,
                    R.string.generic_shop
                )
                // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
                // called.
                setHasOptionsMenu(true)
                includeSearchBar.clSearchView.setOnClickListener {
                    validatedActivity?.let {
                        startActivity(Intent(it, ProductSearchActivity::class.java))
                    }
                }
                // The scanner icon keeps its layout state unless isScanLearn is true for the
                // current context; a null context counts as false.
                if (context?.let { isScanLearn(it) } == true) {
                    includeSearchBar.ivBarCodeScanner.run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            if (isAttached()) {
                                // The tap is reported to the presenter before the camera
                                // permission flow starts.
                                presenter.sendUserTapsScanEvent()
                                baseActivity?.let {
                                    BarcodeUtils.showCameraPermission(
                                        it,
                                        isAttached()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val SELECTED_SHOP_TAB_INDEX_KEY = "selected_shop_tab_index_key"
        /**
         * Stores the requested start tab in the arguments; updateShopNavigation reads it back and
         * falls back to 0 when it is not below the tab count.
         */
        fun newInstance(selectedShopTabIndex: Int) = ShopFragment().apply {
            arguments = Bundle().apply {
                putInt(SELECTED_SHOP_TAB_INDEX_KEY, selectedShopTabIndex)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The created presenter is not kept here; the presenter field is filled only through
        // setPresenter, and if application is null no presenter is created.
        application?.let {
            ShopPresenter(
                it,
                this
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val activity: FragmentActivity? = activity
        val baseActivity = baseActivity

        // The menu is set up only when both the plain and the base activity are available;
        // otherwise it stays empty.
        if (activity != null && baseActivity != null) {
            ToolBarUtils.setUpToolBarMenuItem(
                menu,
                inflater,
                activity,
                baseActivity,
                customTabsManager
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the binding so the destroyed view hierarchy is not held; binding must not be
        // read again until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        validatedActivity?.let {
            // Frees Glide's in-memory image cache and the custom tabs service binding while the
            // screen is not in the foreground.
            Glide.get(it).clearMemory()
            customTabsManager.unbindService(it)
        }
        super.onPause()
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        validatedActivity?.let {
            // After the toolbar item visibility is set, the search bar is hidden for countries
            // where isFeatureDCTNativeCountry is false; nothing in this fragment shows it again.
            ToolBarUtils.setupToolbarItemVisibility(menu, it)
            // Hide search bar
            if (!isFeatureDCTNativeCountry(it)) binding.includeSearchBar.clSearchView.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
        validatedActivity?.let {
            refresh(binding.includeCountDownTimer)
            // A new manager is created on every resume because onPause unbound the previous one.
            customTabsManager = CustomTabsManager().apply { setupCustomTab(it) }
            // The stored flag acts as a one-shot request: it is cleared before the presenter is
            // asked for the cart count, so each time the flag is set the count is fetched once.
            if (WebServiceSharedPrefManager(it).getCartCount){
                WebServiceSharedPrefManager(it).setGetCartCount(false)
                presenter.getCartCount()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load whose result arrives in updateShopNavigation, or in showProgressBar and
        // showErrorCard; the toolbar is set up right after.
        presenter.fetchShopNavigation()
        initToolBar()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if given a presenter that is not a ShopContract.Presenter.
        this.presenter = presenter as ShopContract.Presenter
    }

    /**
     * With isRefreshCard the passed message is replaced by the generic error text, and the retry
     * button and image are shown; otherwise errorMessage is shown with both hidden. The search bar
     * and tabs are hidden in both cases and are not restored here.
     */
    override fun showErrorCard(errorMessage: String, isRefreshCard: Boolean) {
        if (isAttached()) {
            binding.run {
                includeSearchBar.clSearchView.visibility = View.GONE
                tabLayout.visibility = View.GONE
                var message = errorMessage
                infoCardError.run {
                    visibility = View.VISIBLE
                    if (isRefreshCard) {
                        message = getString(R.string.generic_error_message)
                    }
                    setText(message)
                    val tryAgainButton = getString(R.string.generic_try_again)
                    setButtonText(tryAgainButton)
                    setButtonVisibility(if (isRefreshCard) View.VISIBLE else View.GONE)
                    setImageVisibility(if (isRefreshCard) View.VISIBLE else View.GONE)
                    // Tapping the card hides it and requests the navigation again, running the
                    // same load as onViewCreated.
                    setOnClickListener {
                        visibility = View.GONE
                        presenter.fetchShopNavigation()
                    }
                }
            }
        }
    }

    override fun showProgressBar(shouldShowProgressBar: Boolean) {
        if (isAttached()) {
            binding.run {
                if (shouldShowProgressBar) {
                    // Showing the shimmer always hides an earlier error card, so a retry does not
                    // show both.
                    infoCardError.visibility = View.GONE
                    frameLayoutShimmer.visibility = View.VISIBLE
                } else {
                    frameLayoutShimmer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the pager and tabs from the navigation list. A missing start tab argument reads as 0.
     * For example, a start tab of 3 with three entries is out of range and becomes 0, while a
     * start tab of 1 stays 1.
     */
    override fun updateShopNavigation(shopNavList: List<HomeNavWS>) {
        validatedActivity?.let { fragmentActivity ->
            val selectedShopTabIndex = arguments?.getInt(SELECTED_SHOP_TAB_INDEX_KEY) ?: 0
            // Index out of bounds, change to 0
            val index = if (selectedShopTabIndex >= shopNavList.size) {
                0
            } else {
                selectedShopTabIndex
            }
            with(binding) {
                viewPager.adapter = ShopPagerAdapter(
                    shopNavList,
                    fragmentActivity
                )
                // attach() creates one tab per pager page, titled with the entry's name; the
                // styling loop below depends on those tabs already existing.
                TabLayoutMediator(
                    tabLayout,
                    viewPager
                ) { tab, position -> tab.text = shopNavList[position].name }.attach()
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.let {
                        // Each tab gets its own inflated text view, so the listener below can
                        // change its typeface and colour independently.
                        val tf = LayoutInflater.from(context)
                            .inflate(R.layout.tab_accent_selected, null)
                            .findViewById<AppCompatTextView>(R.id.tv_text)
                        tf.text = tab.text
                        // Highlight and track the initially selected tab
                        if (i == index) {
                            tf.setTypeface(null, Typeface.BOLD)
                            // The page-view name is "shop-" followed by the trackingId, so a
                            // trackingId of "deals" gives "shop-deals"; entries without a
                            // trackingId are not tracked.
                            shopNavList[index].trackingId?.let { tag ->
                                AppAnalytics.getInstance(requireContext())
                                    .trackPageView("shop-#{analyticsTag}".replace("#{analyticsTag}", tag))
                            }
                            tf.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.tab_accent_selected_color))
                        }
                        tab.customView = tf
                    }
                }
                // Selection restyles the tab's custom view and tracks the same page-view name as
                // above; getOrNull skips tracking for a position outside the list.
                tabLayout.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab ?: return
                            (tab.customView as? AppCompatTextView)?.run {
                                setTypeface(null, Typeface.BOLD)
                                setTextColor(ContextCompat.getColor(fragmentActivity, R.color.tab_accent_selected_color))
                            }
                            shopNavList.getOrNull(tab.position)?.trackingId?.let { tag ->
                                AppAnalytics.getInstance(fragmentActivity)
                                    .trackPageView("shop-#{analyticsTag}".replace("#{analyticsTag}", tag))
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            (tab?.customView as? AppCompatTextView)?.run {
                                setTypeface(null, Typeface.NORMAL)
                                // Restores the TabLayout's own text colours rather than a fixed
                                // colour; if tabTextColors is null the accent colour stays.
                                tabLayout.tabTextColors?.let { colors -> setTextColor(colors) }
                            }
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    }
                )
                // Moves the pager to the start tab; a change of page selects the matching tab
                // through the mediator and so runs the listener above.
                viewPager.setCurrentItem(index)
            }
        }
    }
}
