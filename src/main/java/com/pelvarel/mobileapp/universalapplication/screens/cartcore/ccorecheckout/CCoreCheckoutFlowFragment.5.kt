package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.braintreepayments.api.PayPalListener
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.adapters.CCoreCheckoutFlowEmailGiftCardItemsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ManagePromoCodeBottomSheetFragment
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.PaymentTypeBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.ShippingNoteBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets.deliverypickupspeed.DeliveryPickupSpeedBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashCouponsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardSelectedListener
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.FlxCashRewardsAdapter
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.AddressPaymentBottomSheetCallback
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.universalapplication.utils.getJoinFLXURL
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashCountry
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Cartcore checkout fragment
 */
@Instrumented
class CCoreCheckoutFlowFragment : BaseFragment(), CCoreCheckoutFlowContract.View,
    ManagePromoCodeBottomSheetFragment.PromoCodeBottomSheetCallBack, PaymentTypeBottomSheetCallback,
    AddressPaymentBottomSheetCallback, DeliveryPickupSpeedBottomSheetCallback,
    ShippingNoteBottomSheetCallback, CCoreCheckoutFlowActivity.ListenFromActivity,
    PayPalListener, FlxCashCouponSelectedListener, FlxCashRewardSelectedListener {

    private lateinit var presenter: CCoreCheckoutFlowContract.Presenter

    private lateinit var flxCashRewardsAdapter: FlxCashRewardsAdapter
    private lateinit var flxCashCouponsAdapter: FlxCashCouponsAdapter

    /**
     * Evaluates to null and changes nothing when no validated activity is available.
     */
    private fun manageElectronicSection(
        downloadLinks: List<CCoreCartItemsWS?>?, isGuest: Boolean, isUserSignedIn: Boolean,
        cCoreCartUserWS: CCoreCartUserWS?
    ) = getValidatedActivity()?.let { context ->
        binding.includeElectronicSection.apply {

            // A null or empty list hides the whole electronic section. The contact views are then
            // left as they were.
            if (downloadLinks.isNullOrEmpty()) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                rvEmailGiftCards.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = CCoreCheckoutFlowEmailGiftCardItemsAdapter(
                        context,
                        downloadLinks
                    )
                }

                // The contact block is only managed when the user is neither a guest nor signed
                // in. In the other cases its views keep their previous state.
                if (!isGuest && !isUserSignedIn) {
                    // Neither flag is set, so the contact info for the electronic gift cards
                    // section is managed here.
                    if (cCoreCartUserWS != null && (cCoreCartUserWS.firstName.isNotNullOrBlank() ||
                            cCoreCartUserWS.lastName.isNotNullOrBlank() ||
                            cCoreCartUserWS.email.isNotNullOrBlank())
                    ) {
                        // We must show the contactInfoLayout and assign the contactInfo values
                        // from cCoreCartUserWS
                        tvContactInfoTitle.visibility = View.VISIBLE
                        clAddContactInfo.visibility = View.GONE
                        clContactInfoSection.visibility = View.VISIBLE
                        tvContactInfoFirstName.text = cCoreCartUserWS.firstName.ifNull()
                        tvContactInfoLastName.text = cCoreCartUserWS.lastName.ifNull()
                        tvContactInfoEmail.text = cCoreCartUserWS.email.ifNull()
                        tvContactInfoPhoneNumber.text =
                            cCoreCartUserWS.phone.formatPhoneNumber().ifNull()
                        btnEditContactInfo.setOnClickListener {
                            goToContactInfo(cCoreCartUserWS)
                        }
                    } else {
                        // We must show the addContactInfoLayout and assign a click listener to it
                        tvContactInfoTitle.visibility = View.GONE
                        clAddContactInfo.visibility = View.VISIBLE
                        clContactInfoSection.visibility = View.GONE
                        // The cart user, which may be null, is passed on so the contact screen can
                        // start empty.
                        clAddContactInfo.setOnClickListener {
                            goToContactInfo(cCoreCartUserWS)
                        }
                    }
                }
            }
        }
    }

    private fun manageFlxBanner() {
        val userDB = UserDB.getDefaultInstance()
        getValidatedActivity()?.let { context ->
            binding.includeLayoutFlxCashBanner.apply {
                // The banner only applies in loyalty countries that are not FLX Cash countries.
                // There it shows to anyone not signed in, and to signed-in users whose stored
                // loyalty status is not set. Any other case yields GONE. root is only made VISIBLE
                // on the showing path and is never hidden here.
                clFlxBanner.visibility = if (!isFLXCashCountry(context) && isLoyalty(context)) {
                    if (!WebService.isAuthenticated(context) || !userDB?.loyaltyStatus.nullSafe()) {
                        root.visibility = View.VISIBLE
                        ivFlxLogo.setImageResource(R.drawable.flx_logo_dark)
                        tvFlxCalloutDescription.text =
                            getString(R.string.generic_flx_checkout_join)
                        clFlxBanner.setOnClickListener(
                            if (!WebService.isAuthenticated(context)) {
                                View.OnClickListener {
                                    // The activity is fetched again at click time because the
                                    // fragment may no longer be attached when the tap happens.
                                    getValidatedActivity()?.let { activity ->
                                        startCreateAccountScreen(activity)
                                    }
                                }
                            } else {
                                View.OnClickListener {
                                    getValidatedActivity()?.let { activity ->
                                        if (isWebEnrollment(activity)) {
                                            showWebView(
                                                activity,
                                                getJoinFLXURL(activity),
                                                getString(R.string.generic_flx_join),
                                                false,
                                                true,
                                                null
                                            )
                                        } else {
                                            activity.startActivity(
                                                Intent(activity, JoinLoyaltyActivity::class.java)
                                            )
                                        }
                                    }
                                }
                            }
                        )
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * The grid is only touched for users whose stored loyalty status is set. For anyone else its
     * visibility is left as it was.
     */
    private fun manageFlxCashGrid(cartData: CCoreCartWS? = null) {
        getValidatedActivity()?.let { context ->
            binding.includeFlxCashGrid.apply {
                val userDB = UserDB.getDefaultInstance()
                if (userDB?.loyaltyStatus.nullSafe()) {
                    // A null cart or a null loyaltyInfo skips all content binding. The impression
                    // analytics are still sent and the grid root is still made visible for a
                    // loyalty member.
                    cartData?.loyaltyInfo?.let { loyaltyInfo ->
                        if (loyaltyInfo.rewards?.size.checkForNull() >= 1 &&
                            loyaltyInfo.rewards.isNullOrEmpty().not()
                        ) {
                            tvFlxCashAvailablePoints.text =
                                context.getString(R.string.checkout_flx_cash_you_have_points)
                                    .formatWithMap(
                                        mapOf(
                                            "xpoints" to "%,d".format(loyaltyInfo.availablePoints)
                                        )
                                    )
                            flxCashRewardsAdapter = FlxCashRewardsAdapter(
                                context, loyaltyInfo.rewards!!, this@CCoreCheckoutFlowFragment
                            )
                            // The rewards are laid out in two vertical columns.
                            rvFlxCashRewards.layoutManager = StaggeredGridLayoutManager(
                                2,
                                StaggeredGridLayoutManager.VERTICAL
                            )
                            rvFlxCashRewards.adapter = flxCashRewardsAdapter
                        } else {
                            tvFlxCashRedeemPoints.visibility = View.GONE
                            rvFlxCashRewards.visibility = View.GONE
                            tvFlxCashAvailablePoints.text = loyaltyInfo.message
                        }

                        clFlxCashTitle.contentDescription =
                            getString(R.string.checkout_flx_cash_header_a11y)
                        // When the server reports an error, every reward still marked selected is
                        // passed to onRewardRemoved, so no selection stays applied alongside the
                        // error.
                        if (loyaltyInfo.errorMessage.isNotNullOrBlank()) {
                            tvError.text = loyaltyInfo.errorMessage
                            tvError.visibility = View.VISIBLE
                            loyaltyInfo.rewards?.forEach {
                                if (it.selected == true) {
                                    onRewardRemoved(it)
                                }
                            }
                        } else {
                            tvError.visibility = View.GONE
                        }
                    }
                    presenter.sendFlxCashDisplayClickAnalytics(
                        "flxcash",
                        20,
                        "FLX-Cash-Impression-Event",
                        "event238"
                    )

                    root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * As with the rewards grid, nothing is changed here unless the stored loyalty status is set.
     */
    private fun manageFlxCashDiscountGrid(cartData: CCoreCartWS? = null) {
        getValidatedActivity()?.let { context ->
            binding.includeFlxCashDiscountGrid.apply {
                val userDB = UserDB.getDefaultInstance()
                if (userDB?.loyaltyStatus.nullSafe()) {
                    cartData?.loyaltyInfo?.let { loyaltyInfo ->
                        if (loyaltyInfo.coupons?.size.checkForNull() >= 1) {
                            if (loyaltyInfo.coupons.isNullOrEmpty().not()) {
                                this@apply.root.visibility = View.VISIBLE
                                flxCashCouponsAdapter = FlxCashCouponsAdapter(
                                    context, loyaltyInfo.coupons!!, this@CCoreCheckoutFlowFragment
                                )
                                rvFlxCashRewards.layoutManager = LinearLayoutManager(activity)
                                rvFlxCashRewards.adapter = flxCashCouponsAdapter
                            } else {
                                rvFlxCashRewards.visibility = View.GONE
                                this@apply.root.visibility = View.GONE
                            }
                        } else {
                            rvFlxCashRewards.visibility = View.GONE
                            this@apply.root.visibility = View.GONE
                        }

                        // This runs after the coupon checks and can make root visible again even
                        // when there are no coupons. A non-blank message therefore always shows
                        // the section. Moving it above the coupon checks would let them hide it.
                        if (loyaltyInfo.message.isNotNullOrBlank()) {
                            this@apply.root.visibility = View.VISIBLE
                            tvFlxCashRedeemPoints.text = loyaltyInfo.message
                        }

                        clFlxCashTitle.contentDescription =
                            getString(R.string.checkout_flx_cash_header_a11y)

                        // The country comes from saved preferences. GB gets the pound variant of
                        // the icon and every other country gets the default.
                        val logoResource =
                            if (CountryUtils.fromPrefs(requireContext()).code == "GB") {
                                R.drawable.ic_flx_cash_pound_icon_revamp
                            } else {
                                R.drawable.ic_flx_cash_icon_revamp
                            }
                        ivFlxCashLogo.setImageResource(logoResource)
                        // As with rewards, an error message clears every selected coupon through
                        // onCouponRemoved.
                        if (loyaltyInfo.errorMessage.isNotNullOrBlank()) {
                            tvError.text = loyaltyInfo.errorMessage
                            tvError.visibility = View.VISIBLE
                            loyaltyInfo.coupons?.forEach{
                                if( it.selected == true){
                                    onCouponRemoved(it)
                                }
                            }
                        } else {
                            tvError.visibility = View.GONE
                        }
                    }
                    // These are the same impression analytics as the rewards grid. They are sent
                    // for any loyalty member, even when the cart or loyaltyInfo is null.
                    presenter.sendFlxCashDisplayClickAnalytics(
                        "flxcash",
                        20,
                        "FLX-Cash-Impression-Event",
                        "event238"
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This lives in the companion object, so the value is shared by every instance of the
         * fragment for the life of the process.
         */
        var totalPotentialPoints = 0

        /**
         * The bundle is set as the fragment arguments, so the framework restores it when it
         * recreates the fragment.
         */
        fun newInstance(bundle: Bundle?) = CCoreCheckoutFlowFragment().apply {
            arguments = bundle
        }
    }

}
