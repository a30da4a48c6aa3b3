package com.pelvarel.mobileapp.universalapplication.screens.headstart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentHeadStartBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.redeempoints.RedeemPointsActivity
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/**
 * What head starts are and, for the release the screen was opened from, how many the user has, with
 * a button that redeems points for more.
 */
class HeadStartFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHeadStartBinding.inflate(inflater, container, false)
        binding.tvHeadStartDescription.setText(R.string.head_start_description)
        val product = arguments?.getParcelable<ReleaseCalendarProductWS>(RELEASE_CALENDAR_PRODUCT)
        val reservation = product?.reservation
        binding.tvHeadStartProduct.visibility = if (reservation != null) View.VISIBLE else View.GONE
        reservation?.let {
            binding.tvHeadStartProduct.text = getString(R.string.head_start_product, product.name.orEmpty(),
                it.headStartsRedeemed ?: 0, it.maxHeadStartsRedeemable ?: 0, it.headStartsFromTier ?: 0)
        }
        // Points buy more head starts for the reservation.
        binding.root.findViewById<View>(R.id.btn_add_head_starts).apply {
            visibility = binding.tvHeadStartProduct.visibility
            setOnClickListener {
                requireActivity().startActivityForResult(Intent(context, RedeemPointsActivity::class.java)
                    .putExtra("event_reservation_info", reservation), 4)
            }
        }
        return binding.root
    }

    companion object {
        private const val RELEASE_CALENDAR_PRODUCT = "RELEASE_CALENDAR_PRODUCT"

        /** Takes the screen's extras, the release among them. */
        fun newInstance(intent: Intent?) = HeadStartFragment().apply { arguments = intent?.extras }
    }
}
