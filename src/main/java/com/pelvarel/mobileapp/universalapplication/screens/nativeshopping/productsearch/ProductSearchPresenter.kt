/*
 * Runs one product search per call against the product web service and turns the answer into view
 * calls: progress on, then progress off, then results, an empty message or an error. The view is
 * registered with the base presenter at construction.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.webservice.models.ProductSearchPaginatedResponseWS
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

class ProductSearchPresenter(application: Application, view: ProductSearchContract.View) :
    BasePresenter<ProductSearchContract.View>(application), ProductSearchContract.Presenter {

    init {
        setView(view, this)
    }

    override fun search(query: String, sort: String?, category: String?, storeId: String?) {
        view.showProgressBar(true)
        // Always asks for page 0 with the trimmed words; a null or blank sort falls back to
        // relevance.
        ProductWebService.searchProducts(
            applicationContext,
            query.trim(),
            sort?.takeIf { it.isNotBlank() } ?: SORT_RELEVANCE,
            0,
            category,
            storeId,
            object : CallFinishedCallback<ProductSearchPaginatedResponseWS> {
                override fun onSuccess(result: ProductSearchPaginatedResponseWS) {
                    view.showProgressBar(false)
                    val products = result.products.orEmpty()
                    if (products.isEmpty()) {
                        // The trimmed query goes to the view, so the view's blank check matches
                        // what was actually searched.
                        view.showNoResults(query.trim())
                    } else {
                        // The server's total is preferred for the count. Without one, the number
                        // of products returned is shown; for example, 20 products and no total
                        // shows 20.
                        view.showProducts(products, result.totalResults ?: products.size)
                    }
                }

                override fun onFailure(error: WebServiceError) {
                    view.showProgressBar(false)
                    // Unauthenticated failures show no card here.
                    if (!isUnauthenticatedFailure(error)) {
                        // The error's own message is used unless the error is of the unexpected
                        // type or has no message; in those cases the generic error text is shown.
                        val message = error.displayMessage()?.takeUnless { error.containsType(WebServiceError.UNEXPECTED_ERROR) }
                        view.showErrorCard(message ?: getString(com.pelvarel.europe.uk.R.string.base_error_message))
                    }
                }
            }
        )
    }

    companion object {
        const val SORT_RELEVANCE = "relevance"
    }
}
