/*
 * Shows a shop navigation's sections as a two-column grid and sends a tapped section to one of
 * three places. newInstance stores the HomeNavWS under "shop_nav_key", and onViewCreated reads it
 * back before initViews builds ShopNavSectionAdapter. The adapter reports taps through
 * onNavSectionClick. A section with items opens ShopNavSectionItemActivity, one with a path opens
 * a web view on the web service base URL, and any other opens ProductSearchActivity with category
 * or query extras. A CustomTabsManager is set up on each resume and unbound on the following
 * pause.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentShopNavSectionBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.ProductSearchActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.services.WebService

class ShopNavSectionFragment : BaseFragment(), ShopNavSectionListener {
    // view binding variables
    private var _binding: FragmentShopNavSectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    // fragment variables
    var shopNav: HomeNavWS? = null

    // fragment variables/access
    var shopNavAdapter: RecyclerView.Adapter<*>? = null

    companion object {
        /**
         * The key must match the one read in onViewCreated, or shopNav stays null and the grid
         * gets no adapter.
         */
        fun newInstance(shopNav: HomeNavWS) = ShopNavSectionFragment().apply {
            arguments = Bundle().apply {
                putParcelable("shop_nav_key", shopNav)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new manager is created on every resume, so the one unbound in the next onPause is the
        // one set up here.
        customTabsManager = CustomTabsManager()
        customTabsManager?.setupCustomTab(context)
    }

    override fun onPause() {
        customTabsManager?.unbindService(context)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read after the view exists and before initViews, which builds the grid from shopNav.
        this.shopNav = arguments?.getParcelable("shop_nav_key")
        initViews()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopNavSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        this._binding = null
        super.onDestroyView()
    }

    // region - Methods/Functions

    // initialize the views
    private fun initViews() {
        // Nothing is set up when getValidatedActivity yields null.
        getValidatedActivity()?.let { activity ->
            binding.rvShopNavSectionItems.layoutManager = GridLayoutManager(activity, 2)

            // When shopNav or its sections are null, the adapter keeps its previous value, which
            // is null on a first view, and the grid stays empty.
            shopNav?.sections?.let { sectionsWS ->
                this.shopNavAdapter = ShopNavSectionAdapter(sectionsWS, this, activity)
            }

            binding.rvShopNavSectionItems.adapter = this.shopNavAdapter
        }
    }


    // store
    private var customTabsManager: CustomTabsManager? = null

    // endregion

    // region - Listener Methods

    override fun onNavSectionClick(sectionWS: HomeNavSectionWS) {
        getValidatedActivity()?.let { activity ->
            if (sectionWS.items.isNullOrEmpty().not()) {
                startActivity(
                        ShopNavSectionItemActivity.newIntent(
                                this.activity,
                                sectionWS
                        )
                )
            } else {

                // When the path starts with a slash, the base URL loses its trailing slash. A base
                // ending in "/" joined with "/deals" then has one slash, not two.
                var baseUrl: String? = WebService.getBaseUrl(activity)

                sectionWS.path?.let {
                    if (it.startsWith("/")) {
                        baseUrl = baseUrl?.removeSuffix("/")
                    }

                    showWebView(
                            activity,
                            "$baseUrl$it",
                            sectionWS.name.ifNull(),
                            false,
                            true,
                            null
                    )
                } ?: run {

                    val intent = Intent(activity, ProductSearchActivity::class.java)
                    // The category is cut down to the text after its last "category/", without
                    // ".html". For example, "/shop/category/shoes.html" becomes
                    // "/shop/category/shoes", then "category/shoes", then "shoes". With no
                    // "category/", only ".html" is removed.
                    val category = sectionWS.category
                    // without a category, search by query instead
                    if (
                            category == null ||
                            intent.putExtra(
                                    "PRODUCT_SEARCH_CATEGORY",
                                    category.replace(".html", "")
                                            .replaceBeforeLast("category/", "")
                                            .replace("category/", "")
                            ) == null
                    ) {
                        // putExtra returns the intent itself, so the category extra is set inside
                        // the condition, and this branch runs only when category is null. A blank
                        // sort falls back to "relevance".
                        intent.putExtra("PRODUCT_SEARCH_QUERY", sectionWS.query)
                        if (sectionWS.sort.isNotNullOrBlank()) {
                            intent.putExtra("PRODUCT_SEARCH_QUERY_SORT", sectionWS.sort)
                        } else {
                            intent.putExtra("PRODUCT_SEARCH_QUERY_SORT", "relevance")
                        }
                    }
                    // The title is added for both category and query searches.
                    intent.putExtra("PRODUCT_SEARCH_QUERY_TITLE", sectionWS.name)
                    startActivity(intent)
                }

            }
        }
    }

    // endregion
}
