/*
 * Shows a category's navigation sections as a two-column grid with section headers, and opens a
 * web page or a product search when a tile is tapped. The title and section list arrive in the
 * fragment arguments. onCreate builds the item adapter and wraps it in a sectioned adapter.
 * onViewCreated attaches that adapter and flattens the arguments into one padded item list plus
 * header positions. The presenter comes in through setPresenter and is used from onResume, while
 * customTabsManager is rebuilt on each resume, released on pause and handed to the toolbar menu
 * setup.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentBrowseBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.helpcontact.HelpActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.NewStoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.universalapplication.utils.isStoreLocatorRefactor
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.pelvarel.mobileapp.widgets.SimpleSectionedRecyclerViewAdapter

class BrowseFragment : BaseFragment(), BrowseContract.View, BrowseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if read
     * outside that window.
     */
    private var _binding: FragmentBrowseBinding? = null
    /**
     * Assigned only in setPresenter; onResume calls subscribe on it, so it must be set before the
     * fragment first resumes.
     */
    private lateinit var presenter: BrowseContract.Presenter
    /**
     * Created once in setupAdapters and kept across view recreation; sectionedAdapter wraps this
     * adapter and adds header rows around its items.
     */
    private var browseRecyclerViewAdapter: BrowseRecyclerViewAdapter? = null
    private var sectionedAdapter: SimpleSectionedRecyclerViewAdapter? = null
    private lateinit var customTabsManager: CustomTabsManager
    /**
     * Used as the prefix of the product search title; set from the arguments' title in
     * updateSections.
     */
    private var categoryName = ""
    private var sections: MutableList<HomeNavSectionWS> = mutableListOf()

    private val binding
        get() = _binding!!

    companion object {
        fun newInstance(bundle: Bundle?): BrowseFragment {
            val fragment = BrowseFragment()
            fragment.arguments = bundle
            return fragment
        }
        const val SORT_RELEVANCE = "relevance"
        /**
         * Argument keys read in getArgumentsData for the title and the parcelable section list.
         */
        var BROWSE_TITLE = "BROWSE_TITLE"
        var BROWSE_SECTIONS = "BROWSE_SECTIONS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter built here is not stored by this line; the field is filled only when
        // setPresenter is called.
        application?.let { BrowsePresenter(it, this) }
        // Adapters are built before any view exists so onViewCreated can attach sectionedAdapter;
        // if context is null here both stay null and the grid gets no adapter.
        setupAdapters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBrowseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerViewBrowse.layoutManager = gridLayoutManager
        // The adapter is attached before getArgumentsData fills it, so data arrives through the
        // adapters' own update calls.
        binding.recyclerViewBrowse.adapter = sectionedAdapter
        getArgumentsData()
        setHasOptionsMenu(true)
    }

    private fun getArgumentsData() {
        arguments?.let {
            // Without a non-blank title nothing is shown, even if sections are present; a missing
            // section list becomes an empty one.
            if (it.getString(BROWSE_TITLE).isNotNullOrBlank()) {
                val title = it.getString(BROWSE_TITLE) ?: ""
                val sectionList = it.getParcelableArrayList<HomeNavSectionWS>(BROWSE_SECTIONS) ?: arrayListOf()
                sections = sectionList
                updateSections(title, sectionList)
            }
        }
    }

    private fun setupAdapters() {
        context?.let {
            // Each adapter is created only if absent, while the click listener is set again on
            // every call.
            if (browseRecyclerViewAdapter == null) {
                browseRecyclerViewAdapter = BrowseRecyclerViewAdapter(it)
            }

            browseRecyclerViewAdapter?.setOnItemClickListener(this)

            if (sectionedAdapter == null) {
                // The cast is unchecked because the sectioned adapter takes an adapter typed on
                // plain ViewHolder, not on BrowseRecyclerViewAdapter.ViewHolder.
                @Suppress("UNCHECKED_CAST")
                sectionedAdapter = SimpleSectionedRecyclerViewAdapter(
                    it,
                    R.layout.section_header_browse,
                    R.id.section_text,
                    browseRecyclerViewAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                )
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as BrowseContract.Presenter
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        validatedActivity?.let {
            presenter.subscribe()

            AppAnalytics.getInstance(it).trackPageView("shop_category")

            // The flag is cleared before fetching, so the cart count is requested once each time
            // the flag is set, not on every resume.
            if (WebServiceSharedPrefManager(it).getCartCount) {
                WebServiceSharedPrefManager(it).setGetCartCount(false)
                presenter.getCartCount()
            }
            // A new manager is built on every resume and onPause unbinds it, so these two calls
            // must stay paired.
            customTabsManager = CustomTabsManager()
            customTabsManager.setupCustomTab(context)
        }
    }

    override fun onPause() {
        customTabsManager.unbindService(context)
        super.onPause()
    }

    // region functions
    // side effect function
    private fun updateSections(categoryName: String, sections: List<HomeNavSectionWS>?) {
        // With more than one section, each gets a header at the current list size followed by a
        // blank placeholder, and odd item counts get one more blank. Example: sections A (3 items)
        // and B (2 items) give A's header at 0, a blank at 0, items at 1 to 3 and a pad at 4, then
        // B's header at 5, a blank at 5 and items at 6 to 7. That is eight items and two headers.
        // A single section gets no header and no leading blank.
        this.categoryName = categoryName.toString()
        val sectionList = mutableListOf<SimpleSectionedRecyclerViewAdapter.Section>()
        val navSectionList = mutableListOf<HomeNavSectionItemWS>()
        sections?.forEach { section ->
            if (sections.size > 1) {
                sectionList.add(SimpleSectionedRecyclerViewAdapter.Section(navSectionList.size, section.name.toString()))
                // The blank fills the slot recorded for the header; a section whose items are null
                // still adds its header and blank.
                navSectionList.add(HomeNavSectionItemWS("", null, "", null, null, null, null, null, null))
            }

            section.items?.let { items ->
                navSectionList.addAll(items)

                // pad odd item counts so each section fills whole grid rows
                if (items.size % 2 != 0) {
                    navSectionList.add(HomeNavSectionItemWS("", null, "", null, null, null, null, null, null))
                }
            }
        }

        browseRecyclerViewAdapter?.updateList(navSectionList)
        sectionedAdapter?.setSections(sectionList.toTypedArray())
    }

    override fun onItemClicked(item: HomeNavSectionItemWS) {
        validatedActivity?.let { nonNullContext ->

            item.path?.let { path ->
                var baseUrl = WebService.getBaseUrl(nonNullContext)
                // Joins base and path with a single slash: a base ending in "/" drops it when the
                // path also starts with "/".
                if (path.startsWith("/")) {
                    baseUrl = baseUrl.removeSuffix("/")
                }
                showWebView(nonNullContext, baseUrl + path, item.name, false, true, null)
            } ?: kotlin.run {
                // With no path, the tile opens product search instead of a web page.
                val intent = Intent(nonNullContext, ProductSearchActivity::class.java)

                // navigate to product list
                val category = item.category
                // putExtra returns the intent, never null, so the query branch runs only when
                // category is null. The category keeps only its last segment: "/shop/shoes.html"
                // loses ".html" and everything before the last "/", becoming "/shoes".
                if (category == null || intent.putExtra(
                        "PRODUCT_SEARCH_CATEGORY",
                        category
                            .replace(
                                ".html",
                                ""
                            )
                            .replaceBeforeLast("/", "")
                            .replace("category/", "")
                    ) == null
                ) {

                    // navigate to product list
                    intent.putExtra("PRODUCT_SEARCH_QUERY", item.query)
                    // A null or blank sort falls back to SORT_RELEVANCE.
                    if (item.sort.isNotNullOrBlank()) {
                        intent.putExtra("PRODUCT_SEARCH_QUERY_SORT", item.sort)
                    } else {
                        intent.putExtra("PRODUCT_SEARCH_QUERY_SORT", SORT_RELEVANCE)
                    }
                }
                // The category name and the item name are joined by a space, so "Women" and
                // "Shoes" give "Women Shoes"; without a category name only the item name is used.
                if (categoryName.isNotNullOrBlank()) {
                    intent.putExtra("PRODUCT_SEARCH_QUERY_TITLE", "$categoryName ${item.name}")
                } else {
                    intent.putExtra("PRODUCT_SEARCH_QUERY_TITLE", item.name)
                }
                startActivity(intent)
            }
        }
    }
    // endregion

    // region menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val currentActivity = activity
        val currentBaseActivity = baseActivity
        // Menu items are added only while both the activity and the base activity resolve;
        // otherwise this method adds nothing.
        if (currentActivity != null && currentBaseActivity != null) {
            ToolBarUtils.setUpToolBarMenuItem(menu, inflater, currentActivity, currentBaseActivity, customTabsManager, R.menu.menu_search_and_cart)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Item visibility is recomputed on every prepare pass, after the menu has been built.
        context?.let { ToolBarUtils.setupToolbarItemVisibility(menu, it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        validatedActivity?.let { nonNullContext ->
            binding.apply {
                when (item.itemId) {
                    android.R.id.home -> popFragment()
                    R.id.menu_help -> startActivity(Intent(nonNullContext, HelpActivity::class.java))
                    R.id.menu_store_locator -> {
                        // isStoreLocatorRefactor chooses which of the two store locator screens
                        // opens.
                        if (isStoreLocatorRefactor(nonNullContext)) {
                            startActivity(Intent(nonNullContext, NewStoreLocatorActivity::class.java))
                        } else {
                            startActivity(Intent(nonNullContext, StoreLocatorActivity::class.java))
                        }
                    }
                }
            }
        }
        // Returns super's result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }
    // endregion
}
