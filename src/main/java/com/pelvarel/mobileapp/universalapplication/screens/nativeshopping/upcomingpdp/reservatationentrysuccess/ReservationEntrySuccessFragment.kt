/*
 * Reads the product and the two participation flags that newInstance stored in its arguments. It
 * sets the activity result at once, then shows the product name and one line for each way the user
 * entered. Each line is visible only when its flag is true. Its text names the reveal date when
 * the event has one, and a plain title otherwise. The done button finishes the activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentReservationEntrySuccessBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/** Shown once an entry is submitted: the product entered and when each way it was entered for is drawn. */
class ReservationEntrySuccessFragment : BaseFragment() {
    private var _binding: FragmentReservationEntrySuccessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReservationEntrySuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Key shared with newInstance and the result intent; a missing product leaves the name
        // empty and both lines on their fallback titles.
        val product: ReleaseCalendarProductWS? = arguments?.getParcelable("RELEASE_CALENDAR_PRODUCT")
        val event = product?.reservation?.event
        // The entry is stored however this screen is left; result 4 has the product page reload it.
        getValidatedActivity()?.setResult(ENTRY_SUBMITTED, Intent().putExtra("RELEASE_CALENDAR_PRODUCT", product))
        with(binding) {
            tvEntrySuccessProductName.text = product?.name
            // A missing flag reads as false and hides the line.
            tvEntrySuccessStorePickup.isVisible = arguments?.getBoolean(STORE_PARTICIPATING) == true
            // When getDateFromGMT turns awardingStartsAt into a date, it is written as month and
            // day into the awardingStartDate placeholder; a null date gives the store pickup title
            // instead.
            tvEntrySuccessStorePickup.text = revealText(R.string.upcoming_pdp_store_pickup_announce, "awardingStartDate", event?.awardingStartsAt)
                ?: getString(R.string.new_checkout_flow_store_pickup_title)
            tvEntrySuccessShipToMe.isVisible = arguments?.getBoolean(ONLINE_PARTICIPATING) == true
            tvEntrySuccessShipToMe.text = revealText(R.string.upcoming_pdp_ship_to_me_announce, "onlineRevealDate", event?.onlineRevealAt)
                ?: getString(R.string.reservation_entry_ship_to_me_title)
            // Leaves with the result already set in onViewCreated.
            btnEntrySuccessDone.setOnClickListener { getValidatedActivity()?.finish() }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /** Null when the event has no reveal date. */
    private fun revealText(@StringRes text: Int, key: String, date: String?): String? =
        TimeUtils.getDateFromGMT(date)?.let {
            // key names the placeholder that formatWithMap fills with the month and day text.
            getString(text).formatWithMap(mapOf(key to TimeUtils.getMonthDayString(requireContext(), it)))
        }

    companion object {
        /** The result code that ProductUpcomingPDPFragment takes as a changed entry. */
        private const val ENTRY_SUBMITTED = 4
        private const val STORE_PARTICIPATING = "storeParticipating"
        private const val ONLINE_PARTICIPATING = "onlineParticipating"

        /**
         * A null product is allowed and is stored in the bundle as null.
         */
        fun newInstance(product: ReleaseCalendarProductWS?, storeParticipating: Boolean, onlineParticipating: Boolean) =
            ReservationEntrySuccessFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("RELEASE_CALENDAR_PRODUCT", product)
                    putBoolean(STORE_PARTICIPATING, storeParticipating)
                    putBoolean(ONLINE_PARTICIPATING, onlineParticipating)
                }
            }
    }
}
