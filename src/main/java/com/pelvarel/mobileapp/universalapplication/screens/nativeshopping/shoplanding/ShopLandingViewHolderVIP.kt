/*
 * Shows a loyalty banner card whose image, texts and styles depend on the user's loyalty level.
 * configureViewHolder stores the resources and section, registers with the presenter and asks it
 * for account info. The presenter then calls userVIPBanner or hideUserVIPBanner. userVIPBanner
 * picks the platinum, standard or hidden case and hands off to setup methods that all fill the
 * card through setResourcesForVIPBanner. Because resources and homeNavWS are lateinit,
 * configureViewHolder must run before any callback reaches this holder.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ShopLandingViewHolderVIP (view: View) : BaseViewHolder(view), ShopLandingContract.VIPView {

    private val appCompatImageViewBanner: AppCompatImageView = view.findViewById(R.id.iv_banner_background)
    private val cardViewBanner: MaterialCardView = view.findViewById(R.id.cv_loyalty_banner)
    private val appCompatTextViewBannerTitle: AppCompatTextView = view.findViewById(R.id.tv_banner_title)
    private val appCompatTextViewBannerDescription: AppCompatTextView = view.findViewById(R.id.tv_banner_content)
    /**
     * Only setPresenter assigns this field, and the banner click reads it, so setPresenter must
     * have run before a tap or the lateinit access throws.
     */
    private lateinit var presenter: ShopLandingContract.Presenter
    private lateinit var resources: Resources
    private lateinit var homeNavWS: HomeNavWS

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as ShopLandingContract.Presenter
    }

    fun configureViewHolder(context: Context,
                            presenter: ShopLandingContract.Presenter,
                            homeNavWS: HomeNavWS) {
        resources = context.resources
        this.homeNavWS = homeNavWS
        presenter.setVIPView(this)

        presenter.showUserAccountInfoBanner()
    }

    /**
     * Each call replaces the card's click listener, so a tap always tracks and opens the VIP view
     * with the section stored at configure time.
     */
    private fun setResourcesForVIPBanner(context: Context, resId: Int, titleContent: String, styleBannerTitleId: Int, descriptionContent: String, styleBannerDescriptionId: Int) {
        //Set banner resources
        appCompatImageViewBanner.setImageResource(resId)
        appCompatTextViewBannerTitle.text = titleContent
        appCompatTextViewBannerTitle.setTextAppearance(styleBannerTitleId)
        appCompatTextViewBannerDescription.text = descriptionContent
        appCompatTextViewBannerDescription.setTextAppearance(styleBannerDescriptionId)
        //Allow user to tap on VIP Banner and see a screen with more details about the loyalty program
        cardViewBanner.setOnClickListener {
            ShopLandingAnalyticsHelper.trackItemClick(context,homeNavWS)
            presenter.showVIPView()
        }
    }

    override fun hideUserVIPBanner() {
        cardViewBanner.visibility = View.GONE
    }

    override fun userVIPBanner(context: Context, loyaltyLevel: String, dollarsNeedToSpend: String, ytd: Double, threshold: Double) {
        when {
            // The platinum test comes first, so a level string that would pass both checks takes
            // the platinum branch.
            loyaltyLevel.lowercase(LocaleUtils.getLocaleEncode(context)).contains(resources.getString(R.string.vip_platinum_config)) -> {
                // Double.compareTo counts equality as maintained, e.g. ytd 500.0 against threshold
                // 500.0, while 499.99 gets the spend message; it also ranks NaN above every value,
                // so a NaN ytd reads as maintained.
                val resStringDescription = if (ytd.compareTo(threshold) >= 0) {
                    // The user is VIP and the account has maintained the platinum status and is not going be downgraded
                    resources.getString(R.string.vip_status_maintained)
                } else {
                    // The user is VIP platinum , then we need to add in the description how much they need to spend before they lose their status.
                    resources.getString(R.string.vip_platinum_spend_status).formatWithMap(mapOf(StringResourceTokenConstants.AMOUNT_NEED_TO_SPEND to dollarsNeedToSpend))
                }
                setupPlatinumVIPBanner(context, resStringDescription)
                // setupPlatinumVIPBanner leaves visibility alone, so this branch shows the card
                // itself.
                cardViewBanner.visibility = View.VISIBLE
            }
            loyaltyLevel.lowercase(LocaleUtils.getLocaleEncode(context)).contains(resources.getString(R.string.vip_config).lowercase(LocaleUtils.getLocaleEncode(context))) -> {
                // The user is VIP standard
                setupVIPBanner(context, dollarsNeedToSpend)
            }
            else -> {
                //Bad data
                FirebaseCrashlytics.getInstance().log("Bad data, cannot determine VIP Status for user")
                // An unrecognised level hides the card after logging a breadcrumb to Crashlytics.
                hideUserVIPBanner()
            }
        }
    }

    override fun setupVIPBanner(context: Context, amountNeedToSpend: String) {
        // Standard banner: the amount string goes unchanged into the AMOUNT_NEED_TO_SPEND token of
        // the "spend to achieve" text.
        setResourcesForVIPBanner(context, R.drawable.bg_vip,
                resources.getString(R.string.vip_member),
                R.style.Body18Medium_VIP,
                resources.getString(R.string.vip_platinum_spend_to_achieve).formatWithMap(mapOf(StringResourceTokenConstants.AMOUNT_NEED_TO_SPEND to amountNeedToSpend)),
                R.style.Body12Normal6PD_VIP)
        cardViewBanner.visibility = View.VISIBLE
    }

    /**
     * Fills the card with platinum styling and the caller's description, but does not make it
     * visible; callers must do that.
     */
    override fun setupPlatinumVIPBanner(context: Context, content: String) {
        setResourcesForVIPBanner(context, R.drawable.bg_vip_platinum,
                resources.getString(R.string.vip_platinum_title),
                R.style.Body18Medium_Become_VIP_Platinum,
                content,
                R.style.Body12Normal6DP_Become_VIP_Platinum)
    }

}
