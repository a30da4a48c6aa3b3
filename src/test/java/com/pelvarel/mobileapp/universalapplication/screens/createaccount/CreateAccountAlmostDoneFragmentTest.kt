package com.pelvarel.mobileapp.universalapplication.screens.createaccount

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.almostdone.CreateAccountAlmostDoneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The step's own host, CreateAccountActivity, waits for CreateAccountFragment; a plain BaseActivity hosts it here. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountAlmostDoneFragmentTest {
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.frame_layout_content })
        }
    }

    @Test
    fun tellsWhereTheActivationMailWentAndItsButtonLeavesTheFlow() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.addFragment(CreateAccountAlmostDoneFragment().apply {
            arguments = Bundle().apply { putString(CreateAccountAlmostDoneFragment.BUNDLE_EMAIL_ID, "ana@example.com") }
        }, R.id.frame_layout_content)
        ShadowLooper.idleMainLooper()

        assertEquals("We sent an email to ana@example.com. Open the link in it to activate your account.",
            host.findViewById<TextView>(R.id.tv_almost_done)!!.text.toString())
        host.findViewById<Button>(R.id.btn_submit)!!.performClick()
        assertTrue(host.isFinishing)
    }
}
