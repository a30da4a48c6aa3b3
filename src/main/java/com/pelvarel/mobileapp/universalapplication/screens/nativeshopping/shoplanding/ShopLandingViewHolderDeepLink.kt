/*
 * Binds a deep-link banner whose title is the card's name. A tap logs a shop landing click and
 * asks the presenter to open the banner's link.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/** A banner that opens a page of the site: the link of its first section item. */
class ShopLandingViewHolderDeepLink(view: View) : BaseViewHolder(view) {
    private val title: AppCompatTextView = view.findViewById(R.id.tv_item_shop_deeplink)

    fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter, homeNav: HomeNavWS) {
        title.text = homeNav.name
        // With no sections or items the url is null and the presenter opens nothing. The title
        // falls back to the card's name.
        val item = homeNav.sections?.firstOrNull()?.items?.firstOrNull()
        itemView.setOnClickListener {
            ShopLandingAnalyticsHelper.trackItemClick(context, homeNav)
            presenter.showDeepLinkView(item?.url, item?.name ?: homeNav.name)
        }
    }
}
