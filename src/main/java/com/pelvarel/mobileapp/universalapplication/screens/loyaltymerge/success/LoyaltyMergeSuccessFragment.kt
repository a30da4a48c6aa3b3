/*
 * Shows the screen that follows a successful loyalty merge: a close-icon toolbar, three fixed perk
 * rows, a rules paragraph with two tappable links, and a membership status line. The status line
 * starts at X1 in onViewCreated and is replaced when getLoyaltyInfo receives the user's tier,
 * which also decides whether the welcome-points row appears. The presenter field is filled only
 * through setPresenter, so that must run before onViewCreated calls presenter.getUserInfo(). The
 * view binding exists only between onCreateView and onDestroyView, which is why the asynchronous
 * paths check isAttached before touching views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.success

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentLoyaltyMergeSuccessBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.LoyaltyInfoWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

import io.realm.Realm

class LoyaltyMergeSuccessFragment : BaseFragment(), LoyaltyMergeSuccessContract.View {

    /**
     * Assigned only in setPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LoyaltyMergeSuccessContract.Presenter
    /**
     * A new manager is created on every onResume and unbound on onPause, so it is bound only while
     * the fragment is resumed.
     */
    private var customTabsManager: CustomTabsManager? = null

    private var _binding: FragmentLoyaltyMergeSuccessBinding? = null
    /**
     * Throws a NullPointerException outside the onCreateView to onDestroyView window, so late
     * callbacks must check isAttached first.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): LoyaltyMergeSuccessFragment {
            return LoyaltyMergeSuccessFragment()
        }
    }

    /**
     * Tapping the span opens clickableStringURL in a web view titled with title. Drawing renders
     * the link bold in medium sans-serif with the accent colour and no underline.
     */
    private fun getClickableSpan(title: String, clickableStringURL: String): ClickableSpan {

        return object : ClickableSpan() {
            override fun onClick(view: View) {
                // If no validated activity is available, the tap does nothing.
                validatedActivity?.let {
                    showWebView(
                        it,
                        clickableStringURL,
                        title,
                        false,
                        true,
                        null,
                        true
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = Typeface.create(
                    "sans-serif-medium",
                    Typeface.BOLD
                )
                // Without an activity the colour is left unchanged, so the link keeps the
                // surrounding text colour but is still bold.
                validatedActivity?.let {
                    ds.color = ContextCompat.getColor(it, R.color.borderless_button_accent)
                }
                ds.isUnderlineText = false
            }

        }
    }

    /**
     * Each included row has the same child views, so only the icon and strings differ; these three
     * rows never depend on the tier.
     */
    private fun setupPerksView() = with(binding) {
        includeFlxPerksFreeShipping.apply {
            ivFlxPerksIcon.setImageResource(R.drawable.ic_free_shipping)
            tvFlxPerksTitle.text = getString(R.string.generic_free_shipping)
            tvFlxPerksDescription.text = getString(R.string.loyalty_merge_success_flx_perks_icons_free_shipping_description)
        }

        includeFlxPerksHeadStarts.apply {
            ivFlxPerksIcon.setImageResource(R.drawable.ic_xpoints)
            tvFlxPerksTitle.text = getString(R.string.loyalty_merge_success_xpoints_perk_title)
            tvFlxPerksDescription.text = getString(R.string.loyalty_merge_success_xpoints_perk_description)
        }

        includeFlxPerksSpecialMemberSales.apply {
            ivFlxPerksIcon.setImageResource(R.drawable.ic_tag_custom)
            tvFlxPerksTitle.text = getString(R.string.loyalty_merge_success_flx_perks_icons_special_member_sales_title)
            tvFlxPerksDescription.text = getString(R.string.loyalty_merge_success_flx_perks_icons_special_member_sales_description)
        }
    }

    /**
     * Makes the toolbar the support action bar with a close icon. Navigation taps go through
     * onBackPressed, so closing from here always reports RESULT_OK.
     */
    private fun setupToolbar() = with(binding.includeAppBar.toolbar) {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_24dp)
            baseActivity?.setSupportActionBar(this)
            setTitle(R.string.generic_flx_loyalty_merge_now)
            baseActivity?.supportActionBar?.setDisplayShowHomeEnabled(true)
            baseActivity?.supportActionBar?.setHomeButtonEnabled(true)
            baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

    }


    /**
     * Returns early if the view is gone, because it can be called from a network callback. For a
     * tier other than X2 or X3, including null, the welcome row and merge info keep their layout
     * state.
     */
    private fun setupWelcomePerksView(tier: String?) {
        if (!isAttached()) return
        with(binding) {
            // Only the X2 and X3 tiers come with welcome points
            if (tier == "X2" || tier == "X3") {
                includeFlxPerksWelcomePoints.root.isVisible = true
                includeFlxPerksWelcomePoints.apply {
                    ivFlxPerksIcon.setImageResource(R.drawable.ic_rewards)
                    tvFlxPerksTitle.text = getString(R.string.loyalty_merge_success_flx_perks_icons_welcome_points_title)
                }
                tvMergeSuccessFlxMergeInfo.isVisible = true
                // The points value is filled into the shared description template, e.g. tier "X3"
                // replaces the welcome_points placeholder with "3000".
                when (tier) {
                    "X2" -> includeFlxPerksWelcomePoints.tvFlxPerksDescription.text =
                        getString(R.string.loyalty_merge_success_flx_perks_icons_welcome_points_description).formatWithMap(
                            mapOf(Pair("welcome_points", "2000"))
                        )

                    "X3" -> includeFlxPerksWelcomePoints.tvFlxPerksDescription.text =
                        getString(R.string.loyalty_merge_success_flx_perks_icons_welcome_points_description).formatWithMap(
                            mapOf(Pair("welcome_points", "3000"))
                        )
                }

            }
        }
    }

    /**
     * On success the converted response is saved to the default Realm before the attach check, so
     * the data is stored even if the view has already been destroyed. Only after that are the
     * status text and welcome perks updated.
     */
    override fun getLoyaltyInfo() {
        validatedActivity?.let {
            UserWebService.getUserLoyaltyInfo(
                it,
                object : CallFinishedCallback<LoyaltyInfoWS> {
                    override fun onSuccess(result: LoyaltyInfoWS) {
                        result?.let { response ->
                            LoyaltyInfoTransactions.save(
                                Realm.getDefaultInstance(),
                                LoyaltyInfoTransactions.convertFromWS(response)
                            )
                            // This return exits onSuccess through the inline let, so nothing below
                            // runs once the view is gone.
                            if (!isAttached()) return

                            binding.tvMergeSuccessFlxMembershipStatus.text = getString(R.string.loyalty_merge_success_flx_membership_status).formatWithMap(
                                mapOf(Pair("current_tier", response.tier))
                            )
                            setupWelcomePerksView(response.tier)
                        }
                    }

                    // On failure nothing changes, so the screen keeps the X1 status set in
                    // onViewCreated and shows no welcome row.
                    override fun onFailure(error: WebServiceError) {
                    }
                }
            )
        }
    }

    fun onBackPressed() {
        validatedActivity?.let {
            // Sets the result before delegating the back press, so the caller receives RESULT_OK
            // with an empty Intent.
            it.setResult(Activity.RESULT_OK, Intent())
            it.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application?.let {
            // The constructed presenter is not stored here; the presenter field is filled only
            // when setPresenter is called.
            LoyaltyMergeSuccessPresenter(it, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        _binding = FragmentLoyaltyMergeSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference lets the destroyed view hierarchy be released; binding must not
        // be read after this point.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Unbinds with the context current at pause time, pairing with the setup done in onResume.
        customTabsManager?.unbindService(context)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        customTabsManager = CustomTabsManager().apply {
            setupCustomTab(context)
        }
        // Logs a Firebase screen_view on every resume, including returns from the web view.
        validatedActivity?.let {
            AppAnalytics.getInstance(it)
                .trackPageView(
                    "screen_view",
                    mapOf("screen_name" to AppAnalytics.getInstance(it).getTagWithPrefix("loyalty_merge")),
                    AppAnalyticsVendor.Firebase
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        setupPerksView()

        val membershipRulesKey = getString(R.string.generic_general_membership_rules)
        val faqKey = getString(R.string.loyalty_merge_success_FAQ)
        // The body is the formatted rules message with both link labels inserted, so the spans
        // below can locate those labels inside it.
        val membershipRulesBody = getString(R.string.loyalty_merge_success_membership_rules_message)
            .formatWithMap(
                mapOf(
                    Pair("generalMemberRules", membershipRulesKey),
                    Pair("faq", faqKey)
                )
            )
        validatedActivity?.let { activity ->
            val clickableMembershipRules =
                getClickableSpan(membershipRulesKey, HelpURL.getFLXTermsAndConditions(activity))
            val clickableFAQ = getClickableSpan(faqKey, HelpURL.getFLXFaq(activity))
            binding.tvMergeSuccessFlxMembershipRules.apply {
                // Without LinkMovementMethod the TextView does not send taps to the
                // ClickableSpans.
                movementMethod = LinkMovementMethod.getInstance()
                text = SpannableStringBuilder().apply {
                    append(membershipRulesBody)
                    // Each span covers the first occurrence of its label found by indexOf. For
                    // example, a label of length 3 at index 40 gets the span range 40 to 43.
                    setSpan(
                        clickableMembershipRules,
                        membershipRulesBody.indexOf(membershipRulesKey),
                        membershipRulesBody.indexOf(membershipRulesKey) + membershipRulesKey.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        clickableFAQ,
                        membershipRulesBody.indexOf(faqKey),
                        membershipRulesBody.indexOf(faqKey) + faqKey.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Default status shown until getLoyaltyInfo succeeds and replaces it with the real
            // tier. It is set only when an activity is available.
            binding.tvMergeSuccessFlxMembershipStatus.text = getString(R.string.loyalty_merge_success_flx_membership_status).formatWithMap(
                mapOf(Pair("current_tier", "X1"))
            )
        }
        // Called after the default status is set, so a later tier update from a response replaces
        // X1 and is not overwritten by it.
        presenter.getUserInfo()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws ClassCastException if any other presenter type is passed.
        this.presenter = presenter as LoyaltyMergeSuccessContract.Presenter
    }


}
