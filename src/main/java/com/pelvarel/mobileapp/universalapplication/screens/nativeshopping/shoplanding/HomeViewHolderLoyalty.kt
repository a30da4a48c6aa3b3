/*
 * Picks and fills the greeting banner on the shop landing loyalty card, based on the build's
 * feature flags, the user's sign-in state and their loyalty data. configureViewHolder stores the
 * context and nav item, registers this holder with the presenter and asks it to load the user's
 * loyalty record. The presenter then calls userLoyaltyBanner, which walks a flag tree and hands
 * off to one setup method. Each setup method sets the greeting, the description and the click
 * actions, and signed-in variants all start from setupSignedInUser. The lateinit fields are shared
 * state, so configureViewHolder and setPresenter must both run before any banner is built.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.currentXPointsFormat
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.CardViewShopLandingLoyaltyBinding
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard.DashboardActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.getJoinFLXURL
import com.pelvarel.mobileapp.universalapplication.utils.getWebCreateAccountURL
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCash
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.HomeNavWS
import com.pelvarel.mobileapp.webservice.services.WebService

/**
 * Doubles as the loyalty view for ShopLandingContract, so the presenter can push user and loyalty
 * data straight into this card.
 */
class HomeViewHolderLoyalty(val binding: CardViewShopLandingLoyaltyBinding) : BaseViewHolder(binding.root), ShopLandingContract.LoyaltyView {

	/**
	 * Only setPresenter assigns this; every banner setup calls it for tracking, so reading it
	 * earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var presenter: ShopLandingContract.Presenter
	private lateinit var context: Context
	private lateinit var resources: Resources
	/**
	 * Read by HomeAnalyticsHelper.trackItemClick in the join-banner click handlers.
	 */
	private lateinit var homeNavWS: HomeNavWS

	fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter, homeNavWS: HomeNavWS) {
		this.context = context
		this.resources = context.resources
		this.homeNavWS = homeNavWS

		// Registering first means the presenter already holds this view when setUserLoyaltyDB
		// runs.
		presenter.setLoyaltyView(this)
		presenter.setUserLoyaltyDB()
	}

	override fun setPresenter(presenter: BaseContract.Presenter) {
		this.presenter = presenter as ShopLandingContract.Presenter
	}

	override fun showProgressBar(show: Boolean) {
		// Hides the whole banner while loading and shows it again afterwards; this card has no
		// separate progress bar.
		binding.clFlxBanner.visibility = if (show) View.GONE else View.VISIBLE
	}

	/**
	 * The flag checks run in a fixed order: FLX Cash, then Loyalty, then VIP, then the plain
	 * fallback. A build with both FLX Cash and Loyalty therefore gets only FLX Cash banners. For
	 * example, an FLX Cash build with a valid signed-in user whose loyaltyStatus is true lands in
	 * setupSignedInUserFlxCashBanner. A non-blank flxCashMessage replaces the default text in
	 * every branch.
	 */
	override fun userLoyaltyBanner(user: UserDB?, loyalty: LoyaltyInfoDB?, flxCashMessage: String) {
		// Check if build type is FLX Cash Only and set up greeting banner if true, else, check if we should use Loyalty or VIP
		if (isFLXCash(context)) {
			// Check if user is authenticated (i.e. logged in) and if they are a valid user
			if (WebService.isAuthenticated(context) && user?.isValid == true) {
				// Check if Loyalty status is set, which drives how we format the greeting banner
				if (user.loyaltyStatus.nullSafe()) {
					setupSignedInUserFlxCashBanner(user, loyalty, flxCashMessage)
				} else {
					setupSignInUserNonFlxCashBanner(user, flxCashMessage)
				}
			} else {
				// Each guest branch falls back to its own default string when flxCashMessage is
				// blank.
				setupGuestUserBanner(if(flxCashMessage.isNotNullOrBlank()) flxCashMessage else context.getString(R.string.home_flx_greeting_flx_cash))
			}
		} else {
			// Check if build is Loyalty only - doesn't have FLX Cash Flag so setup banner and check for Loyalty, VIP, or non-Loyalty
			if (isLoyalty(context)) {
				if (WebService.isAuthenticated(context) && user?.isValid == true) {
					if (user.loyaltyStatus.nullSafe()) {
						setupSignedInUserLoyaltyBanner(user, loyalty, flxCashMessage)
					} else {
						setupSignInUserNonLoyaltyBanner(user, flxCashMessage)
					}
				} else {
					setupGuestUserBanner(if(flxCashMessage.isNotNullOrBlank()) flxCashMessage else context.getString(R.string.home_flx_greeting_incentive))
				}
			} else {
				// If build type is VIP only - doesn't have FLX Cash/Loyalty Flags so setup banner and check for VIP level and non-vip
				if (BuildConfig.FEATURE_VIP) {
					if (WebService.isAuthenticated(context) && user?.isValid == true) {
						// The VIP branch checks for a non-blank loyaltyLevel rather than
						// loyaltyStatus.
						if (user.loyaltyLevel.isNotNullOrBlank()) {
							setupSignedInUserVipBanner(user, flxCashMessage)
						} else {
							setupSignInUserNonVipBanner(user, flxCashMessage)
						}
					} else {
						setupGuestUserBanner(if(flxCashMessage.isNotNullOrBlank()) flxCashMessage else context.getString(R.string.home_non_loyalty_greeting_incentive))
					}
					// Else, DH only build, so no FF to config banner to - show greeting and message
				} else {
					if (WebService.isAuthenticated(context) && user?.isValid == true) {
						setupSignInUserNonLoyaltyNonVipBanner(user, flxCashMessage)
					} else {
						setupGuestUserBanner(if(flxCashMessage.isNotNullOrBlank()) flxCashMessage else context.getString(R.string.home_non_loyalty_greeting_incentive))
					}
				}
			}
		}
	}

	/****************************** FLX CASH BANNERS ******************************/

	private fun setupGuestUserBanner(flxCashMessage: String) {
		// View holders are recycled, so every visibility and padding change made by
		// setupSignedInUser is undone here. Without this, a guest could see the chevron and the
		// extra bottom padding left over from a signed-in binding.
		with(binding.ivChevronRight) { visibility = View.GONE }
		with(binding.btnFlxSignIn) { visibility = View.VISIBLE }
		with(binding.vSeparator) { visibility = View.VISIBLE }
		with(binding.btnFlxCreateAccount) { visibility = View.VISIBLE }
		with(binding.tvFlxDescription) { setPadding(0, 0, 0, 0) }

		// Fires every time the guest banner is bound, not only on a click.
		presenter.trackDHSGreetingTile()

		val timeOfDayGreeting = TimeUtils.getTimeOfDayGreeting()
		// Any value other than "morning" or "afternoon" falls through to the evening greeting.
		val timeOfDay = when (timeOfDayGreeting) {
			"morning" -> context.getString(R.string.home_greeting_morning)
			"afternoon" -> context.getString(R.string.home_greeting_afternoon)
			else -> context.getString(R.string.home_greeting_evening)
		}
		val timeOfDayMessage = resources.getString(R.string.home_flx_greeting_time_of_day)
		// Fills the timeOfDayGreeting placeholder in the template with the localized greeting
		// chosen above.
		val formattedWelcomeMessage = timeOfDayMessage.formatWithMap(mapOf("timeOfDayGreeting" to timeOfDay))

		with(binding.tvFlxGreeting) { text = formattedWelcomeMessage }
		with(binding.tvFlxDescription) { text = flxCashMessage }
		binding.btnFlxSignIn.setOnClickListener {
			presenter.trackDHSSignInButton()
			context.startActivity(Intent(context, SignInActivity::class.java))
		}
		binding.btnFlxCreateAccount.setOnClickListener {
			// The enrollments event is sent on both paths, but trackDHSCreateAccountButton is sent
			// only on the native path.
			presenter.trackDHSCreateAccountButtonForEnrollments()
			if (isWebEnrollment(context)) {
				val url = getWebCreateAccountURL(context)
				val title = context.getString(R.string.create_account_title)
				showWebView(context, url, title, false, false, null, false, fromScreen = "HOME_FRAGMENT")
			} else {
				presenter.trackDHSCreateAccountButton()
				context.startActivity(Intent(context, CreateAccountActivity::class.java))
			}
		}
	}

	/**
	 * Shared base for every signed-in banner. It shows the chevron, hides the sign-in and
	 * create-account controls, and adds a large bottom margin under the description. Callers may
	 * override the chevron afterwards.
	 */
	private fun setupSignedInUser(user: UserDB?) {
		with(binding.ivChevronRight) { visibility = View.VISIBLE }
		with(binding.btnFlxSignIn) { visibility = View.GONE }
		with(binding.vSeparator) { visibility = View.GONE }
		with(binding.btnFlxCreateAccount) { visibility = View.GONE }
		binding.tvFlxDescription.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.default_margin_large))
		val timeOfDayGreeting = TimeUtils.getTimeOfDayGreeting()
		val timeOfDay = when (timeOfDayGreeting) {
			"morning" -> context.getString(R.string.home_greeting_morning)
			"afternoon" -> context.getString(R.string.home_greeting_afternoon)
			else -> context.getString(R.string.home_greeting_evening)
		}
		val timeOfDayMessage = resources.getString(R.string.home_flx_greeting_time_of_day_name)
		val formattedTimeOfDayGreeting = timeOfDayMessage.formatWithMap(
			mapOf("timeOfDayGreeting" to timeOfDay, "firstName" to user?.firstName.toTitleCase())
		)
		with(binding.tvFlxGreeting) { text = formattedTimeOfDayGreeting }
	}

	private fun setupSignedInUserFlxCashBanner(user: UserDB?, loyalty: LoyaltyInfoDB?, flxCashMessage: String) {
		setupSignedInUser(user)

		val topAvailableReward = loyalty?.topAvailableReward
		// An empty value or "0" means no reward is available. For example, "5" gives the
		// eligible-reward text with dollarsSaved = "5", while "0" gives the no-eligible-reward
		// text.
		if(topAvailableReward.isNullOrEmpty() || topAvailableReward == "0") {
			binding.tvFlxDescription.text = if (flxCashMessage.isNotNullOrBlank()) flxCashMessage
			else context.getString(R.string.home_flx_greeting_flx_cash_no_eligible_reward)
		} else {
			binding.tvFlxDescription.text = if (flxCashMessage.isNotNullOrBlank()) flxCashMessage else {
				val eligibleRewardMessage = resources.getString(R.string.home_flx_greeting_flx_cash_eligible_reward)
				val formattedEligibleRewardMessage = eligibleRewardMessage.formatWithMap(mapOf("dollarsSaved" to topAvailableReward))

				formattedEligibleRewardMessage
			}
		}

		// In this variant the whole banner is the tap target, and it opens the loyalty dashboard.
		binding.flLoyaltyBanner.setOnClickListener {
			presenter.trackDHSFlxButtonForEnrollments()

			context.startActivity(Intent(context, DashboardActivity::class.java))
		}
	}

	private fun setupSignInUserNonFlxCashBanner(user: UserDB?, flxCashMessage: String) {
		setupSignedInUser(user)

		binding.tvFlxDescription.text = if (flxCashMessage.isNotNullOrBlank()) flxCashMessage else
			context.getString(R.string.home_flx_greeting_flx_cash)
		binding.flLoyaltyBanner.setOnClickListener {
			// Needs homeNavWS, which is set only by configureViewHolder.
			HomeAnalyticsHelper.trackItemClick(context, homeNavWS)

			if (isWebEnrollment(context)) {
				val url = getJoinFLXURL(context)
				val title = context.getString(R.string.generic_flx_join)
				showWebView(context, url, title, false, true, null)
			} else {
				// Passes the user's phone, postal code and gender under the ORDER_SUMMARY_* keys;
				// with a null user, each extra is null.
				with(Intent(context, JoinLoyaltyActivity::class.java)) {
					putExtra("ORDER_SUMMARY_PHONE_NUMBER", user?.phoneNumber)
					putExtra("ORDER_SUMMARY_POSTAL_CODE", user?.postalCode)
					putExtra("ORDER_SUMMARY_GENDER", user?.gender)

					context.startActivity(this)
				}
			}
		}
	}

	/****************************** LOYALTY BANNERS ******************************/

	private fun setupSignedInUserLoyaltyBanner(userDb: UserDB?, loyalty: LoyaltyInfoDB?, loyaltyMessage: String){
		setupSignedInUser(userDb)

		// A missing loyalty record or missing points both count as 0 points.
		val points = loyalty?.points?.toInt() ?: 0
		// Points text is highlighted in FLX blue
		val descriptionText = SpannableStringBuilder()
				.append(resources.getString(R.string.home_flx_greeting_you_have)).inSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.flx_blue))) {
					val pointsMessage = resources.getString(R.string.home_flx_greeting_points).formatWithMap(mapOf("current_xpoints" to points.currentXPointsFormat(context)))
					append(pointsMessage)
				}
				.apply {
					// The "more points" suffix is added only at exactly zero points. For example,
					// 0 points gives the greeting, then the blue points text, then the suffix.
					if(points == 0)
						append(resources.getString(R.string.home_flx_greeting_you_have_more_points))
				}

		// A non-blank loyaltyMessage replaces the whole spanned text, so the blue highlight is
		// lost.
		binding.tvFlxDescription.text = if (loyaltyMessage.isNotNullOrBlank()) loyaltyMessage else descriptionText

		binding.flLoyaltyBanner.setOnClickListener {
			presenter.trackDHSFlxButtonForEnrollments()

			context.startActivity(Intent(context, DashboardActivity::class.java))
		}
	}

	private fun setupSignInUserNonLoyaltyBanner(user: UserDB?, loyaltyMessage: String){
		setupSignedInUser(user)

		binding.tvFlxDescription.text = if (loyaltyMessage.isNotNullOrBlank()) loyaltyMessage else
			context.getString(R.string.home_flx_greeting_join)

		binding.flLoyaltyBanner.setOnClickListener {
			HomeAnalyticsHelper.trackItemClick(context, homeNavWS)

			if (isWebEnrollment(context)) {
				val url = getJoinFLXURL(context)
				val title = context.getString(R.string.generic_flx_join)
				showWebView(context, url, title, false, true, null)
			}
			else {
				// Uses the same extras and keys as the FLX Cash join path.
				val intent = Intent(context, JoinLoyaltyActivity::class.java)
				intent.putExtra("ORDER_SUMMARY_PHONE_NUMBER", user?.phoneNumber)
				intent.putExtra("ORDER_SUMMARY_POSTAL_CODE", user?.postalCode)
				intent.putExtra("ORDER_SUMMARY_GENDER", user?.gender)

				context.startActivity(intent)
			}
		}
	}

	/****************************** VIP BANNERS ******************************/

	private fun setupSignedInUserVipBanner(user: UserDB?, vipMessage: String) {
		setupSignedInUser(user)

		binding.tvFlxDescription.text = if (vipMessage.isNotNullOrBlank()) vipMessage else
			resources.getString(R.string.home_non_loyalty_non_vip_greeting)
		// This must come after setupSignedInUser, which sets the chevron to visible.
		with(binding.ivChevronRight) { visibility = View.GONE }
	}

	private fun setupSignInUserNonVipBanner(user: UserDB?, vipMessage: String) {
		setupSignedInUser(user)

		binding.tvFlxDescription.text = if (vipMessage.isNotNullOrBlank()) vipMessage else
			context.getString(R.string.home_non_loyalty_non_vip_greeting)
		// This must come after setupSignedInUser, which sets the chevron to visible.
		with(binding.ivChevronRight) { visibility = View.GONE }
	}

	/****************************** DH ONLY ******************************/

	private fun setupSignInUserNonLoyaltyNonVipBanner(user: UserDB?, greetingMessage: String) {
		setupSignedInUser(user)

		binding.tvFlxDescription.text = if(greetingMessage.isNotNullOrBlank()) greetingMessage
		else context.getString(R.string.home_non_loyalty_non_vip_greeting)
		// This must come after setupSignedInUser, which sets the chevron to visible.
		with(binding.ivChevronRight) { visibility = View.GONE }
	}
}
