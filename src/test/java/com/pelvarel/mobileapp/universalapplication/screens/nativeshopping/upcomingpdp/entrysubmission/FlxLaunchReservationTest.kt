package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission.flxlaunch.FlxLaunchReservationFragment
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlxLaunchReservationTest {
    /** Stands in for EntrySubmissionActivity: the content frame and the toolbar calls. */
    class Host : BaseActivity(), EntrySubmissionCallbacks {
        val toolbarCalls = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.frame_layout_content })
        }

        override fun updateToolbarAfterJoinFlx() {
            toolbarCalls += "afterJoin"
        }

        override fun updateToolbarToBlack() {
            toolbarCalls += "black"
        }
    }

    @Test
    fun asksToJoinFlxWithTheStoredDetailsAndStaysWhenTheJoinIsLeft() {
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(UserWS(uid = "ana@example.com", postalCode = "W1D 1LT", gender = "FEMALE")))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.addFragment(FlxLaunchReservationFragment.newInstance(Bundle()), R.id.frame_layout_content)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("black"), host.toolbarCalls)

        host.findViewById<View>(R.id.btn_flx_join_flx_for_free)!!.performClick()
        val join = shadowOf(host).nextStartedActivityForResult
        assertEquals(JoinLoyaltyActivity::class.java.name, join.intent.component?.className)
        assertEquals("W1D 1LT", join.intent.getStringExtra("ORDER_SUMMARY_POSTAL_CODE"))
        assertEquals("FEMALE", join.intent.getStringExtra("ORDER_SUMMARY_GENDER"))

        shadowOf(host).receiveResult(join.intent, Activity.RESULT_CANCELED, Intent())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("black"), host.toolbarCalls)
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.frame_layout_content) is FlxLaunchReservationFragment)
    }
}
