/*
 * Fills the loyalty card once from local Realm data, with nothing fetched from the network, so the
 * card shows whatever was last saved. The stored user supplies the name and member number. The
 * tier comes from the stored loyalty info when it is present, and otherwise from the user record.
 * The member number also goes into an image sized in density-independent pixels.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltycard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentLoyaltyCardBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoTransactions
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.gimbal.sdk.i.d
import com.google.zxing.BarcodeFormat
import io.realm.Realm
import timber.log.Timber

/** The signed-in member's loyalty card: name, member number with its barcode, and tier. */
class LoyaltyCardFragment : BaseFragment() {
    private var _binding: FragmentLoyaltyCardBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoyaltyCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val realm = Realm.getDefaultInstance()
        // With no stored user, every field keeps its layout default.
        val user = UserTransactions.getUserDB(realm) ?: return
        // The loyalty record's tier wins. The user's own tier is used only when there is no
        // loyalty record or its tier is null.
        val tier = LoyaltyInfoTransactions.getLoyaltyDB(realm)?.tier ?: user.tier
        binding.tvLoyaltyCardName.text = getString(R.string.generic_localized_name)
            .formatWithMap(mapOf("firstName" to user.firstName, "lastName" to user.lastName))
        // A null tier sets null text rather than showing the label alone.
        binding.tvLoyaltyCardTier.text = tier?.let { getString(R.string.loyalty_card_my_tier) + " " + it }
        // Without a member number, both the number text and the image stay empty.
        user.flxNumber?.let { number ->
            binding.tvLoyaltyCardNumber.text = getString(R.string.loyalty_card_member_number_label).formatWithMap(mapOf("flx_number" to number))
            try {
                // The size passed is 328 by 55 dp converted to pixels, so it follows screen
                // density.
                binding.ivLoyaltyCardBarcode.setImageBitmap(d.encodeBitmap(number, BarcodeFormat.CODE_128,
                    UnitConversionUtil.getPixelsFromDPs(context, 328F).toInt(), UnitConversionUtil.getPixelsFromDPs(context, 55F).toInt()))
            } catch (e: Exception) {
                // Any failure here is only logged: the image stays empty while the rest of the
                // card is still filled.
                Timber.e(e)
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Passes the launching intent's extras through as the fragment's arguments.
         */
        fun newInstance(intent: Intent) = LoyaltyCardFragment().apply { arguments = intent.extras }
    }
}
