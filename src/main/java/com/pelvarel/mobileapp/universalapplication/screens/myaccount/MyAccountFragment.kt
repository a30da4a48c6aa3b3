/*
 * Shows the account screen: a user details card, either a loyalty (FLX) banner or a VIP banner,
 * and a menu list, and opens other screens. MyAccountPresenter is built in onCreate and hands
 * itself back through setPresenter. Each onResume subscribes it to a fresh default Realm instance.
 * The presenter then calls back into showUserProfileData, hideUserProfile, loadMyAccountMenu and
 * the start/navigate methods. isLoyalty(context) picks the banner: the FLX banner in loyalty
 * contexts, otherwise the VIP banner. Sign-out goes from a confirmation dialog to a progress
 * dialog, then to the presenter after a one-second delay; startDefault dismisses that dialog.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.currentXPointsFormat
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.MainActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentMyAccountBinding
import com.pelvarel.mobileapp.universalapplication.screens.addressbook.AddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.appsettings.AppSettingsActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinvip.JoinVIPActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltydashboard.DashboardActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.LoyaltyMergeActivity
import com.pelvarel.mobileapp.universalapplication.screens.myorders.MyOrdersActivity
import com.pelvarel.mobileapp.universalapplication.screens.payment.PaymentActivity
import com.pelvarel.mobileapp.universalapplication.screens.preferences.PreferencesActivity
import com.pelvarel.mobileapp.universalapplication.screens.registerinstorevipnumber.RegisterInStoreVipNumberActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.screens.vipsummary.VIPSummaryActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.ToolBarUtils
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.widgets.ViewUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.realm.Realm

/**
 * Is the passive view that MyAccountContract.Presenter drives, and also the click listener that
 * MyAccountAdapter rows report to through onItemClick.
 */
class MyAccountFragment : BaseFragment(), MyAccountContract.View, OnRecyclerViewItemClickListener {

    /**
     * Holds the view binding only from onCreateView until onDestroy sets it back to null.
     */
    private var _binding: FragmentMyAccountBinding? = null
    /**
     * Non-null accessor: any use before onCreateView or after onDestroy throws a
     * NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only by setPresenter while MyAccountPresenter is constructed in onCreate. If
     * getApplication() returns null there, it is never set, and the first use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myAccountPresenter: MyAccountContract.Presenter
    /**
     * Set in onAttach from the host activity; used by startDefault to leave this screen.
     */
    private lateinit var mainActivityCallbacks: MainActivityCallbacks
    /**
     * Null until the first onResume, and replaced with a new instance on every resume. Until then,
     * onCreateOptionsMenu passes null and onLearnMoreClicked does nothing for signed-out users.
     */
    private var customTabsManager: CustomTabsManager? = null

    companion object {
        fun newInstance(): MyAccountFragment {
            return MyAccountFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement MainActivityCallbacks; any other host fails at
            // attach time instead of at the first navigateToDefault call.
            mainActivityCallbacks = context as MainActivityCallbacks
        } catch (e: ClassCastException) {
            // Rethrown with the context in the message so the log names the host that does not
            // implement the interface.
            throw ClassCastException("$context must implement MainActivityCallbacks")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // the presenter attaches itself to this view through setPresenter
        getApplication()?.let {
            MyAccountPresenter(it, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Local copies let the null checks smart-cast; the toolbar menu is set up only when both
        // the activity and baseActivity exist.
        val safeActivity = activity
        val safeBase = baseActivity
        if (safeActivity != null && safeBase != null) {
            ToolBarUtils.setUpToolBarMenuItem(menu, inflater, safeActivity, safeBase, customTabsManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call the fragment does not take part in the options menu, so
        // onCreateOptionsMenu and onPrepareOptionsMenu would not be called.
        setHasOptionsMenu(true)
        binding.run {
            // Installs this layout's toolbar as the support action bar; initToolBar configures it
            // again on every resume.
            baseActivity?.setSupportActionBar(binding.layoutAppBar.toolbar.toolbar)
            toolbarEnableTitle(R.string.my_account_title)
            svMyAccount.isNestedScrollingEnabled = false

            // default to hidden until loaded
            cvUser.visibility = View.GONE

            // The edit-profile button and the learn-more button's visibility are set only while a
            // context is available.
            context?.let { safeContext ->
                btnEditProfile.visibility = View.VISIBLE
                btnEditProfile.setOnClickListener {
                    myAccountPresenter.navigateToEditProfile()
                }

                // The learn-more button is shown only in loyalty contexts. setupFLXBanner can
                // later relabel it and replace its click listener for VIP users who are not yet
                // FLX members.
                cvFlxBanner.btnFlxLearnMore.visibility = if (isLoyalty(safeContext)) View.VISIBLE else View.GONE
            }

            // This is the default handler. The upgrade branch of setupFLXBanner overrides it, and
            // no other branch restores it.
            cvFlxBanner.btnFlxLearnMore?.setOnClickListener {
                onLearnMoreClicked()
            }
        }
    }

    override fun onDestroy() {
        // Clearing the binding here releases the view objects; any binding access after this
        // throws.
        _binding = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Every resume step below is skipped when getValidatedActivity returns null.
        val safeActivity = getValidatedActivity()

        safeActivity?.apply {
            // Reapplies the toolbar setup and title on each resume, because baseActivity owns a
            // toolbar that other screens may change.
            initToolBar()

            // A new tab manager is created and set up on each resume. onPause unbinds it, so the
            // two calls stay paired per visible period.
            customTabsManager = CustomTabsManager()
            customTabsManager?.setupCustomTab(context)
            // Subscribing on every resume reloads profile and menu data each time the screen
            // becomes visible again.
            myAccountPresenter.subscribe(Realm.getDefaultInstance())
            myAccountPresenter.getCartCount()

            AppAnalytics.getInstance(this).trackPageView("my_account")

            // Shows or hides the whole FLX banner card by context. setupFLXBanner also sets it
            // visible in loyalty contexts.
            binding.cvFlxBanner.root.visibility = if (isLoyalty(this)) View.VISIBLE else View.GONE
        }
    }

    override fun onPause() {
        // Matches setupCustomTab in onResume; the same manager instance is unbound before the next
        // resume replaces it.
        customTabsManager?.unbindService(context)
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == android.R.id.home) {
            // Home pops this fragment, but the result of super is still returned, so the event is
            // not reported as consumed here.
            popFragment()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val safeContext = context
        if (safeContext != null) {
            // Runs on each menu invalidation so toolbar item visibility follows the current
            // context state.
            ToolBarUtils.setupToolbarItemVisibility(menu, safeContext)
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast makes this view work only with a MyAccountContract.Presenter; any other
        // presenter type throws ClassCastException.
        this.myAccountPresenter = presenter as MyAccountContract.Presenter
    }

    override fun onLearnMoreClicked() {
        val safeActivity = getValidatedActivity()
        if (safeActivity != null) {
            // The URL is the base URL followed by the learn-more resource string, with its LANG
            // token replaced by the locale code for the site id from the manifest.
            val baseUrl = WebService.getBaseUrl(safeActivity)
            val urlLocalizedString: String = getString(R.string.url_learn_more)
            val urlTokensMap =
                mapOf(
                    Pair(
                        StringResourceTokenConstants.LANG,
                        LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(safeActivity))
                    )
                )
            val url = baseUrl + urlLocalizedString.formatWithMap(urlTokensMap)

            // Signed-in users get the in-app web view. Signed-out users get a custom tab, and only
            // if a tab manager exists, which means onResume has run.
            if (WebService.isAuthenticated(safeActivity)) {
                val title = getString(R.string.generic_loyalty_welcome_to_flx_title)
                showWebView(safeActivity, url, title, false, true, null)
            } else {
                customTabsManager?.let {
                    val title = getString(R.string.generic_loyalty_welcome_to_flx_title)
                    it.showUrl(safeActivity, url, title, newTask = true)
                }
            }
        }
    }

    override fun onItemClick(position: Int, model: ViewModel) {
        // Only the row model's id reaches the presenter, which decides the action; the row
        // position is not used.
        myAccountPresenter.onItemClickSuccess(model.id)
    }

    /**
     * Skips setup when not attached, because it reads binding and baseActivity.
     */
    private fun initToolBar() {
        if (isAttached()) {
            val layoutAppBar = binding.layoutAppBar
            baseActivity?.setupToolbar(layoutAppBar.toolbar.toolbar, layoutAppBar.countDownTimer.countDownTimer, false)
            toolbarEnableTitle(R.string.my_account_title)
        }
    }

    /**
     * Builds a new adapter from the presenter's current view-model list on each call, so calling
     * it again replaces the whole list instead of updating it.
     */
    override fun loadMyAccountMenu() {
        getValidatedActivity()?.also { activity ->
            binding.rvMyAccountMenu.apply {
                layoutManager = LinearLayoutManager(activity)
                itemAnimator = DefaultItemAnimator()
                // Fixed size tells RecyclerView that item changes do not resize it; the list sits
                // inside svMyAccount with nested scrolling off.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false

                adapter = MyAccountAdapter(
                    activity,
                    myAccountPresenter.getViewModelList(),
                    this@MyAccountFragment
                )
            }
        }
    }

    /**
     * Fills the banner first, then the name, email and birthday. Postal code and phone appear only
     * in loyalty contexts. Last, it reveals cvUser, which onViewCreated hides, and scrolls to the
     * top.
     */
    override fun showUserProfileData(userDB: UserDB, loyaltyInfoDB: LoyaltyInfoDB?) {
        getValidatedActivity()?.also { activity ->
            binding.apply {
                // Loyalty contexts use the FLX banner. Otherwise the VIP banner depends on whether
                // all seven checked profile values are present.
                if (isLoyalty(activity)) {
                    showLoyaltyData(userDB, loyaltyInfoDB)
                } else {
                    // If the data is not properly set up then show default
                    if (userDB.loyaltyLevel.isNullOrBlank() ||
                        userDB.dollarsNeedToSpend == null ||
                        userDB.dollarsNeedToSpend?.formattedValue.isNullOrBlank() ||
                        userDB.dollarsSpent == null ||
                        userDB.dollarsSpent?.value == null ||
                        userDB.loyaltyTargetThreshold == null ||
                        userDB.loyaltyTargetThreshold?.value == null
                    ) {
                        setupBecomeVIPBanner()
                        setVIPCardVisibility(View.VISIBLE)
                    } else {
                        updateVIPBanner(
                            userDB.loyaltyLevel,
                            userDB.dollarsNeedToSpend?.formattedValue,
                            userDB.dollarsSpent?.value,
                            userDB.loyaltyTargetThreshold?.value
                        )
                    }
                }
                // The name line is hidden only when both parts are blank; if just one is present,
                // both are still passed to the name template.
                if (userDB.firstName.isNullOrBlank() && userDB.lastName.isNullOrBlank()) {
                    tvUserName.visibility = View.GONE
                } else {
                    tvUserName.text = getString(R.string.generic_localized_name).formatWithMap(
                        mapOf(
                            StringResourceTokenConstants.FIRST_NAME to userDB.firstName,
                            StringResourceTokenConstants.LAST_NAME to userDB.lastName
                        )
                    )
                    tvUserName.visibility = View.VISIBLE
                }

                // Populate user details card
                // User Email
                if (userDB.emailAddress.isNotNullOrBlank()) {
                    tvUserDetailsEmail.text = userDB.emailAddress
                    tvUserDetailsEmail.visibility = View.VISIBLE
                } else {
                    tvUserDetailsEmail.visibility = View.GONE
                }

                // User DOB i.e. date of birth
                userDB.birthday?.also { rawDateOfBirth ->
                    val dob = if (BuildConfig.FLAVOR == "fleu") {
                        TimeUtils.getDDMMYYYDateFormat(rawDateOfBirth).toString()
                    } else {
                        rawDateOfBirth
                    }
                    textViewUserDetailsDob.text = dob
                    textViewUserDetailsDob.visibility = View.VISIBLE
                } ?: run {
                    textViewUserDetailsDob.visibility = View.GONE
                }

                // Postal code and phone are filled only in loyalty contexts; otherwise both rows
                // are hidden no matter what the profile holds.
                if (isLoyalty(activity)) {
                    // User Zip code
                    if (userDB.postalCode.isNotNullOrBlank()) {
                        // The postal code is shown through a localized template in which ZIP_CODE
                        // is replaced.
                        binding.tvPostalCode.text = getString(R.string.my_account_zip_code).formatWithMap(
                            mapOf(
                                Pair(
                                    StringResourceTokenConstants.ZIP_CODE,
                                    userDB.postalCode
                                )
                            )
                        )
                        binding.tvPostalCode.visibility = View.VISIBLE

                        // Accessibility text is the field name, a space, then the postal code
                        // passed through formatSpacingNumbers, so it can differ from the visible
                        // text.
                        val preString = getString(R.string.generic_zip_code_field_name)
                        val spacedString = userDB.postalCode.let { postalCode ->
                            if (postalCode.isNotNullOrBlank()) {
                                postalCode
                            } else {
                                ""
                            }
                        }.formatSpacingNumbers()
                        binding.tvPostalCode.contentDescription = "$preString $spacedString"
                    } else {
                        binding.tvPostalCode.visibility = View.GONE
                    }

                    // User Phone Number
                    if (userDB.phoneNumber.isNotNullOrBlank()) {
                        // The visible phone number is the result of formatPhoneNumber, not the
                        // stored string.
                        binding.tvPhoneNumber.text = formatPhoneNumber(userDB.phoneNumber)
                        binding.tvPhoneNumber.visibility = View.VISIBLE
                    } else {
                        binding.tvPhoneNumber.visibility = View.GONE
                    }
                } else {
                    binding.tvPhoneNumber.visibility = View.GONE
                    binding.tvPostalCode.visibility = View.GONE
                }

                // show the user card
                binding.cvUser.visibility = View.VISIBLE

                // smooth scroll to top if possible
                binding.svMyAccount?.run { smoothScrollTo(0, 0) }
            }
        }
    }

    /**
     * Uses the placeholder background and the become-VIP texts. A tap sends the fixed id 1 to
     * onItemClickSuccess, the same presenter path that menu rows use with their own ids.
     */
    override fun setupBecomeVIPBanner() {
        setResourcesForVIPBanner(
            R.drawable.my_account_vip_placeholder,
            getString(R.string.my_account_banner_title),
            R.style.Body18Medium_Become_VIP,
            getString(R.string.my_account_banner_text),
            R.style.Body12Normal6DP_Become_VIP,
            nonVIPBannerClickListener()
        )
    }

    /**
     * Regular VIP banner: amountNeeded replaces the AMOUNT_NEED_TO_SPEND token in the body text,
     * and a tap opens VIPSummaryActivity.
     */
    override fun setupVIPBanner(amountNeeded: String?) {
        setResourcesForVIPBanner(
            R.drawable.bg_vip,
            getString(R.string.vip_member),
            R.style.Body18Medium_VIP,
            getString(R.string.vip_platinum_spend_to_achieve).formatWithMap(
                mapOf(
                    Pair(
                        StringResourceTokenConstants.AMOUNT_NEED_TO_SPEND,
                        amountNeeded
                    )
                )
            ),
            R.style.Body12Normal6PD_VIP,
            onVIPBannerClickListener()
        )
    }

    /**
     * Platinum banner: the caller supplies the finished body text, either the maintained message
     * or the spend-status text from updateVIPBanner.
     */
    override fun setupPlatinumVIPBanner(content: String) {
        setResourcesForVIPBanner(
            R.drawable.bg_vip_platinum,
            getString(R.string.vip_platinum_title),
            R.style.Body18Medium_Become_VIP_Platinum,
            content,
            R.style.Body12Normal6DP_Become_VIP_Platinum,
            onVIPBannerClickListener()
        )
    }

    override fun showMenuClickedPosition() {
        // Shows a fixed short toast when the presenter reports a menu click.
        Toast.makeText(context, "Menu item clicked", Toast.LENGTH_SHORT).show()
    }

    override fun showLoyaltyData(userDb: UserDB, loyaltyInfoDb: LoyaltyInfoDB?) {
        // Passes straight to setupFLXBanner, which does the context check and chooses the state.
        setupFLXBanner(userDb, loyaltyInfoDb)
    }

    override fun startAddressBookActivity() {
        val intent = Intent(context, AddressBookActivity::class.java)
        startActivity(intent)
    }

    override fun startPaymentActivity() {
        val intent = Intent(context, PaymentActivity::class.java)
        startActivity(intent)
    }

    override fun startPreferencesActivity() {
        val intent = Intent(context, PreferencesActivity::class.java)
        startActivity(intent)
    }

    override fun startAppSettingsActivity() {
        val intent = Intent(context, AppSettingsActivity::class.java)
        startActivity(intent)
    }

    override fun startCreateAccountActivity() {
        val intent = Intent(context, CreateAccountActivity::class.java)
        startActivity(intent)
    }

    override fun startSignInActivity() {
        val intent = Intent(context, SignInActivity::class.java)
        // Both the sign-in and edit-profile intents carry this flag, so the target screen gets it
        // and is not started without it.
        intent.putExtra("shouldDismissInsteadOfNavigateToContent", true)
        startActivity(intent)
    }

    override fun startMyOrdersActivity() {
        val intent = Intent(context, MyOrdersActivity::class.java)
        startActivity(intent)
    }

    override fun startEditProfileActivity() {
        val intent = Intent(context, EditProfileActivity::class.java)
        intent.putExtra("shouldDismissInsteadOfNavigateToContent", true)
        startActivity(intent)
    }

    /**
     * Does nothing once detached. Otherwise it closes the progress dialog from performSignOut and
     * asks the host activity to go to its default screen.
     */
    override fun startDefault() {
        if (isAttached()) {
            dismissProgressDialog()
            mainActivityCallbacks.navigateToDefault()
        }
    }

    override fun showSignOutConfirmation() {
        if (isAttached()) {
            // Only Yes starts performSignOut; No just closes the dialog.
            showAlert(
                getString(R.string.my_account_sign_out_dialog_title),
                getString(R.string.my_account_sign_out_dialog_msg),
                getString(R.string.generic_yes),
                DialogInterface.OnClickListener { _, _ ->
                    performSignOut()
                },
                getString(R.string.generic_no),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    private fun nonVIPBannerClickListener(): View.OnClickListener {
        // Each call creates a new listener that sends the fixed id 1 through the presenter's
        // item-click path.
        return View.OnClickListener { _: View? -> myAccountPresenter.onItemClickSuccess(1) }
    }

    private fun onVIPBannerClickListener(): View.OnClickListener {
        // Each call creates a new listener that opens VIPSummaryActivity; both VIP and platinum
        // banners use it.
        return View.OnClickListener { _: View? ->
            val intent = Intent(context, VIPSummaryActivity::class.java)
            startActivity(intent)
        }
    }

    override fun startBecomeVIPActivity() {
        val intent = Intent(context, JoinVIPActivity::class.java)
        startActivity(intent)
    }

    override fun startJoinFLXNowActivity(userDB: UserDB?) {
        val intent = Intent(context, JoinLoyaltyActivity::class.java)

        val extras = Bundle()
        // A null userDB still adds both keys, with null values.
        extras.putString("ORDER_SUMMARY_POSTAL_CODE", userDB?.postalCode)
        extras.putString("ORDER_SUMMARY_PHONE_NUMBER", userDB?.phoneNumber)
        intent.putExtras(extras)

        startActivity(intent)
    }

    override fun startRegisterInStoreVipNumberActivity() {
        val intent = Intent(context, RegisterInStoreVipNumberActivity::class.java)
        startActivity(intent)
    }

    private fun performSignOut() {
        if (isAttached()) {
            // The progress dialog appears at once, and the presenter is called on the main thread
            // 1000 ms later.
            showProgressDialogWithMessage(getSafeString(R.string.sign_in_dialog_signing_out))

            Handler(Looper.getMainLooper()).postDelayed({
                myAccountPresenter.performSignOut()
            }, 1000L)
        }
    }

    private fun setVIPCardVisibility(newVisibility: Int) {
        val cvMyAccountBannerLayout = binding.cvMyAccountBanner?.root
        // When BuildConfig.FEATURE_DCT_ACCOUNT is off, the VIP card stays GONE whatever visibility
        // is requested.
        cvMyAccountBannerLayout?.visibility =
            if (!BuildConfig.FEATURE_DCT_ACCOUNT) View.GONE else newVisibility
    }

    private fun setResourcesForVIPBanner(
        backgroundResourceId: Int,
        bannerTitle: String?,
        bannerTitleTextStyle: Int,
        bannerText: String?,
        bannerTextStyle: Int,
        clickListener: View.OnClickListener?
    ) {
        // Every VIP banner variant writes the same six properties here, so switching variants
        // replaces the background, both texts, both styles and the click handler.
        val cvMyAccountBanner = binding.cvMyAccountBanner
        cvMyAccountBanner.ivBannerBackground.setImageResource(backgroundResourceId)
        cvMyAccountBanner.tvBannerTitle.text = bannerTitle
        cvMyAccountBanner.tvBannerTitle.setTextAppearance(bannerTitleTextStyle)
        cvMyAccountBanner.tvBannerContent.text = bannerText
        cvMyAccountBanner.tvBannerContent.setTextAppearance(bannerTextStyle)
        cvMyAccountBanner.root.setOnClickListener(clickListener)
    }

    /**
     * Chooses one of three FLX banner states: join prompt, upgrade prompt or enrolled overview.
     * Outside loyalty contexts it changes nothing, not even the VIP card.
     */
    private fun setupFLXBanner(userDb: UserDB?, loyaltyInfoDb: LoyaltyInfoDB?) {
        getValidatedActivity()?.also { activity ->
            val cvFlxBanner = binding.cvFlxBanner

            if (isLoyalty(activity)) {
                // The FLX banner replaces the VIP card in loyalty contexts, so the card is hidden
                // before the FLX state is chosen.
                setVIPCardVisibility(View.GONE)

                cvFlxBanner.root.visibility = View.VISIBLE
                val vipStatus = userDb?.isVipUser
                val flxStatus = userDb?.loyaltyStatus

                // If the profile, VIP flag or loyalty flag is missing, the first join prompt is
                // shown; this is also the result of hideUserProfile.
                if (userDb == null || vipStatus == null || flxStatus == null) {
                    cvFlxBanner.apply {
                        clgFlxNotEnrolled.visibility = View.VISIBLE
                        clgFlxEnrolled.visibility = View.GONE
                        clgFlxOverview.visibility = View.GONE
                        clgFlxProgress.visibility = View.GONE

                        ivStartFlxLogo.visibility = View.VISIBLE
                        tvFlxPointsToNextTier.visibility = View.GONE

                        tvFlxTitle.text =
                            getString(R.string.my_account_flx_enroll_title)
                        tvFlxDesc.text = getString(R.string.my_account_flx_join_desc)
                    }
                } else {
                    // VIP members without loyalty status get the upgrade texts, and the learn-more
                    // button is relabeled and rewired to open LoyaltyMergeActivity with the
                    // profile.
                    if (vipStatus && !flxStatus) {
                        // if the user is VIP user and the loyalty status is false then user
                        // can be upgraded to FLX account
                        cvFlxBanner.apply {
                            clgFlxNotEnrolled.visibility = View.VISIBLE
                            clgFlxEnrolled.visibility = View.GONE
                            clgFlxOverview.visibility = View.GONE
                            clgFlxProgress.visibility = View.GONE

                            ivStartFlxLogo.visibility = View.VISIBLE
                            tvFlxPointsToNextTier.visibility = View.GONE

                            tvFlxTitle.text = getString(R.string.my_account_flx_enroll_title2)
                            tvFlxDesc.text = getString(R.string.my_account_flx_join_desc2)

                            btnFlxLearnMore.setOnClickListener {
                                onLoyaltyValidateNowClicked(userDb)
                            }
                            btnFlxLearnMore.text = getString(R.string.generic_flx_upgrade_now)
                        }
                    } else {
                        if (flxStatus) {
                            // loyalty user code goes here
                            var userPointsBalance = userDb.points
                            var userPointsTier = userDb.tier
                            // -1 marks that no valid loyalty info was read. It stays -1 only when
                            // loyaltyInfoDb is null or invalid, and then the progress group
                            // becomes INVISIBLE.
                            var localLoyaltyLifetime = -1

                            loyaltyInfoDb?.run {
                                // isValid guards against a Realm object that can no longer be
                                // read; an invalid one is only logged, and the user's own points
                                // and tier stay in place.
                                if (isValid) {
                                    // Populate User Point
                                    userPointsBalance = points
                                    userPointsTier = tier

                                    // Populate user progress
                                    localLoyaltyLifetime =
                                        loyaltyLifetime?.let { Integer.parseInt(it) } ?: 0
                                    cvFlxBanner.tvPointsProgress.text =
                                        currentXPointsFormat(localLoyaltyLifetime, activity)

                                    // Populate points to next tier
                                    if (cTUserProfileTier?.next_level?.title.isNotNullOrBlank()) {
                                        cvFlxBanner.tvFlxPointsToNextTier.text =
                                            getString(R.string.generic_loyalty_dashboard_xpoints_progress).formatWithMap(
                                                mapOf(
                                                    StringResourceTokenConstants.NEEDED_XPOINTS to currentXPointsFormat(
                                                        cTUserProfileTier?.score_needed_to_reach, activity
                                                    ),
                                                    StringResourceTokenConstants.NEXT_TIER to cTUserProfileTier?.next_level?.title
                                                )
                                            )

                                        cTUserProfileTier?.next_level?.min_value?.let {
                                            ViewUtil.setProgressMax(cvFlxBanner.pbFlxStatus, Integer.parseInt(it))
                                        }
                                        ViewUtil.setProgress(cvFlxBanner.pbFlxStatus, localLoyaltyLifetime)

                                        cvFlxBanner.tvFlxPointsToNextTier.visibility = View.VISIBLE
                                    } else if (cTUserProfileTier?.current_level?.title.isNotNullOrBlank()) {
                                        if (localLoyaltyLifetime == 0) {
                                            ViewUtil.setProgress(cvFlxBanner.pbFlxStatus, 0)
                                        } else {
                                            ViewUtil.setProgress(cvFlxBanner.pbFlxStatus, 1)
                                        }
                                        ViewUtil.setProgressMax(cvFlxBanner.pbFlxStatus, 1)

                                        cvFlxBanner.tvFlxPointsToNextTier.visibility = View.GONE
                                    } else {
                                        // With neither level title, only the next-tier text is
                                        // hidden; the bar keeps its earlier max and progress.
                                        cvFlxBanner.tvFlxPointsToNextTier.visibility = View.GONE
                                    }
                                } else {
                                    FirebaseCrashlytics.getInstance()
                                        .log("Realm problem: loyaltyInfoDb is not valid.")
                                }
                            }

                            // The balance shows userPointsBalance, which is the loyaltyInfoDb
                            // points when valid and the profile points otherwise.
                            cvFlxBanner.tvFlxPointsBalance.text =
                                getString(R.string.my_account_loyalty_dashboard_xpoints_balance).formatWithMap(
                                    mapOf(
                                        Pair(
                                            StringResourceTokenConstants.CURRENT_XPOINTS,
                                            currentXPointsFormat(userPointsBalance, activity)
                                        )
                                    )
                                )
                            cvFlxBanner.tvFlxOverviewUserId.text =
                                getString(R.string.my_account_loyalty_dashboard_id_tier).formatWithMap(
                                    mapOf(
                                        StringResourceTokenConstants.FLX_NUMBER_ID to userDb.flxNumber,
                                        StringResourceTokenConstants.CURRENT_TIER to userPointsTier
                                    )
                                )

                            // Accessibility text reads the FLX id through formatSpacingNumbers,
                            // then the tier label and tier.
                            cvFlxBanner.tvFlxOverviewUserId.contentDescription =
                                "${getString(R.string.generic_flx_id_a11y)} : ${userDb.flxNumber.formatSpacingNumbers()}${getString(R.string.generic_flx_tier_a11y)} : $userPointsTier"

                            cvFlxBanner.clgFlxNotEnrolled.visibility = View.GONE
                            cvFlxBanner.clgFlxOverview.visibility = View.VISIBLE
                            cvFlxBanner.ivStartFlxLogo.visibility = View.GONE
                            cvFlxBanner.btnLoyaltyDashboard.visibility = View.VISIBLE
                            // INVISIBLE keeps the progress group's space in the layout, so the
                            // card does not change height when loyalty info is missing.
                            cvFlxBanner.clgFlxProgress.visibility =
                                if (localLoyaltyLifetime == -1) View.INVISIBLE else View.VISIBLE

                            cvFlxBanner.btnLoyaltyDashboard.setOnClickListener {
                                navigateToDashboard()
                            }
                        } else {
                            // Users who are neither VIP nor FLX get the second join texts; the
                            // learn-more button keeps whatever listener and label it had.
                            cvFlxBanner.btnLoyaltyDashboard.visibility = View.GONE
                            cvFlxBanner.clgFlxNotEnrolled.visibility = View.VISIBLE
                            cvFlxBanner.clgFlxEnrolled.visibility = View.GONE
                            cvFlxBanner.clgFlxOverview.visibility = View.GONE
                            cvFlxBanner.clgFlxProgress.visibility = View.GONE

                            cvFlxBanner.ivStartFlxLogo.visibility = View.VISIBLE

                            cvFlxBanner.tvFlxTitle.text =
                                getString(R.string.my_account_flx_enroll_title2)
                            cvFlxBanner.tvFlxDesc.text =
                                getString(R.string.my_account_flx_join_desc2)
                            cvFlxBanner.tvFlxPointsToNextTier.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun updateVIPBanner(
        loyaltyLevel: String?,
        amountNeeded: String?,
        dollarsSpent: Double?,
        loyaltyTarget: Double?
    ) {
        // Returns without touching the banner when no validated activity exists.
        val safeActivity = getValidatedActivity()
        if (safeActivity == null) return

        // These checks let the compiler treat the values as non-null below; any missing value
        // shows the become-VIP banner instead.
        if (loyaltyLevel.isNullOrBlank() ||
            amountNeeded.isNullOrBlank() ||
            dollarsSpent == null ||
            loyaltyTarget == null
        ) {
            setupBecomeVIPBanner()
            setVIPCardVisibility(View.VISIBLE)
            return
        }
        // The platinum test runs first, so a level that matches both tests gets a platinum banner.
        if (loyaltyLevel.lowercase(LocaleUtils.getLocaleEncode(safeActivity))
            .contains(getString(R.string.vip_platinum_config))
        ) {
            // The target counts as reached when spending equals it. For example, spent 500.0 with
            // target 500.0 shows the maintained message, while spent 300.0 with target 500.0 shows
            // the spend-status text with amountNeeded.
            if (dollarsSpent >= loyaltyTarget) {
                setupPlatinumVIPBanner(getString(R.string.vip_status_maintained))
            } else {
                setupPlatinumVIPBanner(
                    getString(R.string.vip_platinum_spend_status)
                        .formatWithMap(
                            mapOf(
                                Pair(
                                    StringResourceTokenConstants.AMOUNT_NEED_TO_SPEND,
                                    amountNeeded
                                )
                            )
                        )
                )
            }
        } else {
            // Both the level and the VIP config string are lowercased with the locale from
            // getLocaleEncode before the substring test.
            if (loyaltyLevel.lowercase(LocaleUtils.getLocaleEncode(safeActivity))
                .contains(getString(R.string.vip_config).lowercase(LocaleUtils.getLocaleEncode(safeActivity)))
            ) {
                setupVIPBanner(amountNeeded)
            } else {
                // A level that matches neither config is logged, and the become-VIP banner is
                // shown.
                FirebaseCrashlytics.getInstance()
                    .log("Bad data, cannot determine VIP Status for user")
                setupBecomeVIPBanner()
            }
        }
        // Every path that reaches this line has set a banner; the two early returns set visibility
        // themselves.
        setVIPCardVisibility(View.VISIBLE)
    }

    override fun onLoyaltyValidateNowClicked(userDB: UserDB?) {
        val intent = Intent(context, LoyaltyMergeActivity::class.java)
        // Profile fields are added as extras only when userDB is non-null; otherwise the merge
        // screen starts with no extras.
        userDB?.apply {
            intent.apply {
                putExtra("SSO_FIRST_NAME", firstName)
                putExtra("SSO_LAST_NAME", lastName)
                putExtra("SSO_DATE_OF_BIRTH", birthday)
                putExtra("SSO_EMAIL", emailAddress)
                putExtra("SSO_PHONE_NUMBER", phoneNumber)
                putExtra("SSO_POSTAL_CODE", postalCode)
            }
        }
        startActivity(intent)
    }

    /**
     * Sequence: hide the user card, show the become-VIP card, then setupFLXBanner(null, null). In
     * loyalty contexts that hides the VIP card again and shows the FLX join prompt; elsewhere the
     * VIP card stays.
     */
    override fun hideUserProfile() {
        if (isAttached()) {
            binding.cvUser.visibility = View.GONE
            setupBecomeVIPBanner()
            setVIPCardVisibility(View.VISIBLE)
            setupFLXBanner(null, null)
        }
    }

    override fun navigateToDashboard() {
        val intent = Intent(context, DashboardActivity::class.java)
        startActivity(intent)
    }

    override fun navigateToLoyaltyDashboardWebView() {
        // Builds the URL the same way as onLearnMoreClicked but from the dashboard resource
        // string, and always opens it in the in-app web view.
        val safeActivity = getValidatedActivity()

        safeActivity?.also { activity ->
            val baseUrl = WebService.getBaseUrl(activity)
            val urlLocalizedString: String = getString(R.string.url_loyalty_dashboard)
            val urlTokensMap =
                mapOf(
                    Pair(
                        StringResourceTokenConstants.LANG,
                        LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(activity))
                    )
                )
            val url = baseUrl + urlLocalizedString.formatWithMap(urlTokensMap)

            showWebView(
                activity,
                url,
                getString(R.string.my_account_loyalty_dashboard),
                false,
                true,
                null,
                true
            )
        }
    }
}
