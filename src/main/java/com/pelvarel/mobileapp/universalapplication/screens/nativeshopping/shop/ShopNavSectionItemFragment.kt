/*
 * Lists a section's items and sends a tapped item to a web view or a product search. When listType
 * is 1 the items form a five-column grid; otherwise they form a vertical list with dividers.
 * newInstance stores the HomeNavSectionWS under "shop_nav_section_key", and onViewCreated reads it
 * before initViews picks the layout. initViews then builds ShopNavSectionItemAdapter and passes it
 * the same listType. Taps come back through onNavSectionItemClick. It joins the web service base
 * URL with the item's path, or, when there is no path, opens ProductSearchActivity with category
 * or query extras.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentShopNavSectionItemBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import com.pelvarel.mobileapp.webservice.services.WebService

class ShopNavSectionItemFragment : BaseFragment(), ShopNavSectionItemListener {
    // view binding variables
    private var _binding: FragmentShopNavSectionItemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!


    override fun onResume() {
        super.onResume()
        customTabsManager = CustomTabsManager()
        // customTabsManager is lateinit, so it must be assigned here before onPause touches it.
        // The lifecycle always runs onResume before onPause.
        customTabsManager.setupCustomTab(context)
    }

    override fun onPause() {
        customTabsManager.unbindService(context)
        super.onPause()
    }

    // fragment variables
    private var shopNavSection: HomeNavSectionWS? = null

    // fragment variables/access
    private var shopNavAdapter: RecyclerView.Adapter<*>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopNavSectionItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in newInstance, or shopNavSection stays null and the
        // list gets no adapter.
        shopNavSection = arguments?.getParcelable("shop_nav_section_key")
        initViews()
    }

    companion object {
        fun newInstance(shopNavSection: HomeNavSectionWS) = ShopNavSectionItemFragment().apply {
            arguments = Bundle().apply {
                putParcelable("shop_nav_section_key", shopNavSection)
            }
        }
    }

    // region - Methods/Functions

    // initialize the views
    private fun initViews() {
        // Nothing is set up when getValidatedActivity yields null.
        getValidatedActivity()?.let { activity ->
            if (shopNavSection?.listType.checkForNull() == 1) {
                // A listType that checks to 1 gives a grid of five columns; any other result gives
                // a list.
                binding.rvShopNavSectionItemItems.layoutManager = GridLayoutManager(activity, 5)
            } else {
                binding.rvShopNavSectionItemItems.layoutManager = LinearLayoutManager(activity)
                // The divider is added only when the drawable resolves. The extra
                // LinearLayoutManager only supplies its default vertical orientation, and the
                // decoration goes on the newly inflated view, so it does not stack.
                ContextCompat.getDrawable(
                        activity,
                        R.drawable.divider_list
                )?.let { divider ->
                    val dividerItemDecoration = DividerItemDecoration(
                            activity,
                            LinearLayoutManager(activity).orientation
                    )
                    dividerItemDecoration.setDrawable(divider)
                    binding.rvShopNavSectionItemItems.addItemDecoration(dividerItemDecoration)
                }
            }

            // When the section or its items are null, the adapter keeps its previous value, which
            // is null on a first view, and the list stays empty.
            shopNavSection?.items?.let { itemsWS ->
                this.shopNavAdapter = ShopNavSectionItemAdapter(
                        itemsWS,
                        this,
                        shopNavSection?.listType,
                        activity
                )
            }

            // Setting a null adapter leaves the list showing nothing.
            binding.rvShopNavSectionItemItems.adapter = this.shopNavAdapter
        }
    }


    // store
    private lateinit var customTabsManager: CustomTabsManager

    // endregion

    // region - Listener Methods

    override fun onNavSectionItemClick(item: HomeNavSectionItemWS) {
        getValidatedActivity()?.let { activity ->
            var baseUrl: String? = WebService.getBaseUrl(activity)

            // When the path starts with a slash, the base URL loses its trailing slash. A base
            // ending in "/" joined with "/deals" then has one slash, not two.
            item.path?.let {
                if (it.startsWith("/")) {
                    baseUrl = baseUrl?.removeSuffix("/")
                }

                showWebView(
                        activity,
                        "$baseUrl$it",
                        item.name,
                        false,
                        true,
                        null
                )
            } ?: run {
                val intent = Intent(activity, ProductSearchActivity::class.java)
                // The category is trimmed and cut to the text after its last "category/", without
                // ".html". For example, " /category/sale.html " becomes "/category/sale.html",
                // then "/category/sale", then "category/sale", then "sale".
                val category = item.category
                // without a category, search by query instead
                if (
                        category == null ||
                        intent.putExtra(
                                "PRODUCT_SEARCH_CATEGORY",
                                category
                                        .trim()
                                        .replace(".html", "")
                                        .replaceBeforeLast("category/", "")
                                        .replace("category/", "")
                        ) == null
                ) {
                    // putExtra returns the intent itself, so the category extra is set inside the
                    // condition, and this branch runs only when category is null. A blank sort
                    // falls back to "relevance".
                    intent.putExtra("PRODUCT_SEARCH_QUERY", item.query)
                    if (item.sort.isNotNullOrBlank()) {
                        intent.putExtra("PRODUCT_SEARCH_QUERY_SORT", item.sort)
                    } else {
                        intent.putExtra("PRODUCT_SEARCH_QUERY_SORT", "relevance")
                    }
                }
                // The title is added for both category and query searches, using the item's name
                // as it stands.
                intent.putExtra("PRODUCT_SEARCH_QUERY_TITLE", item.name)
                startActivity(intent)
            }
        }
    }

    // endregion
}
