/*
 * Pairs the search screen's view with its presenter. The view shows results, an empty message,
 * progress or an error, and the presenter's single search call drives those view methods.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS

interface ProductSearchContract {
    interface View : BaseContract.View {
        /**
         * totalResults is the count shown to the user; it can differ from products.size when the
         * server reports a total.
         */
        fun showProducts(products: List<ProductSearchWS>, totalResults: Int)

        fun showNoResults(query: String)

        fun showProgressBar(isLoading: Boolean)

        fun showErrorCard(errorMessage: String)
    }

    interface Presenter : BaseContract.Presenter {
        /** Searches the words of [query], or the products of [category] or [storeId] when given. */
        fun search(query: String, sort: String?, category: String?, storeId: String?)
    }
}
