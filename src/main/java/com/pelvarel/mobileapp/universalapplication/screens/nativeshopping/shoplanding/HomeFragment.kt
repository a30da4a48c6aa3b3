/*
 * Runs the shop landing screen: it shows the home navigation list from the presenter in a
 * RecyclerView, a policy-agreement bottom sheet, the toolbar and a search bar, and sends taps to
 * other screens. onAttach requires the host to implement the listener interface. onCreate builds a
 * ShopLandingPresenter with this view, and the lateinit presenter field is filled only through
 * setPresenter. onViewCreated sets up the toolbar and views, and onResume subscribes and requests
 * data. The presenter then calls back into refreshAdapter, showProgressBar, showErrorCard and the
 * navigation methods. The binding is valid only between onCreateView and onDestroyView, and
 * customTabsManager is unbound on pause, replaced on resume and handed to the adapter.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentShopLandingBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.LaunchReservationResultActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse.BrowseActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse.BrowseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.ProductUpcomingPDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservationresults.ReservationResultsActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.NewStoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.screens.verificationdeeplink.DeepLinkVerificationActivity
import com.pelvarel.mobileapp.universalapplication.screens.vipsummary.VIPSummaryActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB
import com.pelvarel.mobileapp.universalapplication.utils.BarcodeUtils
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.PolicyUpdateUtil
import com.pelvarel.mobileapp.universalapplication.utils.ShareUtils
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureDCTNativeCountry
import com.pelvarel.mobileapp.universalapplication.utils.isOnlineReservation
import com.pelvarel.mobileapp.universalapplication.utils.isScanLearn
import com.pelvarel.mobileapp.universalapplication.utils.isStoreLocatorRefactor
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.universalapplication.utils.toLaunchReservationResultModel
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timber.log.Timber

class HomeFragment : BaseFragment(), ShopLandingContract.View {
    /**
     * Set only by setPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ShopLandingContract.Presenter
    /**
     * Stays null until the first refreshAdapter call, then is reused for later lists and survives
     * view recreation.
     */
    private var adapter: HomeRecyclerViewAdapter? = null

    /**
     * Holds the host activity between onAttach and onDetach; calls made through it outside that
     * window do nothing because of the safe call.
     */
    private var onShopLandingFragmentInteractionListener: OnShopLandingFragmentInteractionListener? =
        null

    /**
     * True until the first onResume, so item refresh runs only on later resumes, when holders
     * already exist.
     */
    private var isFirstRun: Boolean = true
    /**
     * Replaced by a fresh instance on every onResume because onPause unbinds the current one's
     * service.
     */
    private var customTabsManager = CustomTabsManager()

    private var _binding: FragmentShopLandingBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so view work
     * must happen inside that window.
     */
    private val binding get() = _binding!!

    /**
     * Swaps the sheet's arrow icon: collapsed shows an up arrow and expanded shows a down arrow.
     * Dragging, settling and hidden states leave the icon unchanged.
     */
    private fun agreementSheetBehavior(newState: Int) {
        getValidatedActivity()?.let { activity ->
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    binding.includePolicyUpdateSheet.ivArrow.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_arrow_up_24dp)
                    )
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    binding.includePolicyUpdateSheet.ivArrow.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down_24dp)
                    )
                }
            }
        }
    }

    private fun initToolBar() {
        // Returns early when not attached, so the menu flag and the search click listener are
        // never set in that case.
        if (!isAttached()) return
        binding.includeAppBar.toolbarWithLogo()
        setHasOptionsMenu(true)
        binding.includeSearchBar.clSearchView.setOnClickListener {
            // Tapping the search bar opens the search screen without a query.
            getValidatedActivity()?.also { activity -> startActivity(Intent(activity, ProductSearchActivity::class.java)) }
        }
    }

    /**
     * Each recycledViewPool cap limits how many detached holders of one view type are kept for
     * reuse. For example, at most one RELEASES holder waits in the pool, and extra ones are
     * discarded.
     */
    private fun initViews() {
        binding.rvHome.layoutManager = LinearLayoutManager(context)
        binding.rvHome.recycledViewPool.setMaxRecycledViews(
            HomeRecyclerViewAdapter.RELEASES,
            RELEASES_MAX_RECYCLED_VIEWS
        )
        binding.rvHome.recycledViewPool.setMaxRecycledViews(
            HomeRecyclerViewAdapter.SEARCH,
            SEARCH_MAX_RECYCLED_VIEWS
        )
        binding.rvHome.recycledViewPool.setMaxRecycledViews(
            HomeRecyclerViewAdapter.BROWSE,
            BROWSE_MAX_RECYCLED_VIEWS
        )
        binding.rvHome.recycledViewPool.setMaxRecycledViews(
            HomeRecyclerViewAdapter.DEEP_LINK,
            DEEP_LINK_MAX_RECYCLED_VIEWS
        )
        // The scanner icon is only ever made visible here; when the scan feature is off, its
        // layout default applies.
        if (getValidatedActivity()?.let { isScanLearn(it) } == true) binding.includeSearchBar.ivBarCodeScanner.visibility = View.VISIBLE
        binding.includeSearchBar.ivBarCodeScanner.setOnClickListener {
            // The attach check is repeated inside the click because the tap can arrive after the
            // fragment detaches.
            if (isAttached()) {
                getBaseActivity()?.let { baseActivity ->
                    presenter.sendUserTapsScanEvent()
                    BarcodeUtils.showCameraPermission(baseActivity, isAttached())
                }
            }
        }
        // Runs last, after the list and search bar are set up, because it needs the attached
        // activity and the sheet layout from the binding.
        setupAgreementBottomSheet()
    }

    /**
     * Either shows the policy sheet collapsed, with a linked message and an agree button, or hides
     * it. Both paths register the state callback that swaps the arrow icon.
     */
    private fun setupAgreementBottomSheet() {
        getValidatedActivity()?.let { activity ->
            val behavior = BottomSheetBehavior.from(binding.includePolicyUpdateSheet.flTermsBottomSheet)

            // The page view is tracked only when the sheet is actually shown.
            if (PolicyUpdateUtil.shouldShowPolicyAgreementSheet(activity)) {
                PolicyUpdateUtil.trackPageViewWhenPolicyUpdateDisplay(activity)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                val privacyPolicyValue = getString(R.string.help_privacy_statement)
                val termsOfUseValue = getString(R.string.generic_terms_of_use)
                // The two link labels are substituted into the message template, and their
                // positions in the result decide where the clickable spans go.
                val termsOfUseString =
                    getString(R.string.policy_agreement_updates_message)
                        .formatWithMap(mapOf("termsOfUse" to termsOfUseValue, "privacyStatement" to privacyPolicyValue))

                SpannableStringBuilder(termsOfUseString).also { spannableString ->
                    val termsOfUse = getClickableSpan(termsOfUseValue, HelpURL.getTermsOfUse(activity))
                    val privacyPolicy = getClickableSpan(privacyPolicyValue, HelpURL.getPrivacyPolicy(activity))

                    // Span bounds come from indexOf, so the first occurrence of each label in the
                    // formatted message is the one made clickable.
                    spannableString.setSpan(
                        termsOfUse,
                        termsOfUseString.indexOf(termsOfUseValue),
                        termsOfUseString.indexOf(termsOfUseValue) + termsOfUseValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        privacyPolicy,
                        termsOfUseString.indexOf(privacyPolicyValue),
                        termsOfUseString.indexOf(privacyPolicyValue) + privacyPolicyValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.includePolicyUpdateSheet.tvTermsUpdateMessage.text = spannableString
                    // LinkMovementMethod is what lets the ClickableSpans receive taps; without it,
                    // the styled text would not react.
                    binding.includePolicyUpdateSheet.tvTermsUpdateMessage.movementMethod =
                        LinkMovementMethod.getInstance()
                }

                // Agree button listener
                binding.includePolicyUpdateSheet.btnTermsUpdatesAgree.setOnClickListener {
                    // Agreement is recorded before hiding, so the sheet is not offered again only
                    // if PolicyUpdateUtil reports it as agreed on the next check.
                    PolicyUpdateUtil.userAgreedToPolicyUpdate(activity)
                    // BottomSheetBehavior does not accept STATE_HIDDEN unless hideable is set
                    // first.
                    behavior.isHideable = true
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            } else {
                // Same ordering as the agree path: hideable must be enabled before the hidden
                // state is requested.
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            // Registered on both branches, so a hidden sheet also routes later state changes to
            // agreementSheetBehavior.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    agreementSheetBehavior(newState)
                }
            })
        }
    }

    /**
     * Opens the product search screen filtered to one store's inventory; storeId may be null and
     * is passed through unchanged.
     */
    override fun goToSelectedStorePLP(storeId: String?) {
        getValidatedActivity()?.let { activity ->
            startActivity(
                ProductSearchFragment.shopStoreInventoryIntent(
                    activity,
                    storeId
                )
            )
        }
    }

    /**
     * A feature check picks the new or the old store locator, and both get the same extra set to
     * true so they know they were opened from the landing flow.
     */
    override fun goToStoreLocator() {
        getValidatedActivity()?.let { activity ->
            if (isStoreLocatorRefactor(activity)) {
                Intent(activity, NewStoreLocatorActivity::class.java).apply {
                    putExtra(STORE_LOCATOR_FROM_PREFERENCES, true)
                    this@HomeFragment.startActivity(this)
                }
            } else {
                Intent(activity, StoreLocatorActivity::class.java).apply {
                    putExtra(STORE_LOCATOR_FROM_PREFERENCES, true)
                    this@HomeFragment.startActivity(this)
                }
            }
        }
    }

    /**
     * The host must implement OnShopLandingFragmentInteractionListener; otherwise attaching fails
     * with a RuntimeException whose message is the context string followed by the resource text.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnShopLandingFragmentInteractionListener) {
            onShopLandingFragmentInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + getString(R.string.error_must_implement_fragment_listener))
        }
    }

    /**
     * If application is null, no presenter is built, and later presenter calls would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application?.let {
            // The created object is not stored here; the field is assigned only when setPresenter
            // is called with it.
            ShopLandingPresenter(
                it,
                this
            )
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // The menu is set up only when both the base activity and the plain activity are
        // available.
        getBaseActivity()?.also { baseActivity ->
            activity?.also { activity ->
                ToolBarUtils.setUpToolBarMenuItem(
                    menu,
                    inflater,
                    activity,
                    baseActivity,
                    customTabsManager
                )
            }
        }
    }

    /**
     * The binding is stored before root is returned, so code run from onViewCreated can use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentShopLandingBinding.inflate(inflater, container, false).let { _binding = it; binding.root }

    override fun onDestroyView() {
        // Cleared before super so the view tree is not kept alive past its destruction; the
        // adapter is kept and reattached in refreshAdapter.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Dropping the listener stops callbacks from reaching a detached activity.
     */
    override fun onDetach() {
        onShopLandingFragmentInteractionListener = null
        super.onDetach()
    }

    /**
     * Builds the learn-more URL by appending the url_learn_more path, with its lang key filled
     * from the site's locale code, to the service base URL. A signed-in user gets the in-app web
     * view, and everyone else gets a custom tab.
     */
    override fun onLearnMoreClicked() {
        getValidatedActivity()?.also { activity ->
            val flxLearnMoreUrl = WebService.getBaseUrl(activity) + getString(R.string.url_learn_more).formatWithMap(
                mapOf(
                    "lang" to
                        LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(activity))
                )
            )

            if (WebService.isAuthenticated(activity)) {
                showWebView(
                    activity,
                    flxLearnMoreUrl,
                    getString(R.string.generic_loyalty_welcome_to_flx_title),
                    false,
                    true,
                    null
                )
            } else {
                customTabsManager.showUrl(
                    activity,
                    flxLearnMoreUrl,
                    getString(R.string.generic_loyalty_welcome_to_flx_title),
                    false,
                    false,
                    true
                )
            }
        }
    }

    /**
     * The home action pops this fragment, but super's result is still returned, so the item is not
     * reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) popFragment()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Glide's memory cache is cleared and the custom tabs service unbound on every pause; onResume
     * builds a new manager to pair with this unbind.
     */
    override fun onPause() {
        getValidatedActivity()?.let {
            Glide.get(it).clearMemory()
            customTabsManager.unbindService(it)
        }
        super.onPause()
    }

    /**
     * Runs after onCreateOptionsMenu and on every menu invalidation. The search bar is only ever
     * hidden here, never shown again, when the country is not DCT native.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        getValidatedActivity()?.apply {
            ToolBarUtils.setupToolbarItemVisibility(menu, this)
            if (isFeatureDCTNativeCountry(this).not()) binding.includeSearchBar.clSearchView.visibility = View.GONE
        }
    }

    /**
     * Order matters: the presenter subscribes before data is requested, and the new
     * customTabsManager exists before anything can hand it to the adapter.
     */
    override fun onResume() {
        super.onResume()
        getValidatedActivity()?.let { activity ->
            showFinalSaleMessageForEB()
            presenter.subscribe()
            customTabsManager = CustomTabsManager().apply {
                setupCustomTab(activity)
            }
            presenter.fetchHomeNavigation()
            presenter.getCancelledReasons()
            AppAnalytics.getInstance(activity)
                .trackPageView("home")
            // The first resume happens before any list exists, so it only clears the flag.
            if (isFirstRun) {
                isFirstRun = false
            } else {
                // The adapter gets the new manager because the old one was unbound in onPause.
                adapter?.customTabsManager = customTabsManager
                // findViewHolderForAdapterPosition returns null for positions without a bound
                // holder, so only holders currently laid out, and only those that are
                // BaseViewHolder, get refresh.
                adapter?.itemCount?.let { it ->
                    for (index in 0 until it) {
                        (binding.rvHome.findViewHolderForAdapterPosition(index) as? BaseViewHolder)?.refresh()
                    }
                }
            }

            // An app bar countdown timer, when present, is refreshed on every resume.
            binding.includeAppBar.countDownTimer?.let {
                refresh(countDownTimer = it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolBar()
        initViews()
    }

    /**
     * The first call builds the adapter. Later calls update its list and reattach it, since a
     * recreated view starts with a RecyclerView that has no adapter. In both cases the list is
     * made visible and the cart count is requested.
     */
    override fun refreshAdapter(homeNavList: List<HomeNavWS>) {
        getValidatedActivity()?.also { activity ->

            if (adapter == null) {
                adapter = HomeRecyclerViewAdapter(activity, presenter, homeNavList).apply {
                    this.customTabsManager = this@HomeFragment.customTabsManager
                }
                binding.rvHome.adapter = adapter
            } else {
                adapter?.updateHomeList(homeNavList)
                // Compares by identity, so the adapter is set again only when the RecyclerView
                // holds a different adapter or none.
                if (binding.rvHome.adapter !== adapter) binding.rvHome.adapter = adapter
                adapter?.notifyDataSetChanged()
            }
            binding.rvHome.visibility = View.VISIBLE
            presenter.getCartCount()
        }
    }

    /**
     * Picks the first COACHMARK item from a copy of the adapter's items, removes that one element
     * from a second copy and assigns it back. The full notifyDataSetChanged then rebinds every
     * row.
     */
    override fun removeCoachmark() {
        getValidatedActivity()?.apply {
            val coachmarkModel = adapter?.items?.toMutableList()?.filter { it.type == HomeRecyclerViewAdapter.COACHMARK }?.get(
                0
            )
            coachmarkModel?.let { model ->
                val items = adapter?.items?.toMutableList()
                items?.remove(model)
                items?.also { adapter?.items = it.toList() }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The cast throws ClassCastException if a presenter of another contract is passed.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ShopLandingContract.Presenter
    }

    /**
     * Shares the release's own PDP link when present, and otherwise the base URL plus the release
     * calendar path. Name, link and image all pass through ifNull before reaching ShareUtils.
     */
    override fun shareReleasePDP(release: ReleaseCalendarProductWS) {
        getValidatedActivity()?.also { activity ->

            val shareUrl: String = release.pdpLink ?: (
                WebService.getBaseUrl(activity) +
                    getString(
                        R.string.url_release_calendar
                    )
                )
            ShareUtils.share(
                activity,
                release.name.ifNull(),
                shareUrl.ifNull(),
                release.image.ifNull()
            )
        }
    }

    /**
     * The sections are copied into an ArrayList so the intent can carry them as an extra under
     * BROWSE_SECTIONS, next to the title.
     */
    override fun showBrowseView(sections: List<HomeNavSectionWS>, title: String) {
        val intent = Intent(context, BrowseActivity::class.java).apply {
            putExtra(BrowseFragment.BROWSE_TITLE, title)
            putExtra(
                BrowseFragment.BROWSE_SECTIONS,
                ArrayList(sections)
            )
        }
        startActivity(intent)
        Timber.v("Browse: %s", title)
    }

    /**
     * The URL is parsed and set as the intent's data for the verification screen to read.
     */
    override fun showDeepLinkView(url: String, title: String) {
        val intent = Intent(context, DeepLinkVerificationActivity::class.java).apply {
            val uri = Uri.parse(url)
            data = uri
        }
        startActivity(intent)
    }

    /**
     * A generic error shows the standard message with a retry button and image, while a specific
     * message is shown alone. In both cases, tapping anywhere on the card hides it and requests
     * navigation again.
     */
    override fun showErrorCard(errorMessage: String, isGenericError: Boolean) {
        if (isAttached()) {
            binding.infoCardError.visibility = View.VISIBLE
            binding.infoCardError.setText(if (isGenericError) getString(R.string.generic_error_message) else errorMessage)
            binding.infoCardError.setButtonText(getString(R.string.generic_try_again))
            binding.infoCardError.setButtonVisibility(if (isGenericError) View.VISIBLE else View.GONE)
            binding.infoCardError.setImageVisibility(if (isGenericError) View.VISIBLE else View.GONE)
            binding.infoCardError.setImageTopMargin(com.pelvarel.mobileapp.widgets.R.dimen.info_card_image_margin_large)
            binding.infoCardError.setOnClickListener {
                binding.infoCardError.visibility = View.GONE
                presenter.fetchHomeNavigation()
            }
        }
    }

    /**
     * Forwards to the host activity, if one is attached, with both flags unchanged.
     */
    override fun showMoreReleases(hasMore: Boolean, isRefresh: Boolean) {
        onShopLandingFragmentInteractionListener?.showMoreReleases(hasMore, isRefresh)
    }

    /**
     * Opens the product page only when the model yields a non-blank current SKU; a null model or
     * blank SKU does nothing.
     */
    override fun showPDPView(
        pdpModel: PDPModel?,
        pCoreOutOfStock: PCoreOutOfStock
    ) {
        getValidatedActivity()?.also { activity ->
            val currentSKU = pdpModel?.currentSku.ifNull()
            if (currentSKU.isNotNullOrBlank()) {
                startActivity(
                    ProductCorePDPActivity.newIntent(
                        activity,
                        currentSKU, pCoreOutOfStock = pCoreOutOfStock
                    )
                )
            }
        }
    }

    override fun showProductSearchView(query: String?, sort: String?, title: String?) {
        val intent = Intent(activity, ProductSearchActivity::class.java).apply {
            putExtra(PRODUCT_SEARCH_QUERY, query)
            putExtra(PRODUCT_SEARCH_QUERY_SORT, sort)
            putExtra(PRODUCT_SEARCH_QUERY_TITLE, title)
        }
        startActivity(intent)
    }

    /**
     * Loading hides the error card and the list and shows the shimmer. Finishing hides only the
     * shimmer, because the list is shown again by refreshAdapter.
     */
    override fun showProgressBar(isLoading: Boolean) {
        if (isAttached()) {
            if (isLoading) {
                binding.infoCardError.visibility = View.GONE
                binding.rvHome.visibility = View.GONE
                binding.frameLayoutShimmer.visibility = View.VISIBLE
            } else {
                binding.frameLayoutShimmer.visibility = View.GONE
            }
        }
    }

    /**
     * Hands the cancel reason to the host activity to handle.
     */
    override fun showReleaseAlert(cancelledReason: String) {
        onShopLandingFragmentInteractionListener?.getCancelledReleases(cancelledReason)
    }

    /**
     * Routes a release tap. A launched product that is not reserved goes to its product page.
     * Otherwise, with online reservation, statuses 3, 5 to 11 and 13 to 15 open reservation
     * results; any other status opens the product page if launched, or the upcoming page if not.
     * Without online reservation, a status in USER_STATUS_RESULTS_RANGE opens the launch result,
     * and otherwise a non-blank SKU opens the product page.
     */
    override fun showReleasePDP(
        pdpModel: PDPModel,
        pCoreOutOfStock: PCoreOutOfStock,
        product: ReleaseCalendarProductWS,
        isReserved: Boolean?
    ) {
        getValidatedActivity()?.also { activity ->
            val statusCode = product.reservation?.statusCode ?: -99
            val currentSKU = pdpModel.currentSku.ifNull()

            // A reserved product skips this branch even when launched, so its reservation status
            // is checked below.
            if (pdpModel.isProductLaunched && !isReserved.nullSafe()) {
                if (currentSKU.isNotNullOrBlank()) {
                    startActivity(
                        ProductCorePDPActivity.newIntent(
                            activity,
                            currentSKU,
                            pCoreOutOfStock = pCoreOutOfStock
                        )
                    )
                }
            } else if (isOnlineReservation(activity)) {
                // Example: status 12 for a product not yet launched matches no result case, so the
                // upcoming page opens; status 7 opens reservation results even for a launched
                // product.
                when (statusCode) {
                    // Statuses that already have a reservation result to show
                    3, in 5..11, in 13..15 -> startActivity(
                        ReservationResultsActivity.newIntent(
                            activity,
                            product
                        )
                    )
                    else -> if (pdpModel.isProductLaunched) {
                        if (currentSKU.isNotNullOrBlank()) {
                            startActivity(
                                ProductCorePDPActivity.newIntent(
                                    activity,
                                    currentSKU,
                                    pCoreOutOfStock = pCoreOutOfStock
                                )
                            )
                        }
                    } else {
                        startActivity(ProductUpcomingPDPActivity.newIntent(activity, product = product))
                    }
                }
            } else {
                when {
                    // If the status is outside this range and the SKU is blank, nothing opens.
                    Constants.USER_STATUS_RESULTS_RANGE.contains(statusCode) -> {
                        val intent =
                            Intent(context, LaunchReservationResultActivity::class.java).apply {
                                putExtra(
                                    RESERVED_PRODUCT_FOR_LAUNCH_RESERVATION_RESULT,
                                    product.toLaunchReservationResultModel(activity)
                                )
                            }
                        startActivity(intent)
                    }
                    currentSKU.isNotNullOrBlank() -> startActivity(
                        ProductCorePDPActivity.newIntent(
                            activity,
                            currentSKU,
                            pCoreOutOfStock = pCoreOutOfStock
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a link span that opens the URL in a custom tab with the given title, using the
     * manager current at tap time.
     */
    private fun getClickableSpan(title: String, clickableStringURL: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(v: View) {
                customTabsManager.showUrl(
                    context,
                    clickableStringURL,
                    title
                )
            }

            /**
             * The bold medium typeface, accent color and no underline are applied only while an
             * attached activity exists; otherwise the paint is left as it is.
             */
            override fun updateDrawState(ds: TextPaint) {
                getValidatedActivity()?.let { activity ->
                    ds.typeface = Typeface.create(
                        FONT_FAMILY_MEDIUM,
                        Typeface.BOLD
                    )
                    ds.color = ContextCompat.getColor(
                        activity,
                        R.color.borderless_button_accent
                    )
                    ds.isUnderlineText = false
                }
            }
        }
    }

    override fun showVIPView() {
        startActivity(Intent(context, VIPSummaryActivity::class.java))
    }

    /**
     * Tells the presenter there is no preferred store by passing null.
     */
    override fun updateForNoPreferredStore() {
        if (isAttached()) {
            presenter.updateMyStoreView(null)
        }
    }

    /**
     * Passes the stored preferred store on to the presenter, but only while attached.
     */
    override fun updateForPreferredStore(preferredStoreDB: PreferredStoreDB) {
        if (isAttached()) {
            presenter.updateMyStoreView(preferredStoreDB)
        }
    }

    /**
     * Implemented by the host activity, which onAttach enforces; isRefresh defaults to false.
     */
    interface OnShopLandingFragmentInteractionListener {
        fun showMoreReleases(hasMore: Boolean, isRefresh: Boolean = false)
        fun getCancelledReleases(cancelledReason: String)
    }

    companion object {
        /**
         * Recycled-pool caps per view type, applied in initViews.
         */
        private const val RELEASES_MAX_RECYCLED_VIEWS = 1
        private const val SEARCH_MAX_RECYCLED_VIEWS = 2
        private const val BROWSE_MAX_RECYCLED_VIEWS = 3
        private const val DEEP_LINK_MAX_RECYCLED_VIEWS = 1
        private const val FONT_FAMILY_MEDIUM = "sans-serif-medium"
        /**
         * Intent extra keys; the receiving screens must read the same strings.
         */
        private const val STORE_LOCATOR_FROM_PREFERENCES = "STORE_LOCATOR_FROM_PREFERENCES"
        private const val PRODUCT_SEARCH_QUERY = "PRODUCT_SEARCH_QUERY"
        private const val PRODUCT_SEARCH_QUERY_SORT = "PRODUCT_SEARCH_QUERY_SORT"
        private const val PRODUCT_SEARCH_QUERY_TITLE = "PRODUCT_SEARCH_QUERY_TITLE"
        private const val RESERVED_PRODUCT_FOR_LAUNCH_RESERVATION_RESULT =
            "reserved_product_for_launch_reservation_result"
    }
}
