/*
 * Sets up a screen for signed-in users with a toolbar, two optional text bubbles read from intent
 * extras, and a JoinLoyaltyFragment in its content frame. It also reports a page view each time it
 * resumes. The same intent feeds both the shown text and the analytics entry code, since the
 * extras are read again in onCreate and onResume.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyFragment

/**
 * FLX enrollment opened from a screen (ENTRY_CODE says which), with that screen's chat bubble
 * (FLEUR_TITLE, FLEUR_MESSAGE) above the join form; joining ends it with RESULT_OK.
 */
class FLXMembersEnrollmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flx_members_enrollment)
        toolbar(AppBarBinding.bind(findViewById(R.id.include_app_bar)), R.string.generic_flx_join_now, CloseIconConfig())
        showFleur(R.id.tv_fleur_title, intent.getStringExtra(FLEUR_TITLE))
        showFleur(R.id.tv_fleur_message, intent.getStringExtra(FLEUR_MESSAGE))
        // Guarded by containerIsEmpty, so a fragment already in the frame after recreation is not
        // joined by a second one.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(JoinLoyaltyFragment.newInstance("", "", ""), R.id.frame_layout_content)
        }
    }

    private fun showFleur(viewId: Int, text: String?) {
        findViewById<TextView>(viewId).apply {
            this.text = text
            // Blank or missing text hides the view, so an intent without these extras shows no
            // empty bubble.
            isVisible = !text.isNullOrBlank()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on creation. A missing ENTRY_CODE extra is sent as a null
        // value in the map.
        AppAnalytics.getInstance(this).trackPageView("join_vip", mapOf("entry_code" to intent.getStringExtra(ENTRY_CODE)))
    }

    override fun mustBeAuthenticated() = true

    companion object {
        /**
         * Extra keys the caller puts on the starting intent; all three are optional strings.
         */
        const val ENTRY_CODE = "ENTRY_CODE"
        const val FLEUR_TITLE = "FLEUR_TITLE"
        const val FLEUR_MESSAGE = "FLEUR_MESSAGE"

        /** The request code the cart's join button starts this screen with. */
        const val RESULT_CART_JOIN_FLX = 4101
    }
}
