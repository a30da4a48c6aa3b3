/*
 * Binds a card with the entry's name that, on tap, records the entry for analytics and opens the
 * upcoming release calendar through the presenter.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/** A card inviting the user to reserve upcoming releases; a tap opens the release calendar. */
class ShopLandingViewHolderReserve(view: View) : BaseViewHolder(view) {
    private val title: AppCompatTextView = view.findViewById(R.id.tv_item_shop_reserve)

    fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter, homeNav: HomeNavWS) {
        // Unlike the grid card, a blank name leaves the title visible and empty.
        title.text = homeNav.name
        itemView.setOnClickListener {
            ShopLandingAnalyticsHelper.trackItemClick(context, homeNav)
            // True asks for the upcoming calendar, the same flag the upcoming releases card's
            // see-all passes.
            presenter.showMoreReleases(true)
        }
    }
}
