/*
 * Opens the reservation result screen from a parcelled LaunchReservationResultModel in the intent.
 * It sets up a toolbar with a back icon and places the result fragment, built from that model, in
 * the content frame.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult

import android.os.Bundle
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityLaunchReservationResultBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.models.LaunchReservationResultModel

/** Hosts the draw result of a launch reservation; the entered release comes in the intent. */
class LaunchReservationResultActivity : BaseActivity(), LaunchReservationResultCallbacks {
    private lateinit var binding: ActivityLaunchReservationResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra there is nothing to show, so the activity finishes before inflating
        // any layout, and binding stays uninitialised.
        val product = intent.getParcelableExtra<LaunchReservationResultModel>(RESERVED_PRODUCT_FOR_LAUNCH_RESERVATION_RESULT)
            ?: return finish()

        binding = ActivityLaunchReservationResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, null, BackIconConfig())

        // Adds the fragment only when the frame holds none, so a recreated activity does not stack
        // a second copy over the restored one.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(LaunchReservationResultFragment.newInstance(product), R.id.frame_layout_content)
        }
    }

    companion object {
        /**
         * The intent extra key under which callers put the model read in onCreate.
         */
        const val RESERVED_PRODUCT_FOR_LAUNCH_RESERVATION_RESULT = "reserved_product_for_launch_reservation_result"
    }
}
