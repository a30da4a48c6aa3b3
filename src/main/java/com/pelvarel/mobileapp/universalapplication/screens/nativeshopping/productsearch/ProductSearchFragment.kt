/*
 * A search field over a two-column grid of products, driven by a ProductSearchContract.Presenter.
 * The presenter reaches the screen only through setPresenter and is asked to search either from
 * the keyboard's search action or, on each new view, from the query, category or store in the
 * arguments. A typed search overwrites the arguments, so recreation repeats the latest search. The
 * presenter answers through showProducts, showNoResults, showErrorCard and showProgressBar, and a
 * tapped product with a SKU opens its product page.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentSearchBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS

/**
 * A search field over a grid of products. Opened with a query, category or store in its
 * arguments, it searches for those at once.
 */
class ProductSearchFragment : BaseFragment(), ProductSearchContract.View, OnRecyclerViewItemClickListener {
    private var _binding: FragmentSearchBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView, while the view exists; outside that
     * window it throws.
     */
    private val binding get() = _binding!!
    /**
     * A lateinit assigned only in setPresenter; any search before that assignment throws.
     */
    private lateinit var presenter: ProductSearchContract.Presenter
    private val adapter = ProductSearchAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new presenter is not kept here. When application is null, none is made.
        application?.let { ProductSearchPresenter(it, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two products per row.
        binding.rvProducts.layoutManager = GridLayoutManager(context, 2)
        binding.rvProducts.adapter = adapter
        // The listener returns true only for a search action with non-blank text; otherwise the
        // keyboard's default handling goes on and nothing is searched.
        binding.etSearch.setOnEditorActionListener { field, actionId, _ ->
            val text = field.text?.toString().orEmpty()
            (actionId == EditorInfo.IME_ACTION_SEARCH && text.isNotBlank()).also {
                if (it) {
                    // The typed search replaces the arguments', so a recreated screen runs it again.
                    arguments = Bundle().apply { putString(PRODUCT_SEARCH_QUERY, text) }
                    // A typed search carries no sort, category or store, even when the screen was
                    // opened with them.
                    presenter.search(text, null, null, null)
                }
            }
        }
        // Run on every new view, so results shown before a recreation are searched again.
        arguments?.let { args ->
            val query = args.getString(PRODUCT_SEARCH_QUERY)
            val category = args.getString(PRODUCT_SEARCH_CATEGORY)
            val storeId = args.getString(PRODUCT_SEARCH_STORE_ID)
            // Any one of the three is enough. E.g. the store-inventory intent holds only a store
            // id, so the field is emptied and the search runs with query "" and that store. The
            // sort is read only in this case.
            if (query != null || category != null || storeId != null) {
                binding.etSearch.setText(query)
                presenter.search(query.orEmpty(), args.getString(PRODUCT_SEARCH_QUERY_SORT), category, storeId)
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ProductSearchContract.Presenter
    }

    /**
     * The count shown is totalResults, not the size of the list passed in; the plural resource
     * picks its form by that count and also formats it in.
     */
    override fun showProducts(products: List<ProductSearchWS>, totalResults: Int) {
        if (!isAttached()) return
        binding.tvSearchMessage.visibility = View.VISIBLE
        binding.tvSearchMessage.text = resources.getQuantityString(R.plurals.product_search_results, totalResults, totalResults)
        binding.rvProducts.visibility = View.VISIBLE
        adapter.updateList(products)
    }

    override fun showNoResults(query: String) {
        if (!isAttached()) return
        // A blank query, as in a category or store search, gets the generic message; otherwise the
        // message names the query.
        showMessage(if (query.isBlank()) getString(R.string.product_search_no_products) else getString(R.string.product_search_no_results, query))
    }

    override fun showErrorCard(errorMessage: String) {
        if (isAttached()) showMessage(errorMessage)
    }

    override fun showProgressBar(isLoading: Boolean) {
        if (isAttached()) binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onProductItemClick(productSearchWS: ProductSearchWS, index: Int) {
        // A product without a SKU is not opened.
        productSearchWS.sku?.let { startActivity(ProductCorePDPActivity.newIntent(activity, it)) }
    }

    private fun showMessage(message: String) {
        // The list is emptied and the grid hidden, so results from an earlier search never show
        // under the message.
        adapter.updateList(emptyList())
        binding.rvProducts.visibility = View.GONE
        binding.tvSearchMessage.visibility = View.VISIBLE
        binding.tvSearchMessage.text = message
    }

    companion object {
        const val PRODUCT_SEARCH_QUERY = "PRODUCT_SEARCH_QUERY"
        const val PRODUCT_SEARCH_QUERY_SORT = "PRODUCT_SEARCH_QUERY_SORT"
        const val PRODUCT_SEARCH_QUERY_TITLE = "PRODUCT_SEARCH_QUERY_TITLE"
        const val PRODUCT_SEARCH_CATEGORY = "PRODUCT_SEARCH_CATEGORY"
        const val PRODUCT_SEARCH_STORE_ID = "PRODUCT_SEARCH_STORE_ID"

        /**
         * The bundle becomes the fragment's arguments as given, so it has to use the companion's
         * keys to start a search.
         */
        fun newInstance(arguments: Bundle?) = ProductSearchFragment().apply { this.arguments = arguments }

        /** Opens the search on what the store [storeId] has in stock. */
        fun shopStoreInventoryIntent(context: Context, storeId: String?): Intent =
            Intent(context, ProductSearchActivity::class.java).putExtra(PRODUCT_SEARCH_STORE_ID, storeId)
    }
}
