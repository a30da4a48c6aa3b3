/*
 * Draws the VIP summary for VIPSummaryPresenter. The presenter reaches the fragment only through
 * setPresenter, and the fragment asks it to load the saved profile and fetch offers once the view
 * exists. It builds the barcode on resume and recycles it on pause. Every draw method checks
 * isAttached and uses the binding only while the view lives, so answers that arrive late are
 * dropped.
 */
package com.pelvarel.mobileapp.universalapplication.screens.vipsummary

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.CardVipOfferRewardBinding
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentVipSummaryBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.rewardsoffers.RewardsOffersActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.webservice.models.VipOfferResponseWS

/** The VIP member's status, VIP number with its barcode, and the offers; an offer opens its reward. */
class VIPSummaryFragment : BaseFragment(), VIPSummaryContract.View {
    private var _binding: FragmentVipSummaryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only through setPresenter; onViewCreated uses it, so it must be set before the view
     * is created.
     */
    private lateinit var presenter: VIPSummaryContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is created when there is no application.
        application?.let { VIPSummaryPresenter(it, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVipSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadSavedUserProfileInfo()
        // The profile is drawn from storage first, then the offers are fetched.
        presenter.fetchOffers()
    }

    override fun onResume() {
        super.onResume()
        // The barcode is rebuilt on each resume because onPause recycles it.
        presenter.setBarcode()
    }

    override fun onPause() {
        presenter.recycleBitmap()
        super.onPause()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as VIPSummaryContract.Presenter
    }

    override fun showVIPOffersLoading(show: Boolean) {
        // Skipped when detached, because the presenter may answer after the view is gone.
        if (isAttached()) binding.pbVipSummaryOffers.isVisible = show
    }

    override fun updateVIPOffersAndRewards(offers: VipOfferResponseWS) {
        if (!isAttached()) return
        binding.tvVipSummaryOffersError.isVisible = false
        // Clearing first means a retried fetch replaces the cards instead of adding more.
        binding.llVipSummaryOffers.removeAllViews()
        // A null offer list draws no cards.
        offers.offersResponse.orEmpty().forEach { offer ->
            CardVipOfferRewardBinding.inflate(layoutInflater, binding.llVipSummaryOffers, true).apply {
                tvVipOfferDiscount.text = offer.discount
                tvVipOfferDescription.text = offer.description
                root.setOnClickListener {
                    // The tapped offer travels as the OFFER_RESPONSE extra to the rewards screen.
                    startActivity(Intent(context, RewardsOffersActivity::class.java).putExtra(OFFER_RESPONSE, offer))
                }
            }
        }
    }

    override fun showErrorCard(message: String, retry: Boolean) {
        if (!isAttached()) return
        binding.tvVipSummaryOffersError.apply {
            text = message
            isVisible = true
            // Without retry the listener is cleared, so an earlier retry no longer fires.
            setOnClickListener(if (retry) View.OnClickListener { presenter.fetchOffers() } else null)
        }
    }

    override fun updateVIPSpendAndStatus(userDB: UserDB) {
        if (!isAttached()) return
        // The string is filled through formatWithMap with the key loyalty_level mapped to the
        // stored level, and the number below with vip_number.
        binding.tvVipSummaryStatus.text = getString(R.string.vip_summary_status).formatWithMap(mapOf("loyalty_level" to userDB.loyaltyLevel))
        binding.tvVipSummaryNumber.text = getString(R.string.vip_summary_number).formatWithMap(mapOf("vip_number" to userDB.vipNumber))
    }

    override fun showSignInView() {
        baseActivity?.showSignInView()
    }

    override fun setBarcodeBitmap(bitmap: Bitmap?) {
        if (!isAttached()) return
        binding.ivVipSummaryBarcode.setImageBitmap(bitmap)
        binding.ivVipSummaryBarcode.isVisible = bitmap != null
    }

    companion object {
        /** The extra holding the offer a rewards screen shows. */
        const val OFFER_RESPONSE = "offer_response"

        fun newInstance() = VIPSummaryFragment()
    }
}
