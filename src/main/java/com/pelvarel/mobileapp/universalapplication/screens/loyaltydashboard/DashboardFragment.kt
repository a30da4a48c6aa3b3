/*
 * Shows a loyalty dashboard: a banner with the member's name, id, tier and points, a menu list,
 * and web pages opened from the presenter's callbacks. The view binding exists only between
 * onCreateView and onDestroyView. The presenter arrives through setPresenter and is subscribed to
 * a default Realm instance on every onResume. The View methods below are the entry points it can
 * call. isFLXCashDiscount picks one of two banners and one of two menu lists. Each web page URL is
 * the web service base URL followed by a string resource whose "lang" placeholder is filled with
 * the locale code for the manifest's site id.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.currentXPointsFormat
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentDashboardBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.MyAccountAdapter
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.OnRecyclerViewItemClickListener
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.ViewModel
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.ViewUtil
import io.realm.Realm

/**
 * Acts as the dashboard view and as the click listener for its menu adapters, forwarding clicks to
 * the presenter.
 */
class DashboardFragment : BaseFragment(), DashboardContract.View, OnRecyclerViewItemClickListener {
    private var _binding: FragmentDashboardBinding? = null

    /**
     * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: DashboardContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The created presenter is not assigned here; the lateinit presenter field is filled only
        // through setPresenter. It must be set before onResume or any menu click, or Kotlin throws
        // UninitializedPropertyAccessException.
        application?.let { DashboardPresenter(it, this@DashboardFragment) }
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while the fragment instance itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onItemClick(position: Int, model: ViewModel) {
        // Only the model id reaches the presenter; the list position is ignored.
        presenter.onItemClickSuccess(model.id)
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws ClassCastException if a presenter of another contract type is passed in.
        this.presenter = presenter as DashboardContract.Presenter
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, so banner and menu data are pulled again every
        // time the screen resumes.
        presenter.subscribe(Realm.getDefaultInstance())
    }

    override fun updateUserProfileLoyaltyData(userDB: UserDB, loyaltyDB: LoyaltyInfoDB?) {
        // userDB is non-null on this path, while setupFLXBanner also accepts a null user.
        setupFLXBanner(userDB, loyaltyDB)
    }

    override fun startFaqActivity() {
        // Does nothing when no validated activity is available. formatWithMap applies to the
        // resource string only, so the base URL is never searched for placeholders.
        validatedActivity?.let { activity ->
            val finalLoyaltyUrl = WebService.getBaseUrl(activity) + getString(R.string.url_loyalty_dashboard_faq)
                .formatWithMap(mapOf("lang" to LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(activity))))
            showWebView(
                activity,
                finalLoyaltyUrl,
                getString(R.string.my_account_loyalty_dashboard),
                false,
                true,
                null,
                true
            )
        }
    }

    /**
     * Identical to startFaqActivity except for the earn-points URL resource.
     */
    override fun startEarnPointsActivity() {
        validatedActivity?.let { activity ->
            val finalLoyaltyUrl = WebService.getBaseUrl(activity) + getString(R.string.url_loyalty_dashboard_earn)
                .formatWithMap(
                    mapOf(
                        "lang" to LocaleUtils.getLocaleCode(
                            ManifestUtils.getSiteId(
                                activity
                            )
                        )
                    )
                )
            showWebView(
                activity,
                finalLoyaltyUrl,
                getString(R.string.my_account_loyalty_dashboard),
                false,
                true,
                null,
                true
            )
        }
    }

    /**
     * Identical to startFaqActivity except for the rewards URL resource.
     */
    override fun startGetRewardedActivity() {
        validatedActivity?.let { activity ->
            val finalLoyaltyUrl = WebService.getBaseUrl(activity) + getString(R.string.url_loyalty_dashboard_rewards)
                .formatWithMap(
                    mapOf(
                        "lang" to LocaleUtils.getLocaleCode(
                            ManifestUtils.getSiteId(
                                activity
                            )
                        )
                    )
                )
            showWebView(
                activity,
                finalLoyaltyUrl,
                getString(R.string.my_account_loyalty_dashboard),
                false,
                true,
                null,
                true
            )
        }
    }

    /**
     * Identical to startFaqActivity except for the points history URL resource.
     */
    override fun startPointsHistoryActivity() {
        validatedActivity?.let { activity ->
            val finalLoyaltyUrl = WebService.getBaseUrl(activity) + getString(R.string.url_loyalty_dashboard_history)
                .formatWithMap(
                    mapOf(
                        "lang" to LocaleUtils.getLocaleCode(
                            ManifestUtils.getSiteId(
                                activity
                            )
                        )
                    )
                )
            showWebView(
                activity,
                finalLoyaltyUrl,
                getString(R.string.my_account_loyalty_dashboard),
                false,
                true,
                null,
                true
            )
        }
    }

    /**
     * Each call builds a fresh adapter and layout manager for one of the two lists and hides the
     * other, so only one menu list is shown.
     */
    override fun loadDashboardMenu() {
        validatedActivity?.let { activity ->
            val adapter: MyAccountAdapter
            val layoutManager = LinearLayoutManager(activity)

            //FLX Revamp discount campaign
            if (isFLXCashDiscount(requireContext())) {
                // The campaign list comes from viewModelListRevampFLX, and the adapter receives
                // flxCashCampaignDiscount = true; the default branch uses viewModelList with the
                // adapter's default flag.
                adapter = MyAccountAdapter(activity, presenter.viewModelListRevampFLX, this, flxCashCampaignDiscount = true)
                binding.rvDashboardMenuRevampFlx.layoutManager = layoutManager
                binding.rvDashboardMenuRevampFlx.itemAnimator = DefaultItemAnimator()
                // Declares that item changes do not resize the RecyclerView, letting it skip a
                // relayout of itself on adapter updates.
                binding.rvDashboardMenuRevampFlx.setHasFixedSize(true)
                binding.rvDashboardMenuRevampFlx.isNestedScrollingEnabled = false
                binding.rvDashboardMenuRevampFlx.adapter = adapter
                binding.rvDashboardMenuRevampFlx.visibility = View.VISIBLE
                binding.rvDashboardMenu.visibility = View.GONE
            } else {
                adapter = MyAccountAdapter(activity, presenter.viewModelList, this)
                binding.rvDashboardMenu.layoutManager = layoutManager
                binding.rvDashboardMenu.itemAnimator = DefaultItemAnimator()
                binding.rvDashboardMenu.setHasFixedSize(true)
                binding.rvDashboardMenu.isNestedScrollingEnabled = false
                binding.rvDashboardMenu.adapter = adapter
                binding.rvDashboardMenuRevampFlx.visibility = View.GONE
                binding.rvDashboardMenu.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loyalty values override the user's points and tier when loyaltyDB is present. For example,
     * user points 100 and loyalty points 250 display 250; with loyaltyDB null, 100 is shown. The
     * FLX number and names always come from userDB.
     */
    private fun setupFLXBanner(userDB: UserDB?, loyaltyDB: LoyaltyInfoDB?) {
        val activity = getValidatedActivity()
        activity?.apply {
            var userPoints = userDB?.points
            var userTier = userDB?.tier

            loyaltyDB?.let {
                userPoints = it.points
                userTier = it.tier
            }

            // Chooses which banner gets filled. Only the campaign branch sets the visibility of
            // both banner roots.
            if (isFLXCashDiscount(this)) {
                binding.cvLoyaltyDashboardBannerFlxRevamp.ivFlxLogo.setImageResource(R.drawable.logo_flx_rewards)
                binding.cvLoyaltyDashboardBanner.root.visibility = View.GONE
                binding.cvLoyaltyDashboardBannerFlxRevamp.root.visibility = View.VISIBLE

                binding.cvLoyaltyDashboardBannerFlxRevamp.tvFlxDashboardUserId.text = getString(R.string.my_account_loyalty_dashboard_id_tier_flx_revamp)
                    .formatWithMap(
                        mapOf(
                            "flx_number" to userDB?.flxNumber,
                            "current_tier" to userTier
                        )
                    )
                // Builds a spoken label from separate member and tier strings instead of reading
                // the visible text. Kotlin string concatenation writes a null tier as the text
                // "null".
                binding.cvLoyaltyDashboardBannerFlxRevamp.tvFlxDashboardUserId.contentDescription = getString(R.string.my_account_loyalty_dashboard_member_flx_revamp) + " : " + formatSpacingNumbers(
                    userDB?.flxNumber
                ) + getString(R.string.my_account_loyalty_dashboard_tier_flx_revamp) + " : " +
                        userTier

                binding.cvLoyaltyDashboardBannerFlxRevamp.tvFlxPointsBalanceValue.text =
                    currentXPointsFormat(userPoints, this)
                binding.cvLoyaltyDashboardBannerFlxRevamp.tvFlxDashboardUserName.text =
                    getString(R.string.generic_localized_name).formatWithMap(
                        mapOf(
                            "firstName" to userDB?.firstName,
                            "lastName" to userDB?.lastName
                        )
                    )

                binding.cvLoyaltyDashboardBannerFlxRevamp.tvFlxDashboardUserName.contentDescription =
                    getString(R.string.generic_localized_name).formatWithMap(
                        mapOf(
                            "firstName" to userDB?.firstName,
                            "lastName" to userDB?.lastName
                        )
                    )

                // Puts the number before the balance label, e.g. points 250 give "250" followed by
                // the label. A null userPoints becomes "null".
                binding.cvLoyaltyDashboardBannerFlxRevamp.clPointsBalance.contentDescription =
                    userPoints.toString() + getString(R.string.my_account_loyalty_dashboard_points_balance)

            } else {
                // clone copies the banner's current constraints so that only the logo's end edge
                // changes when applyTo writes them back.
                ConstraintSet().apply {
                    clone(binding.cvLoyaltyDashboardBanner.clDashboardBanner)
                    connect(
                        binding.cvLoyaltyDashboardBanner.ivFlxLogo.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }.applyTo(binding.cvLoyaltyDashboardBanner.clDashboardBanner)

                binding.cvLoyaltyDashboardBanner.tvFlxDashboardUserName.text =
                    getString(R.string.generic_localized_name).formatWithMap(
                        mapOf(
                            "firstName" to userDB?.firstName,
                            "lastName" to userDB?.lastName
                        )
                    )
                binding.cvLoyaltyDashboardBanner.tvFlxDashboardUserName.contentDescription =
                    getString(R.string.generic_localized_name).formatWithMap(
                        mapOf(
                            "firstName" to userDB?.firstName,
                            "lastName" to userDB?.lastName
                        )
                    )

                // -1 means no loyalty data, which hides the progress group
                var progress = -1
                // A null lifetime value becomes 0, which still sets progress to 0 and keeps the
                // progress group visible.
                loyaltyDB?.let { loyaltyDb ->
                    val loyaltyLifetimeXP: Int = loyaltyDB.loyaltyLifetime?.toInt() ?: 0
                    progress = loyaltyLifetimeXP
                    binding.cvLoyaltyDashboardBanner.tvPointsProgress.text = currentXPointsFormat(loyaltyLifetimeXP, this)

                    // With a next level, the bar's maximum is that level's min_value and its
                    // progress is the lifetime value. For example, min_value 5000 and lifetime
                    // 3200 fill the bar to 3200 of 5000. A null min_value leaves the maximum
                    // unchanged.
                    if (isNotNullOrBlank(loyaltyDb.cTUserProfileTier?.next_level?.title)) {
                        binding.cvLoyaltyDashboardBanner.tvFlxPointsToNextTier.text =
                            getString(R.string.generic_loyalty_dashboard_xpoints_progress).formatWithMap(
                                mapOf(
                                    "needed_xpoints" to currentXPointsFormat(
                                        loyaltyDB.cTUserProfileTier?.score_needed_to_reach, this
                                    ),
                                    "next_tier" to loyaltyDB.cTUserProfileTier?.next_level?.title
                                )
                            )
                        loyaltyDB.cTUserProfileTier?.next_level?.min_value?.let {
                            ViewUtil.setProgressMax(
                                binding.cvLoyaltyDashboardBanner.pbFlxStatus, it.toInt()
                            )
                        }
                        ViewUtil.setProgress(binding.cvLoyaltyDashboardBanner.pbFlxStatus, progress)
                        binding.cvLoyaltyDashboardBanner.tvFlxPointsToNextTier.visibility = View.VISIBLE
                    } else {
                        // With only a current level, the bar becomes a binary indicator with
                        // maximum 1: empty when lifetime is 0, full otherwise.
                        if (isNotNullOrBlank(loyaltyDB.cTUserProfileTier?.current_level?.title)) {
                            if (progress == 0) {
                                ViewUtil.setProgress(binding.cvLoyaltyDashboardBanner.pbFlxStatus, 0)
                            } else {
                                ViewUtil.setProgress(binding.cvLoyaltyDashboardBanner.pbFlxStatus, 1)
                            }
                            ViewUtil.setProgressMax(binding.cvLoyaltyDashboardBanner.pbFlxStatus, 1)
                            binding.cvLoyaltyDashboardBanner.tvFlxPointsToNextTier.visibility = View.GONE
                        } else {
                            // With no level titles, the bar keeps its previous values and only the
                            // next-tier text is hidden.
                            binding.cvLoyaltyDashboardBanner.tvFlxPointsToNextTier.visibility = View.GONE
                        }
                    }
                }
                // The group is hidden only when loyaltyDB was null, since any loyalty record sets
                // progress to 0 or more.
                binding.cvLoyaltyDashboardBanner.clgFlxProgress.visibility =
                    if (progress == -1) View.GONE else View.VISIBLE

                binding.cvLoyaltyDashboardBanner.tvFlxDashboardUserId.text =
                    getString(R.string.my_account_loyalty_dashboard_id_tier).formatWithMap(
                        mapOf(
                            "flx_number" to userDB?.flxNumber,
                            "current_tier" to userTier
                        )
                    )
                // Uses the generic FLX id and tier accessibility labels rather than the campaign
                // labels used in the other branch.
                binding.cvLoyaltyDashboardBanner.tvFlxDashboardUserId.contentDescription = getString(R.string.generic_flx_id_a11y) + " : " + formatSpacingNumbers(
                    userDB?.flxNumber
                ) + getString(R.string.generic_flx_tier_a11y) + " : " + userTier

                // Shows the possibly loyalty-overridden userPoints, not the lifetime value shown
                // next to the progress bar.
                binding.cvLoyaltyDashboardBanner.tvFlxPointsBalance.text =
                    getString(R.string.my_account_loyalty_dashboard_xpoints_balance).formatWithMap(
                        mapOf("current_xpoints" to currentXPointsFormat(userPoints, this))
                    )

            }
        }
    }

    companion object {
        /**
         * The intent's extras become the fragment arguments; if the intent has no extras,
         * arguments stay null.
         */
        fun newInstance(intent: Intent): DashboardFragment {
            val fragment = DashboardFragment()
            fragment.arguments = intent.extras
            return fragment
        }
    }
}
