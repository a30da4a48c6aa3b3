/*
 * Shows one shop navigation entry as a three-column grid of brand items and opens a tapped item
 * either in a web view or in product search. The entry arrives as a parcelable argument from
 * newInstance and is read in onViewCreated. Only its first section's items feed the adapter, which
 * reports taps back through onNavSectionItemClick. A custom tabs manager is created in each
 * onResume and unbound in each onPause.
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
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentShopNavBrandBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.services.WebService

class ShopNavBrandFragment : BaseFragment(), ShopNavBrandListener {
    private var _binding: FragmentShopNavBrandBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled from the arguments in onViewCreated; stays null when the argument is absent.
     */
    var shopNav: HomeNavWS? = null
    /**
     * Initialised in onResume; onPause relies on resume having run first, which the fragment
     * lifecycle ensures.
     */
    private lateinit var customTabsManager: CustomTabsManager
    var shopNavAdapter: RecyclerView.Adapter<*>? = null

    private fun initViews() {
        validatedActivity?.let { activity ->
            with(binding) {
                // The VERTICAL decoration draws lines below items and the HORIZONTAL one draws
                // lines beside them, giving separators between rows and columns; each keeps its
                // default drawable if the resource lookup returns null.
                rvShopNavBrandItems.layoutManager = GridLayoutManager(activity, 3)
                val horizontalDecoration =
                    DividerItemDecoration(
                        activity,
                        DividerItemDecoration.VERTICAL
                    )
                val verticalDecoration =
                    DividerItemDecoration(
                        activity,
                        DividerItemDecoration.HORIZONTAL
                    )
                val horizontalDivider =
                    ContextCompat.getDrawable(activity, R.drawable.divider_list)
                horizontalDivider?.let { divider -> horizontalDecoration.setDrawable(divider) }
                val verticalDivider =
                    ContextCompat.getDrawable(activity, R.drawable.divider_horizontal_list)
                verticalDivider?.let { divider -> verticalDecoration.setDrawable(divider) }
                rvShopNavBrandItems.addItemDecoration(horizontalDecoration)
                rvShopNavBrandItems.addItemDecoration(verticalDecoration)
                // With no sections or no items the adapter stays null and the grid is empty.
                shopNav?.sections?.firstOrNull()?.items?.let {
                    shopNavAdapter = ShopNavBrandAdapter(it, this@ShopNavBrandFragment, activity)
                }
                rvShopNavBrandItems.adapter = shopNavAdapter
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopNavBrandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * A non-null path wins and opens in the web view, joined to the base URL. Only when path is
     * null does the item open product search, by category if present, otherwise by query.
     */
    override fun onNavSectionItemClick(item: HomeNavSectionItemWS) {
        validatedActivity?.let { context ->
            var baseUrl: String? = WebService.getBaseUrl(context)
            val url = item.path
            url?.let { webUrl ->
                if (webUrl.startsWith("/")) {
                    baseUrl = baseUrl?.removeSuffix("/")
                }
                showWebView(context, "$baseUrl$webUrl", item.name, false, true, null)
            } ?: run {
                val productSearchIntent = Intent(context, ProductSearchActivity::class.java)
                val category = item.category
                if (category != null) {
                    // Reduces the category to its last segment. For example,
                    // "shop/category/shoes.html" loses ".html", then everything before the last
                    // "category/", then "category/" itself, leaving "shoes". Without "category/"
                    // only ".html" is removed.
                    productSearchIntent.putExtra(
                        "PRODUCT_SEARCH_CATEGORY",
                        category.replace(".html", "").replaceBeforeLast("category/", "").replace("category/", "")
                    )
                } else {
                    productSearchIntent.putExtra("PRODUCT_SEARCH_QUERY", item.query)
                    // A null or blank sort falls back to "relevance".
                    if (item.sort.isNotNullOrBlank()) {
                        productSearchIntent.putExtra("PRODUCT_SEARCH_QUERY_SORT", item.sort)
                    } else {
                        productSearchIntent.putExtra(
                            "PRODUCT_SEARCH_QUERY_SORT",
                            "relevance"
                        )
                    }
                }
                // The item name becomes the search screen title in both the category and the query
                // case.
                productSearchIntent.putExtra("PRODUCT_SEARCH_QUERY_TITLE", item.name)
                startActivity(productSearchIntent)
            }
        }
    }

    override fun onPause() {
        customTabsManager.unbindService(context)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A fresh manager on each resume pairs with the unbind in onPause.
        customTabsManager = CustomTabsManager().apply { setupCustomTab(context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the entry before initViews, which builds the adapter from it.
        shopNav = arguments?.getParcelable(BUNDLE_ARG_SHOP_NAV_BRAND_MODEL)
        initViews()
    }

    companion object {
        private const val BUNDLE_ARG_SHOP_NAV_BRAND_MODEL = "shop_nav_key"

        /**
         * The entry travels in the arguments, so the fragment can be rebuilt from them.
         */
        fun newInstance(shopNav: HomeNavWS) = ShopNavBrandFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLE_ARG_SHOP_NAV_BRAND_MODEL, shopNav)
            }
        }
    }
}
