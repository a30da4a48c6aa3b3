/*
 * Binds a coachmark card and sets its title from the card. Learn more logs a shop landing click
 * and calls the presenter's onLearnMoreClicked. The button asks the presenter to dismiss the card.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/** A hint card about the loyalty programme: "learn more" opens its page, the button dismisses the card. */
class ShopLandingViewHolderCoachmark(view: View) : BaseViewHolder(view) {
    private val title: AppCompatTextView = view.findViewById(R.id.tv_coachmark_title)
    private val learnMore: AppCompatTextView = view.findViewById(R.id.tv_coachmark_learn_more)
    private val dismiss: AppCompatButton = view.findViewById(R.id.btn_coachmark_button)

    fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter, homeNav: HomeNavWS) {
        title.text = homeNav.name
        learnMore.setOnClickListener {
            ShopLandingAnalyticsHelper.trackItemClick(context, homeNav)
            presenter.onLearnMoreClicked()
        }
        // Dismissal logs no click event here; the presenter sends its own dismiss event before
        // removing the card.
        dismiss.setOnClickListener { presenter.dismissCoachmark() }
    }
}
