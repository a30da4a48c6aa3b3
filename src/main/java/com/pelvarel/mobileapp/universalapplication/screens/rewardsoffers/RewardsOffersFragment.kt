/*
 * Shows one VIP reward offer. The offer comes in as a parcelable argument, and once the view
 * exists its amount, description, promo code and dates are written into the layout. The presenter
 * is built in onViewCreated and reaches the presenter field only through setPresenter.
 * onViewCreated then uses it for the date text and onResume uses it for the barcode, so it has to
 * be set before either step. The presenter reports back through setBarCode, and onPause asks it to
 * free the bitmap, so the barcode is rebuilt on every resume.
 */
package com.pelvarel.mobileapp.universalapplication.screens.rewardsoffers

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentRewardsOffersBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.vipsummary.VIPSummaryFragment
import com.pelvarel.mobileapp.webservice.models.VipOfferWS

class RewardsOffersFragment : BaseFragment(), RewardsOffersContract.View {

    private var _binding: FragmentRewardsOffersBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    internal lateinit var presenter: RewardsOffersContract.Presenter
    internal var offerWS: VipOfferWS? = null

    companion object {
        /**
         * The offer is stored in the arguments so that onCreate can read it back, even after the
         * fragment is recreated.
         */
        fun newInstance(offerWS: VipOfferWS?) = RewardsOffersFragment().apply {
            arguments = Bundle().apply {
                putParcelable(VIPSummaryFragment.OFFER_RESPONSE, offerWS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offerWS = arguments?.getParcelable(VIPSummaryFragment.OFFER_RESPONSE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRewardsOffersBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        presenter.recycleBitmap()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getValidatedActivity()?.let {
            presenter.generateBarCode(it, offerWS?.sourceCodeName, offerWS?.cpc)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        application?.let {
            // The instance is not kept here; the field gets it through setPresenter.
            RewardsOffersPresenter(it, this)
        }

        offerWS?.let {
            binding.apply {
                // A null discount or description leaves that view as the layout defines it, while
                // an empty string hides it through setValue.
                it.discount?.let { discount -> setValue(tvRewardAmount, discount) }
                it.discountDesc?.let { discountDesc -> setValue(tvRewardPromoDesc, discountDesc) }
                // A null cpc fills the promo code template with an empty string.
                setValue(
                    tvRewardPromoCode,
                    getString(R.string.reward_promo_code).formatWithMap(mapOf("promoCode" to (it.cpc ?: "")))
                )

                // When the date or the context is null, the text is set to null and the view shows
                // nothing.
                tvRewardStartDate.text = it.effectiveDate?.let { date ->
                    context?.let { ctx -> presenter.formatDate(ctx, date, "offerStartDate") }
                }
                tvRewardExpiryDate.text = it.expirationDate?.let { date ->
                    context?.let { ctx -> presenter.formatDate(ctx, date, "offerExpireDate") }
                }
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as RewardsOffersContract.Presenter
    }

    override fun setBarCode(bitmap: Bitmap?) {
        // Barcode callbacks can arrive while the fragment is detached, so the binding is touched
        // only when it is attached.
        if (isAttached()) {
            binding.apply {
                if (null == bitmap) {
                    ivRewardBarcodeView.visibility = View.GONE
                } else {
                    ivRewardBarcodeView.setImageBitmap(bitmap)
                    ivRewardBarcodeView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setValue(view: AppCompatTextView, value: String) {
        // An empty value hides the view instead of showing a blank line.
        if (value.isNotEmpty()) {
            view.text = value
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
