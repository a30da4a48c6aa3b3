/*
 * Drives the account screen for both signed-in and guest users, as the view half of a presenter
 * pair. onCreate builds a presenter with this fragment, but myAccountPresenter is filled only
 * through setPresenter, and it must hold a value before onResume or any tap uses it. onViewCreated
 * wires taps either to that presenter, which gets integer codes and analytics calls, or straight
 * to activity launches. onResume hands the presenter a default Realm instance and asks it for the
 * cart count and, when the store feature is on, the preferred store. The View overrides then
 * toggle the user, guest, loyalty banner, orders and store sections of the binding, while web
 * pages open through showWebView or a CustomTabsManager that lives from each resume to the next
 * pause.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.currentXPointsFormat
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.MainActivity
import com.pelvarel.mobileapp.universalapplication.MainActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentMyAccountRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.appsettings.revamp.AppSettingsRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltycard.revamp.LoyaltyCardRevampDialog
import com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard.DashboardActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.LoyaltyMergeActivity
import com.pelvarel.mobileapp.universalapplication.screens.myorders.revamp.MyOrdersRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.preferences.revamp.PreferencesRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCash
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureFavorites
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isMyStore
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.LineItemWS
import com.pelvarel.mobileapp.webservice.models.OrderDetailsWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm

class MyAccountRevampFragment : BaseFragment(), MyAccountRevampContract.View {

    /**
     * Backing field for binding, which unwraps it with !!, so any binding access while this is
     * null throws a NullPointerException rather than returning null.
     */
    private var _binding: FragmentMyAccountRevampBinding? = null

    /**
     * Assigned only in setPresenter; onResume and the click handlers dereference it, so an access
     * before setPresenter runs throws UninitializedPropertyAccessException.
     */
    private lateinit var myAccountPresenter: MyAccountRevampContract.Presenter

    // This property is only valid between onCreateView and onDestroy.
    private val binding get() = _binding!!
    /**
     * Null until the first onResume, then replaced on every resume and unbound on every pause;
     * every use goes through ?., so a FAQ tap or a signed-out learn-more before any resume opens
     * nothing.
     */
    private var customTabsManager: CustomTabsManager? = null
    /**
     * The host context cast in onAttach; startDefault uses it to hand navigation back to the host.
     */
    private lateinit var mainActivityCallbacks: MainActivityCallbacks

    companion object {
        /**
         * Takes no arguments, and the fragment reads nothing from an arguments bundle.
         */
        fun newInstance() = MyAccountRevampFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Checks at attach time that the host implements MainActivityCallbacks, and rethrows
            // with a message naming the context, so the failure does not wait for the first
            // navigateToDefault call.
            mainActivityCallbacks = context as MainActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "$context must implement MainActivityCallbacks"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an application instance, onCreate returns before any presenter is built.
        val app = application ?: return
        // The constructed presenter is not kept here; myAccountPresenter receives a value only
        // when setPresenter is called with it.
        MyAccountRevampPresenter(app, this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both activity and baseActivity have to be present because each is force-cast for the
        // toolbar helper; otherwise no menu items are inflated.
        if (activity != null && baseActivity != null)
            ToolBarUtils
                .setUpToolBarMenuItem(
                    menu = menu,
                    inflater = inflater,
                    activity = activity as FragmentActivity,
                    baseActivity = baseActivity as BaseActivity,
                    customTabsManager = customTabsManager
                )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentMyAccountRevampBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Cleared in onDestroy rather than onDestroyView, so between those two callbacks binding
        // still points at the old view hierarchy.
        _binding = null
        super.onDestroy()
    }

    override fun onLearnMoreClicked() {
        val validActivity = getValidatedActivity() ?: return
        // URL is the web service base URL followed by url_learn_more, with its lang placeholder
        // replaced by the locale code derived from the manifest site id.
        val learnMoreUrl =
            WebService.getBaseUrl(validActivity) + getString(R.string.url_learn_more).formatWithMap(mapOf("lang" to LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(validActivity))))
        // Signed-in users get the in-app web view in the current task, with user state carried
        // over. Signed-out users get a custom tab in a new task.
        if (WebService.isAuthenticated(validActivity)) {
            showWebView(
                validActivity,
                learnMoreUrl, getString(R.string.generic_loyalty_welcome_to_flx_title),
                newTask = false,
                transferUserState = true,
                stackBuilder = null
            )
        } else {
            customTabsManager?.showUrl(
                validActivity,
                learnMoreUrl,
                getString(R.string.generic_loyalty_welcome_to_flx_title),
                newTask = true
            )
        }
    }

    override fun onLoyaltyValidateNowClicked(userDB: UserDB?) {
        // The user's profile fields travel as SSO_* extras to the merge screen; with a null userDB
        // the activity still starts, only without extras.
        val intent = Intent(context, LoyaltyMergeActivity::class.java)
        userDB?.let {
            intent.putExtra("SSO_FIRST_NAME", it.firstName)
            intent.putExtra("SSO_LAST_NAME", it.lastName)
            intent.putExtra("SSO_DATE_OF_BIRTH", it.birthday)
            intent.putExtra("SSO_EMAIL", it.emailAddress)
            intent.putExtra("SSO_PHONE_NUMBER", it.phoneNumber)
            intent.putExtra("SSO_POSTAL_CODE", it.postalCode)
        }
        startActivity(intent)
    }

    override fun onPause() {
        // Unbinds the manager created in the matching onResume; the field keeps that reference
        // until the next resume replaces it.
        customTabsManager?.unbindService(context)
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        context?.let {
            // Toolbar item visibility is recomputed on every menu preparation, and skipped when
            // the fragment has no context.
            ToolBarUtils.setupToolbarItemVisibility(menu = menu, context = it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Presenter subscription, analytics and store setup all need a live activity and are
        // skipped when getValidatedActivity returns null; the signed-out check further down runs
        // either way.
        val validatedActivity = getValidatedActivity()
        if (validatedActivity != null) {
            refresh(binding.includeAppBar.countDownTimer)
            customTabsManager = CustomTabsManager().apply {
                setupCustomTab(context)
            }
            // A default Realm instance is obtained on each resume and handed to the presenter;
            // nothing in this fragment closes it.
            myAccountPresenter.subscribe(Realm.getDefaultInstance())
            myAccountPresenter.getCartCount()
            // Two page views go out: a plain my_account view, and a screen_view event sent to
            // Firebase only, whose screen_name is my_account with the analytics tag prefix
            // applied.
            AppAnalytics.getInstance(validatedActivity).trackPageView("my_account")
            AppAnalytics.getInstance(validatedActivity).trackPageView(
                "screen_view",
                mapOf(
                    "screen_name" to AppAnalytics.getInstance(validatedActivity).getTagWithPrefix("my_account")
                ),
                AppAnalyticsVendor.Firebase
            )

            // With the store feature off, the store group is hidden and the presenter is not asked
            // for a preferred store.
            if (requireContext().isMyStore()) {
                binding.storeGroup.visibility = View.VISIBLE
                myAccountPresenter.getPreferredStore()
            } else {
                binding.storeGroup.visibility = View.GONE
            }
        }

        // For signed-out users the title goes back to the plain account title, which
        // showUserProfileData replaces with the user's name, and the sign-out link is hidden.
        // requireContext throws if the fragment is no longer attached.
        if (!WebService.isAuthenticated(requireContext())) {
            toolbar(binding.includeAppBar, titleText = R.string.my_account_title)
            binding.tvSignout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true)
        binding.apply {
            toolbar(includeAppBar, titleText = R.string.my_account_title)
            svMyAccount.isNestedScrollingEnabled = false
            tvSignout.setOnClickListener {
                showSignOutConfirmation()
            }

            cvUserFlxBanner.tvFlxRewards.text = resources.getString(R.string.my_account_revamp_flx_membership)
            cvUserLoyaltyBanner.tvFlxRewards.text = resources.getString(R.string.my_account_revamp_flx_membership)

            ViewCompat.setAccessibilityHeading(cvGuestFlxBanner.ivFlxRewards, true)
            // The guest banner shows exactly one of the two benefit layouts, chosen by isFLXCash;
            // the cash-discount branch further down hides both again.
            cvGuestFlxBanner.layoutFlxBenefits.root.visibility =
                if (isFLXCash(requireContext())) View.GONE else View.VISIBLE
            cvGuestFlxBanner.layoutFlxBenefitsFlxcash.root.visibility =
                if (isFLXCash(requireContext())) View.VISIBLE else View.GONE
            // Touches only the signed-in non-member banner, and is independent of the isFLXCash
            // choice made just above for the guest banner.
            setFlxBenefitsUi()

            tvAppSettingTitle.setOnClickListener { startAppSettingsActivity() }
            tvFaqTitle.setOnClickListener {
                // The validated activity may be null here and is passed to showUrl unchanged;
                // nothing opens until onResume has created customTabsManager.
                val validActivity = getValidatedActivity()
                val faqUrl = HelpURL.getFAQ(requireContext())
                val title = getString(R.string.my_account_revamp_faq)
                customTabsManager?.showUrl(context = validActivity, url = faqUrl, title = title)
            }
            clMyStore.setOnClickListener {
                startPreferencesActivity()
            }
            tvFindAStore.setOnClickListener {
                startPreferencesActivity()
            }
            clMyOrders.setOnClickListener { startMyOrdersActivity() }

            // The integer codes given to onItemClickSuccess are interpreted by the presenter.
            // Several taps share a code: both guest sign-in controls send 10, both create-account
            // controls send 11, and the non-member rewards label and the member banner both send
            // 6. Taps that share a code reach the same presenter call and differ only in the
            // analytics they send.
            cvUserFlxBanner.btnFlxJoinFlxForFree.setOnClickListener {
                AppAnalytics.getInstance(requireContext()).trackPageView("join_flx")
                myAccountPresenter.sendJoinFLXMyAccountEventAnalytic()
                myAccountPresenter.onItemClickSuccess(7)
            }
            cvUserFlxBanner.tvFlxRewards.setOnClickListener {
                myAccountPresenter.onItemClickSuccess(6)
            }
            // Unlike the non-member rewards label, which sends the same code 6, this tap also
            // records a dashboard analytics event.
            cvUserLoyaltyBanner.clUserLoyalty.setOnClickListener {
                myAccountPresenter.sendFLXDashboardEventAnalytic()
                myAccountPresenter.onItemClickSuccess(6)
            }

            cvGuestFlxBanner.btnMyaccountGuestSignIn.setOnClickListener {
                myAccountPresenter.onItemClickSuccess(10)
            }

            cvGuestFlxBanner.btnMyaccountGuestCreateAccount.setOnClickListener {
                // Only the banner's create-account button records the guest analytics event; the
                // plain tvGuestCreateAccount link below sends code 11 without it.
                myAccountPresenter.sendGuestCreateAccountEventAnalytic()
                myAccountPresenter.onItemClickSuccess(11)
            }

            // Visible by default; the cash-discount branch below hides it again and shows
            // tvFlxRewardsMembersGetNew instead.
            cvGuestFlxBanner.tvFlxRewardsMembersGet.visibility = View.VISIBLE

            tvGuestSignIn.setOnClickListener {
                myAccountPresenter.onItemClickSuccess(10)
            }
            tvGuestCreateAccount.setOnClickListener {
                myAccountPresenter.onItemClickSuccess(11)
            }

            clPersonalInfo.setOnClickListener { startPersonalInfoActivity() }
            clMyOrdersGuest.setOnClickListener { startMyOrdersActivity() }

            // In cash-discount mode the member banner swaps its text label for the logo and
            // relabels the card button. The guest banner swaps its image and tagline for the New
            // variants and shows only the discount benefits layout. Because this runs after the
            // earlier visibility settings, it overrides them.
            if (isFLXCashDiscount(requireContext())) {
                cvUserLoyaltyBanner.tvFlxRewards.visibility = View.GONE
                cvUserLoyaltyBanner.ivFlxLogo.visibility = View.VISIBLE
                cvUserLoyaltyBanner.btnShowFlxCard.text = requireContext().getString(R.string.my_account_loyalty_dashboard_show_rewards_id)

                cvGuestFlxBanner.ivFlxRewards.visibility = View.GONE
                cvGuestFlxBanner.tvFlxRewardsMembersGet.visibility = View.GONE
                cvGuestFlxBanner.ivFlxRewardsNew.visibility = View.VISIBLE
                cvGuestFlxBanner.tvFlxRewardsMembersGetNew.visibility = View.VISIBLE

                with(cvGuestFlxBanner) {
                    layoutFlxBenefits.root.visibility = View.GONE
                    layoutFlxBenefitsFlxcash.root.visibility = View.GONE
                    layoutFlxBenefitsFlxcashdiscount.root.visibility = View.VISIBLE
                    // Country code from preferences: GB picks the pound icon, and every other
                    // code, including an unknown one, picks the default icon.
                    val iconRes = if (CountryUtils.fromPrefs(requireContext()).code == "GB") {
                        R.drawable.ic_flx_cash_pound_icon_revamp_32
                    } else {
                        R.drawable.ic_flx_cash_icon_revamp_32
                    }
                    layoutFlxBenefitsFlxcashdiscount.tvFlxMemberTierXpoints.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Receives the presenter as the base contract type; a presenter that is not a
     * MyAccountRevampContract.Presenter makes this cast throw ClassCastException.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        myAccountPresenter = presenter as MyAccountRevampContract.Presenter
    }

    override fun showCreateAccountWebView(webCreateAccountURL: String) {
        val validActivity = getValidatedActivity() ?: return
        // The task stack ends in MainActivity with arg_selected_item set to menu_myaccount, plus
        // the parents declared for it. It is handed to showWebView together with newTask = true,
        // and this call is the only one that passes both a stack and appendRedirectURL = false.
        val intent =
            Intent(validActivity, MainActivity::class.java).apply {
                putExtra("arg_selected_item", R.id.menu_myaccount)
            }
        val taskStack = TaskStackBuilder.create(validActivity)
        taskStack.addNextIntentWithParentStack(intent)
        showWebView(
            validActivity,
            webCreateAccountURL,
            getString(R.string.create_account_title),
            newTask = true,
            transferUserState = false,
            stackBuilder = taskStack,
            appendRedirectURL = false
        )
    }

    /**
     * Unlike the create-account page, the join page opens in the current task with user state
     * carried over and no stack builder.
     */
    override fun showJoinFLXWebView(webJoinFLXURL: String) {
        val validatedActivity = getValidatedActivity() ?: return
        showWebView(
            validatedActivity,
            webJoinFLXURL, getString(R.string.generic_flx_join),
            newTask = false,
            transferUserState = true,
            stackBuilder = null
        )
    }

    override fun navigateToDashboard() {
        val validActivity = getValidatedActivity() ?: return
        startActivity(Intent(validActivity, DashboardActivity::class.java))
    }

    override fun navigateToLoyaltyDashboard() {
        val validActivity = getValidatedActivity() ?: return
        startActivity(Intent(validActivity, DashboardActivity::class.java))
    }

    override fun navigateToLoyaltyDashboardWebView() {
        val validActivity = getValidatedActivity() ?: return
        // Same URL pattern as learn-more, with url_loyalty_dashboard as the path; among the
        // showWebView calls in this file, only this one passes appendRedirectURL = true.
        val loyaltyDashboardUrl =
            WebService.getBaseUrl(validActivity) + getString(R.string.url_loyalty_dashboard).formatWithMap(mapOf("lang" to LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(validActivity))))
        showWebView(
            validActivity, loyaltyDashboardUrl, getString(R.string.my_account_loyalty_dashboard),
            newTask = false,
            transferUserState = true,
            stackBuilder = null,
            appendRedirectURL = true
        )
    }

    /**
     * Chooses between the member banner and the join banner, and does nothing when loyalty is off.
     * A null user, a null loyaltyStatus or a false one all end in showJoinFLX; only true fills the
     * member banner. Points and tier start from userDB, and a non-null, valid loyaltyInfoDB
     * overrides them. An invalid Realm object is logged to Crashlytics and the user values are
     * kept.
     */
    private fun setupFLXBanner(userDB: UserDB?, loyaltyInfoDB: LoyaltyInfoDB?) {
        val validatedActivity = getValidatedActivity() ?: return
        if (isLoyalty(validatedActivity)) {
            val loyaltyStatus = userDB?.loyaltyStatus
            // The elvis branch returns the Unit result of showJoinFLX, so a null user shows the
            // join banner and leaves the method.
            val userLoyaltyInfo = userDB ?: return showJoinFLX()

            loyaltyStatus?.let { status ->
                if (status) {
                    var currentXPoints = userLoyaltyInfo.points
                    var tier = userLoyaltyInfo.tier
                    // The label, points and tier text are written only when loyaltyInfoDB is
                    // non-null. With a null one the member banner is still shown, but these three
                    // views keep whatever text they had.
                    loyaltyInfoDB?.also { loyaltyInfo ->
                        if (loyaltyInfo.isValid) {
                            currentXPoints = loyaltyInfo.points
                            tier = loyaltyInfo.tier
                        } else {
                            FirebaseCrashlytics.getInstance().log("Realm problem: loyaltyInfoDb is not valid.")
                        }
                        binding.cvUserLoyaltyBanner.tvLoyaltyXpointsLabel.text = getString(
                            if (isFLXCashDiscount(validatedActivity)) R.string.my_account_revamp_loyalty_dashboard_current_xpoints_discount
                            else R.string.my_account_revamp_loyalty_dashboard_current_xpoints
                        )

                        binding.cvUserLoyaltyBanner.tvLoyaltyXpointsValue.text = currentXPoints.currentXPointsFormat(requireContext())
                        binding.cvUserLoyaltyBanner.tvLoyaltyMyTierValue.text = tier
                    }

                    binding.cvUserLoyaltyBanner.clLoyalityBanner.visibility = View.VISIBLE
                    binding.cvUserFlxBanner.clNonFlxBanner.visibility = View.GONE

                    // Example: country code GB gives £ in the per-spend text and any other code
                    // gives €. The discount variant uses its own string with no currency
                    // placeholder.
                    val currency = if (CountryUtils.fromPrefs(requireContext()).code == "GB") "£" else "€"
                    binding.cvUserLoyaltyBanner.tvFlxRewardsDesc.text =
                        if (isFLXCashDiscount(validatedActivity)) getString(R.string.my_account_revamp_flx_get_xpoints_for_every_1_spent_discount)
                        else getString(R.string.my_account_revamp_flx_get_xpoints_for_every_1_spent).formatWithMap(mapOf("currency" to currency))

                    binding.cvUserLoyaltyBanner.btnShowFlxCard.setOnClickListener {
                        myAccountPresenter.sendShowFLXEventAnalytic()
                        // The dialog gets the points and tier resolved above, so it shows the
                        // Realm values when they are valid. Next tier title and points needed come
                        // only from a valid loyaltyInfoDB and are null otherwise; points are
                        // passed as text, or null when absent.
                        startLoyaltyCardDialog(userLoyaltyInfo.firstName, userLoyaltyInfo.lastName, tier, currentXPoints?.toString(), userLoyaltyInfo.flxNumber, loyaltyInfoDB?.takeIf { it.isValid }?.cTUserProfileTier?.next_level?.title, loyaltyInfoDB?.takeIf { it.isValid }?.cTUserProfileTier?.score_needed_to_reach)
                    }

                    // Discount mode relabels the row as tier and keeps the tier value. Cash mode
                    // writes the top available reward over the tier value with a $ prefix, for
                    // example 25 becomes $25. It shows $0 when the reward is null or blank, or
                    // when loyaltyInfoDB is missing or invalid.
                    if (isFLXCashDiscount(validatedActivity)) {
                        binding.cvUserLoyaltyBanner.tvLoyaltyEarnActivitiesLabel.text = getString(R.string.my_account_revamp_my_tier)
                    } else if (isFLXCash(validatedActivity)) {
                        binding.cvUserLoyaltyBanner.tvLoyaltyEarnActivitiesLabel.text = validatedActivity.getString(R.string.my_account_revamp_my_tier_flxcash)
                        if (loyaltyInfoDB?.takeIf { it.isValid }?.topAvailableReward.isNotNullOrBlank()) {
                            binding.cvUserLoyaltyBanner.tvLoyaltyMyTierValue.text = "${"$"}${loyaltyInfoDB?.takeIf { it.isValid }?.topAvailableReward}"
                        } else {
                            binding.cvUserLoyaltyBanner.tvLoyaltyMyTierValue.text = "$0"
                        }
                    }

                    // Site-specific tint of the show card button
                    if ("fleu" == "pelvarel" || "fleu" == "kids") {
                        binding.cvUserLoyaltyBanner.btnShowFlxCard.backgroundTintList = validatedActivity.getColorStateList(R.color.black)
                    }
                } else {
                    showJoinFLX()
                }
            } ?: showJoinFLX()
        }
    }

    /**
     * Hides the member banner and shows the non-member one. The same per-spend string, with £ for
     * GB and € otherwise, goes into both its text and its content description.
     */
    private fun showJoinFLX() {
        binding.cvUserLoyaltyBanner.clLoyalityBanner.visibility = View.GONE
        binding.cvUserFlxBanner.clNonFlxBanner.visibility = View.VISIBLE
        val currency = if (CountryUtils.fromPrefs(requireContext()).code == "GB") "£" else "€"
        binding.cvUserFlxBanner.layoutFlxBenefits.tvFlxMemberTierXpoints.text = getString(R.string.my_account_revamp_flx_xpoints_for_every_1_spent).formatWithMap(mapOf("currency" to currency))
        binding.cvUserFlxBanner.layoutFlxBenefits.tvFlxMemberTierXpoints.contentDescription = getString(R.string.my_account_revamp_flx_xpoints_for_every_1_spent).formatWithMap(mapOf("currency" to currency))
    }

    /**
     * Packs the card details into the dialog's arguments. needed_xpoints is written only when
     * known, so a null leaves the key absent rather than storing zero. The dialog is shown only
     * while the fragment has an activity.
     */
    private fun startLoyaltyCardDialog(
        firstName: String?,
        lastName: String?,
        tier: String?,
        currentXPoints: String?,
        loyaltyCardId: String?,
        nextTier: String?,
        mNeededXPoints: Int?
    ) {
        val loyaltyCardArgs = Bundle().apply {
            putString("firstName", firstName)
            putString("lastName", lastName)
            putString("current_tier", tier)
            putString("current_xpoints", currentXPoints)
            putString("flx_number", loyaltyCardId)
            putString("next_tier", nextTier)
            mNeededXPoints?.let { putInt("needed_xpoints", it) }
        }
        val loyaltyCardDialog = LoyaltyCardRevampDialog.newInstance(loyaltyCardArgs)
        activity?.supportFragmentManager?.beginTransaction()?.let {
            loyaltyCardDialog.show(it, "LoyaltyCardRevampDialog")
        }
    }

    /**
     * Shows the signing-out progress dialog, then calls the presenter one second later on the main
     * looper. startDefault is the method here that dismisses that dialog.
     */
    private fun performSignOut() {
        if (isAttached()) {
            showProgressDialogWithMessage(getSafeString(R.string.sign_in_dialog_signing_out))
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                myAccountPresenter.performSignOut()
            }, 1000)
        }
    }

    /**
     * Passes the fetched order and the email as ARGUMENT_MYORDER and USER_EMAIL extras. bundleOf
     * throws IllegalArgumentException for value types a Bundle cannot hold.
     */
    override fun goToOrderDetails(result: OrderDetailsWS, userEmail: String?) {
        val validatedActivity = getValidatedActivity() ?: return
        startActivity(Intent(validatedActivity, MyOrdersRevampActivity::class.java).apply {
            putExtras(bundleOf("ARGUMENT_MYORDER" to result, "USER_EMAIL" to userEmail))
        })
    }

    /**
     * Switches to the guest layout. With loyalty on, the guest loyalty banner shows and the
     * non-loyalty guest banner hides, and the reverse with loyalty off. setupFLXBanner(null, null)
     * then shows the join banner when loyalty is on and does nothing otherwise.
     */
    override fun hideUserProfile() {
        if (isAttached()) {
            binding.apply {
                clAccountUser.visibility = View.GONE
                cvGuestFlxBanner.clGuestFlxParent.visibility =
                    if (isLoyalty(requireContext())) View.VISIBLE else View.GONE
                clGuestNonFlxBanner.visibility =
                    if (isLoyalty(requireContext())) View.GONE else View.VISIBLE
                clUserProfile.visibility = View.GONE
                val currency = if (CountryUtils.fromPrefs(requireContext()).code == "GB") "£" else "€"
                cvGuestFlxBanner.layoutFlxBenefits.tvFlxMemberTierXpoints.text = getString(R.string.my_account_revamp_flx_xpoints_for_every_1_spent).formatWithMap(mapOf("currency" to currency))
                cvUserFlxBanner.layoutFlxBenefits.tvFlxMemberTierXpoints.contentDescription = getString(R.string.my_account_revamp_flx_xpoints_for_every_1_spent).formatWithMap(mapOf("currency" to currency))
            }
            setupFLXBanner(null, null)
        }
    }

    /**
     * Switches to the signed-in layout, showing profile, orders, personal info and sign-out and
     * hiding the guest section. It fills the loyalty banner only when loyalty is enabled and shows
     * favourites only when that feature is on. It then puts the user's first name into the toolbar
     * title and scrolls back to the top.
     */
    override fun showUserProfileData(userDB: UserDB, loyaltyInfoDb: LoyaltyInfoDB?) {
        val validatedActivity = getValidatedActivity() ?: return
        binding.apply {
            clUserOrders.visibility = View.VISIBLE
            clMyOrdersGuest.visibility = View.GONE
            tvSignout.visibility = View.VISIBLE
            clUserProfile.visibility = View.VISIBLE
            clAccountUser.visibility = View.VISIBLE
            userLayoutCl.visibility = View.VISIBLE
            clAccountGuest.visibility = View.GONE

            clPersonalInfo.visibility = View.VISIBLE

            loyaltyContainer.visibility = View.VISIBLE
            if (isLoyalty(validatedActivity)) {
                showLoyaltyData(userDB, loyaltyInfoDb)
            } else {
                clUserFlx.visibility = View.GONE
            }
            if (isFeatureFavorites(validatedActivity)) {
                clFavorites.visibility = View.VISIBLE
            } else {
                clFavorites.visibility = View.GONE
            }

            includeAppBar.toolbar.toolbar.apply {
                title = getString(R.string.my_account_revamp_user_title).formatWithMap(mapOf("name" to userDB.firstName))
            }
            svMyAccount.smoothScrollTo(0, 0)
        }
    }

    /**
     * Uses only the first entry of lineItems, in map iteration order; an empty map makes
     * elementAt(0) throw IndexOutOfBoundsException. Up to three thumbnails are shown and the rest
     * go into a +N badge. Example: with 5 items three images appear, the badge reads +2, and its
     * accessibility text uses count 2.
     */
    override fun loadLatestOrderItems(
        lineItems: Map<String, List<LineItemWS>>,
        userEmail: String?,
        orderNumber: String
    ) {
        getValidatedActivity() ?: return
        binding.apply {
            clMyOrders.isEnabled = true
            tvMyOrderDesc.text = getString(R.string.my_account_revamp_track_your_orders)
            groupLatestOrders.visibility = View.VISIBLE
            ivMyOrderRightArrow.visibility = View.VISIBLE
            includeProductImages.apply {
                val latestOrderLineItems = lineItems.entries.elementAt(0)
                if (latestOrderLineItems.value.isNotEmpty()) {
                    ivProductImageFirst.contentDescription = latestOrderLineItems.value[0].productName
                    ivProductImageFirst.visibility = View.VISIBLE
                    ProductImageUtils.loadImage(requireContext(), ivProductImageFirst, latestOrderLineItems.value[0].sku)
                }
                if (latestOrderLineItems.value.size > 1) {
                    ivProductImageSecond.contentDescription = latestOrderLineItems.value[1].productName
                    ivProductImageSecond.visibility = View.VISIBLE
                    ProductImageUtils.loadImage(requireContext(), ivProductImageSecond, latestOrderLineItems.value[1].sku)
                }
                if (latestOrderLineItems.value.size > 2) {
                    ivProductImageThird.contentDescription = latestOrderLineItems.value[2].productName
                    ivProductImageThird.visibility = View.VISIBLE
                    ProductImageUtils.loadImage(requireContext(), ivProductImageThird, latestOrderLineItems.value[2].sku)
                }
                if (latestOrderLineItems.value.size > 3) {
                    tvProductImageMore.contentDescription = getString(R.string.my_account_revamp_order_item_count_a11y).formatWithMap(mapOf("count" to (latestOrderLineItems.value.size - 3).toString()))
                    tvProductImageMore.visibility = View.VISIBLE
                    tvProductImageMore.text = String.format("+%s", latestOrderLineItems.value.size - 3)
                }

                // The floating button asks the presenter for this order's details, passing on the
                // same email this method received.
                fbLineItems.setOnClickListener { myAccountPresenter.getOrderDetails(orderNumber, userEmail) }
            }
        }
    }

    /**
     * Hides the preview and arrow and disables the orders row, so tapping it no longer calls
     * startMyOrdersActivity.
     */
    override fun showEmptyOrders() {
        getValidatedActivity() ?: return
        binding.apply {
            tvMyOrderDesc.text = getString(R.string.my_account_revamp_any_past_orders)
            groupLatestOrders.visibility = View.GONE
            ivMyOrderRightArrow.visibility = View.GONE
            clMyOrders.isEnabled = false
        }
    }

    /**
     * Shows the find-a-store link in place of the store title and description; the row and the
     * link both open preferences, so the tap target works either way.
     */
    override fun updateForNoPreferredStore() {
        getValidatedActivity() ?: return
        binding.apply {
            tvFindAStore.visibility = View.VISIBLE
            tvStoreDesc.visibility = View.GONE
            tvStoreTitle.visibility = View.GONE
        }
    }

    /**
     * Shows the stored name as the description and hides the find-a-store link, the reverse of
     * updateForNoPreferredStore.
     */
    override fun updateForPreferredStore(preferredStoreDB: PreferredStoreDB) {
        getValidatedActivity() ?: return
        binding.apply {
            tvStoreDesc.text = preferredStoreDB.name
            tvStoreDesc.visibility = View.VISIBLE
            tvFindAStore.visibility = View.GONE
            tvStoreTitle.visibility = View.VISIBLE
        }
    }

    override fun showMenuClickedPosition() {
        Toast.makeText(context, "Menu item clicked", Toast.LENGTH_SHORT).show()
    }

    /**
     * Delegates to setupFLXBanner, which checks isLoyalty again.
     */
    override fun showLoyaltyData(userDB: UserDB, loyaltyInfoDB: LoyaltyInfoDB?) {
        setupFLXBanner(userDB, loyaltyInfoDB)
    }

    /**
     * Yes runs performSignOut, which checks again that the fragment is attached; No only dismisses
     * the dialog.
     */
    override fun showSignOutConfirmation() {
        if (isAttached()) {
            showAlert(
                title = getString(R.string.my_account_sign_out_dialog_title),
                message = getString(R.string.my_account_sign_out_dialog_msg),
                positiveText = getString(R.string.generic_yes),
                positiveClick = DialogInterface.OnClickListener { _, _ -> performSignOut() },
                negativeText = getString(R.string.generic_no),
                negativeClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    override fun startSignInActivity() {
        val intent = Intent(context, SignInActivity::class.java)
        intent.putExtra("shouldDismissInsteadOfNavigateToContent", true)
        startActivity(intent)
    }

    override fun startCreateAccountActivity() {
        startActivity(Intent(context, CreateAccountActivity::class.java))
    }

    /**
     * Prefills the join screen with postal code, phone and gender under ORDER_SUMMARY_* keys; a
     * null user yields null values under those keys rather than omitting them.
     */
    override fun startJoinFLXNowActivity(user: UserDB?) {
        startActivity(Intent(context, JoinLoyaltyActivity::class.java).also {
            it.putExtras(
                bundleOf(
                    "ORDER_SUMMARY_POSTAL_CODE" to user?.postalCode,
                    "ORDER_SUMMARY_PHONE_NUMBER" to user?.phoneNumber,
                    "ORDER_SUMMARY_GENDER" to user?.gender
                )
            )
        })
    }

    override fun startEditProfileActivity() {
        val intent = Intent(context, EditProfileActivity::class.java)
        intent.putExtra("shouldDismissInsteadOfNavigateToContent", true)
        startActivity(intent)
    }

    /**
     * Dismisses the progress dialog opened by performSignOut and hands navigation to the host
     * through MainActivityCallbacks; does nothing when the fragment is detached.
     */
    override fun startDefault() {
        if (isAttached()) {
            dismissProgressDialog()
            mainActivityCallbacks.navigateToDefault()
        }
    }

    /**
     * Records a my_orders page view before launching; the personal info, settings and preferences
     * launchers below record nothing and pass the possibly null context.
     */
    override fun startMyOrdersActivity() {
        val validatedActivity = getValidatedActivity() ?: return
        AppAnalytics.getInstance(validatedActivity).trackPageView("my_orders")
        startActivity(Intent(validatedActivity, MyOrdersRevampActivity::class.java))
    }

    fun startPersonalInfoActivity() {
        startActivity(Intent(context, PersonalInfoActivity::class.java))
    }

    override fun startAppSettingsActivity() {
        startActivity(Intent(context, AppSettingsRevampActivity::class.java))
    }

    override fun startPreferencesActivity() {
        startActivity(Intent(context, PreferencesRevampActivity::class.java))
    }

    /**
     * Always resets the signed-in non-member banner to the standard benefits layout, whatever the
     * cash flags that configure the guest banner say.
     */
    private fun setFlxBenefitsUi() {
        binding.cvUserFlxBanner.layoutFlxBenefits.root.visibility = View.VISIBLE
        binding.cvUserFlxBanner.layoutFlxBenefitsFlxCashDiscount.root.visibility = View.GONE
    }
}
