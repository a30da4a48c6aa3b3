/*
 * Tests the revamped account tab as a guest and as a signed-in user. MyAccountRevampFragment is
 * hosted in AccountTabHost and added to android.R.id.content. The host implements
 * MainActivityCallbacks, and its navigateToDefault only sets a flag that the sign-out test waits
 * on. signInAndStoreTheUser creates the session and saves the fetched profile to Realm before the
 * tab opens, matching the state the sign-in screen leaves behind. The unqualified waitUntil
 * resolves to the top-level helper of this package.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.MainActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp.MyAccountRevampFragment
import com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp.PersonalInfoActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.call
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Stands in for MainActivity, which hosts the account tab. */
class AccountTabHost : BaseActivity(), MainActivityCallbacks {
    /**
     * Set only by navigateToDefault, so it stays false until the fragment asks the host to leave
     * the tab.
     */
    var wentToDefault = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that AppCompat views inflate under an
        // AppCompat theme.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun navigateToDefault() {
        wentToDefault = true
    }

    /**
     * Left empty; the tab only needs the callback to exist.
     */
    override fun initWootric() = Unit
}

@RunWith(RobolectricTestRunner::class)
class AccountTabTest : StandInTest() {

    /** Signs in as the sign-in screen does: the session and the stored profile. */
    private fun signInAndStoreTheUser() {
        signIn()
        val account = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result!!
        UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(account))
    }

    private fun openTab(): AccountTabHost = Robolectric.buildActivity(AccountTabHost::class.java).setup().get().also {
        // commitNow adds the fragment synchronously, so its views can be found as soon as openTab
        // returns.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, MyAccountRevampFragment.newInstance()).commitNow()
    }

    @Test
    fun aSignedInUserIsGreetedByNameAndOpensPersonalInfo() {
        signInAndStoreTheUser()
        val host = openTab()
        // The toolbar is looked up inside the included app bar, so the shared toolbar id resolves
        // to that bar.
        val toolbar = host.findViewById<View>(R.id.include_app_bar).findViewById<Toolbar>(R.id.toolbar)
        // The greeting is set only after the stored profile is read, so the test waits for the
        // name before asserting.
        waitUntil { toolbar.title?.toString() == "Hi, Ana" }

        assertEquals("Hi, Ana", toolbar.title?.toString())
        host.findViewById<View>(R.id.clPersonalInfo).performClick()
        assertEquals(PersonalInfoActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun aGuestIsOfferedSignIn() {
        val host = openTab()
        // With no session, both the user block and the sign-out row must be hidden, and the guest
        // sign-in link must start SignInActivity.
        assertEquals(View.GONE, host.findViewById<View>(R.id.clAccountUser).visibility)
        assertEquals(View.GONE, host.findViewById<TextView>(R.id.tvSignout).visibility)
        host.findViewById<View>(R.id.tvGuestSignIn).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun signingOutForgetsTheSessionAndGoesToTheDefaultTab() {
        signInAndStoreTheUser()
        val host = openTab()
        host.findViewById<View>(R.id.tvSignout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The sign-out call waits a second behind its progress dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The idled delay covers the progress dialog, but the sign-out reply may still be handled
        // later. The loop keeps pumping until the host's callback fires.
        waitUntil { host.wentToDefault }

        assertTrue(host.wentToDefault)
        // Sign-out must also drop the stored session, not only switch tabs.
        assertFalse(WebService.isAuthenticated(app))
    }
}
