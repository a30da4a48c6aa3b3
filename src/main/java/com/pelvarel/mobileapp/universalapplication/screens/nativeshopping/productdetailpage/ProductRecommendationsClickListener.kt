/*
 * Handles a tap on a recommended product on the product detail page. When the item has a SKU and
 * the fragment is attached, it makes that SKU the fragment's current product and sends an
 * analytics click event. It then asks the hosting PDPActivity to reload with the SKU and expands
 * the app bar. Items without a SKU, and taps while the fragment is detached, do nothing.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.ProductString
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch.OnRecyclerViewItemClickListener
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.google.android.material.appbar.AppBarLayout

class ProductRecommendationsClickListener(private val fragment: PDPFragment, private val context: FragmentActivity, private val activity: FragmentActivity) : OnRecyclerViewItemClickListener {
    override fun onProductItemClick(productSearchWS: ProductSearchWS, index: Int) {
        productSearchWS.sku?.let { newSku ->
            if (fragment.isAttached()) {
                fragment.currentProductSku = newSku
                // The position is reported one-based, so index 0 becomes "recommendations-1"; a
                // null price turns into the text "null" through toString.
                val productAnalyticStringBuilder = ProductString.Builder().product("csrl_clk").event(132).quantity(1).price(productSearchWS.price?.value.toString()).evar(79, newSku, "recommendations-${index + 1}").build()
                val eventData: MutableMap<String, String> = mutableMapOf()
                eventData["&&events"] = "event132"
                eventData["&&products"] = productAnalyticStringBuilder.toString()
                AppAnalytics.getInstance(context).trackEvent("Adobe Recommendations Clicks", eventData)
                (fragment.activity as? PDPActivity)?.reFetchTheProductWithTheCurrentSku(fragment.currentProductSku)
                // Expands the app bar with animation so the header shows again for the newly
                // loaded product.
                activity.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true, true)
            }
        }
    }
}
