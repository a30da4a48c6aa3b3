/*
 * Draws the loyalty greeting card on the shop landing screen in one of three states: guest,
 * signed-in non-member, or signed-in loyalty member. configureViewHolder stores the context,
 * resources and nav item, registers this holder as the presenter's loyalty view and asks the
 * presenter to load user data. userLoyaltyBanner then picks the state from the authentication
 * check and the user's loyalty status. Both signed-in states share setupSignedInUser for layout
 * and greeting, then differ in description text and tap target. The presenter field is set only by
 * setPresenter, and the guest path reads it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.currentXPointsFormat
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.CardViewShopLandingLoyaltyBinding
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard.DashboardActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.services.WebService

class ShopLandingViewHolderLoyalty(val binding: CardViewShopLandingLoyaltyBinding): BaseViewHolder(binding.root),
        ShopLandingContract.LoyaltyView {

    /**
     * These lateinit fields are assigned only in configureViewHolder (presenter in setPresenter);
     * reading one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var resources: Resources
    private lateinit var presenter: ShopLandingContract.Presenter
    private lateinit var homeNavWS: HomeNavWS

    /**
     * The guest layout shows the sign-in and create-account buttons, hides the chevron and clears
     * the description padding that setupSignedInUser adds.
     */
    private fun setupGuestUserLoyaltyBanner() {
        binding.ivChevronRight.visibility = View.GONE
        binding.btnFlxSignIn.visibility = View.VISIBLE
        binding.vSeparator.visibility = View.VISIBLE
        binding.btnFlxCreateAccount.visibility = View.VISIBLE
        binding.tvFlxDescription.setPadding(0, 0, 0, 0)


        // The greeting-tile event is sent each time the guest banner is set up.
        presenter.trackDHSGreetingTile()

        // Only the TIME_OF_DAY token is filled here; signed-in users get the string variant that
        // also carries a first name.
        binding.tvFlxGreeting.text =
                resources.getString(R.string.home_flx_greeting_time_of_day).formatWithMap(mapOf(
                        StringResourceTokenConstants.TIME_OF_DAY to TimeUtils.getTimeOfDayGreeting(context)))
        binding.tvFlxDescription.text = resources.getString(R.string.home_flx_greeting_incentive)



        // Each button logs its own analytics event, then starts its activity from the stored
        // context.
        binding.btnFlxSignIn.setOnClickListener {
            presenter.trackDHSSignInButton()
            val intent = Intent(context, SignInActivity::class.java)
            context.startActivity(intent) }


        binding.btnFlxCreateAccount.setOnClickListener {
            presenter.trackDHSCreateAccountButton()
            val intent = Intent(context, CreateAccountActivity::class.java)
            context.startActivity(intent) }
    }

    private fun setupSignInUserNonLoyaltyBanner(user: UserDB?) {
        setupSignedInUser(user)

        // The non-member description invites the user to join, and a tap anywhere on the banner
        // opens the join flow.
        binding.tvFlxDescription.text = context.getString(R.string.home_flx_greeting_join)

        binding.flLoyaltyBanner.setOnClickListener {
            ShopLandingAnalyticsHelper.trackItemClick(context, homeNavWS)
            val intent = Intent(context, JoinLoyaltyActivity::class.java)
            // Phone number and postal code become null extras when the user is null.
            intent.putExtra("ORDER_SUMMARY_PHONE_NUMBER", user?.phoneNumber)
            intent.putExtra("ORDER_SUMMARY_POSTAL_CODE", user?.postalCode)
            context.startActivity(intent)
        }
    }


    /**
     * Reverses the guest layout so a recycled holder switches cleanly between states. Bottom
     * padding becomes default_margin_large, and the first name is title-cased into the greeting.
     */
    private fun setupSignedInUser(user: UserDB?) {
        binding.ivChevronRight.visibility = View.VISIBLE
        binding.btnFlxSignIn.visibility = View.GONE
        binding.vSeparator.visibility = View.GONE
        binding.btnFlxCreateAccount.visibility = View.GONE
        binding.tvFlxDescription.setPadding(0, 0, 0,
                resources.getDimensionPixelSize(R.dimen.default_margin_large))

        binding.tvFlxGreeting.text =
                resources.getString(R.string.home_flx_greeting_time_of_day_name).formatWithMap(
                        mapOf(
                                StringResourceTokenConstants.TIME_OF_DAY to TimeUtils.getTimeOfDayGreeting(context),
                                StringResourceTokenConstants.FIRST_NAME to user?.firstName.toTitleCase()))
    }

    private fun setupSignedInUserLoyaltyBanner(user: UserDB?, loyaltyInfo: LoyaltyInfoDB?){
        setupSignedInUser(user)

        // If the loyalty info or its lifetime value is missing, the points shown fall back to 0.
        val points = loyaltyInfo?.loyaltyLifetime?.toInt() ?: 0
        val placeholders = mapOf(StringResourceTokenConstants.CURRENT_XPOINTS to points.currentXPointsFormat(context))
        val spannableBuilder = SpannableStringBuilder().append(resources.getString(R.string.home_flx_greeting_you_have))
        val spannableColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.flx_blue))
        // Only the points text gets the highlight colour
        val pointsStart = spannableBuilder.length
        spannableBuilder.append(resources.getString(R.string.home_flx_greeting_points).formatWithMap(placeholders))
        spannableBuilder.setSpan(spannableColor, pointsStart, spannableBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.tvFlxDescription.text = spannableBuilder

        // A member's tap opens the dashboard without logging an analytics event.
        binding.flLoyaltyBanner.setOnClickListener {
            val intent = Intent(context, DashboardActivity::class.java)
            context.startActivity(intent)
        }

    }

    fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter, homeNavWS: HomeNavWS) {
        this.context = context
        this.resources = context.resources
        // The fields are assigned before the presenter is asked for user data, because the banner
        // setup that follows reads context, resources and homeNavWS.
        this.homeNavWS = homeNavWS

        presenter.setLoyaltyView(this)
        presenter.setUserLoyaltyDB()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws ClassCastException if the presenter is not a
        // ShopLandingContract.Presenter.
        this.presenter = presenter as ShopLandingContract.Presenter
    }


    override fun userLoyaltyBanner(user: UserDB?, loyaltyInfo: LoyaltyInfoDB?) {
        // Unauthenticated users always get the guest banner, whatever user data is passed. A
        // signed-in user whose loyaltyStatus passes nullSafe gets the points banner; otherwise the
        // join banner.
        if(WebService.isAuthenticated(context)) {
            if(user?.loyaltyStatus.nullSafe()) setupSignedInUserLoyaltyBanner(user, loyaltyInfo)
            else  setupSignInUserNonLoyaltyBanner(user)
        }
        else setupGuestUserLoyaltyBanner()
    }
}
